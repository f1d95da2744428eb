/*
 * Shows the result screen after a clean. onCreate reads the cleaned size from the "juti" extra and
 * picks a small-result layout or a counting layout by whether the size is under 10 MB. It then
 * starts a worker thread that ends by sending message 100 to the main-thread handler. Messages
 * 100, 101 and 2000 chain through sleeps of 1000, 1500 and 700 ms to shrink the result ball,
 * reveal the bottom cards and possibly show the float-window and help dialogs. Alongside this it
 * fills a native ad slot (reusing a 30-minute cache), fetches a video list in an AsyncTask, may
 * prompt for a five-star rating and routes card taps to other activities. junkSize, progress and
 * running are shared between those threads and the UI.
 */
package com.garnorio.material.demo.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.demo.floatwindowdemo.FloatWindowService;
import com.welririo.cleanmaster.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.google.android.gms.ads.mediation.g;
import com.garnorio.material.widget.LButton;
import com.garnorio.material.widget.LFrameLayout;
import com.garnorio.material.widget.LImageButton;
import com.umeng.analytics.MobclickAgent;
import com.melvavio.adapter.base.MovieAdapter;
import com.melvavio.bean.MovieItem;
import com.melvavio.format.FormatUtils;
import com.melvavio.localmedia.LocalMediaActivity;
import com.melvavio.utils.AdCache;
import com.melvavio.utils.AdConfig;
import com.melvavio.utils.DensityUtil;
import com.melvavio.utils.FeatureUtils;
import com.melvavio.utils.FontUtils;
import com.melvavio.utils.HttpUtils;
import com.melvavio.utils.LockPrefs;
import com.melvavio.utils.MyListView;
import com.melvavio.utils.NetworkUtils;
import com.melvavio.utils.video.EnvUtils;
import com.melvavio.utils.video.MovieParser;
import com.melvavio.view.ResultCircleView;
import com.melvavio.view.ResultCircleViewSmallBig;
import com.melvavio.view.toast.CountdownToast;
import com.ixmelia.dialog.FiveStarDialog;
import com.ixmelia.dialog.HelpDialog;
import com.ixmelia.dialog.StartFloatDialog;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ShowCleanActivity_Rom extends MyBaseActivity implements OnClickListener {
    private Random random;
    /**
     * Set from Random in onCreate to a value in [10, 50). It is only rendered into photoText when
     * message 2000 is handled.
     */
    private double photoSizeMb;
    /**
     * Set from Random in onCreate to a value in [600, 620). It is only rendered into junkText when
     * message 2000 is handled.
     */
    private double junkSizeMb;
    /**
     * The "#.00" pattern always prints two decimals, so 612.3456 becomes "612.35".
     */
    private DecimalFormat decimalFormat;
    private TextView junkText;
    private TextView photoText;
    private LFrameLayout junkLayout;
    private TextView junkLabel;
    private TextView phoneTrashLabel;
    private LFrameLayout ayaTubeLayout;
    private LFrameLayout phoneTrashLayout;
    private LButton backToHomeButton;
    private LImageButton shareButton;
    private LinearLayout smallNumLayout;
    private TextView smallVeryCleanText;
    private TextView smallNumText;
    private LinearLayout numsLayout;
    private ResultCircleView resultCircleView;
    private ResultCircleViewSmallBig resultCircleViewSmallBig;
    private TextView veryCleanText;
    private LinearLayout bottomLayout;
    private AnimationSet ballAnimationSet;
    private LinearLayout scaleLayout;
    private LinearLayout scaleLayoutB;
    private int cleanCount;
    private AnimatorSet scaleAnimatorSet;
    private RelativeLayout revealLayout;
    private RelativeLayout newBallLayout;
    private ScaleAnimation scaleAnimation;
    private TranslateAnimation translateAnimation;
    private Animation scaleInTopAnimation;
    private Animation scaleInBottomAnimation;
    private Animation scaleOutAnimation;
    private LinearLayout numsTopLayout;
    private LFrameLayout cpuLayout;
    private TextView cpuText;
    private CountdownToast toast;
    private TextView titleText;
    private LinearLayout bottomContentLayout;
    private Animation bottomAnimation;
    private TextView resultText;
    private TextView cleanedText;
    private TextView unitText;
    private LinearLayout fiveStarLayout;
    private TextView fiveStarDesText;
    private LButton fiveStarNoButton;
    private LButton fiveStarYesButton;
    private StartFloatDialog smallViewDialog;
    private RelativeLayout deepCleanContainer;
    private LFrameLayout deepCleanLayout;
    private RelativeLayout autoManagerContainer;
    private LFrameLayout autoManagerLayout;
    private TextView deepCleanText;
    private TextView autoManagerText;
    private FiveStarDialog fiveStarDialog;
    private Animation toTopAnimation;
    private LImageButton memToTopButton;
    private int feedbackCount;
    private int ratingCount;
    /**
     * Loop flag for the counting thread in onCreate. Only that thread clears it, once progress
     * reaches junkSize.
     */
    private boolean running = true;
    private String cleanSource;
    /**
     * Written by the counting thread and read by the runnables it posts to resultText on the UI
     * thread.
     */
    private double progress = 0;
    /**
     * Cleaned size in MB, rounded to two decimals. It is set in onCreate before any thread or
     * handler message reads it. Its < 10 test picks the same branch in onCreate, handleMessage and
     * startRevealAnimation.
     */
    private Double junkSize;
    /**
     * Filled by getLocationOnScreen in prepareResultAnimations: index 0 is the screen x and index
     * 1 is y, both in pixels.
     */
    final int[] location = new int[2];
    /**
     * Holds gigabytes when the device has at least 1 GiB of memory, otherwise megabytes. See the
     * test in onCreate.
     */
    private Double totalMemory;
    private LImageButton headerBackButton;

    /**
     * Created in a field initializer while the activity is constructed on the main thread, so the
     * no-argument Handler binds to the main looper. handleMessage therefore runs on the UI thread
     * and may touch views, while the threads it spawns only sleep and post back.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Message 100 arrives once the size figure is finished. After one second off the UI
            // thread, small results (under 10 MB) jump straight to 2000, and larger ones go
            // through 101 first.
            if (msg.what == 100) {

                new Thread() {
                    public void run() {

                        try {
                            sleep(1000);

                            // Read from a background thread. onCreate set junkSize before any
                            // thread that leads here was started.
                            if (junkSize < 10) {
                                handler.sendEmptyMessage(2000);

                            } else {
                                handler.sendEmptyMessage(101);

                            }

                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                    }
                }.start();

            }

            // Message 101 is only sent for results of 10 MB or more. It removes the counting
            // numbers with the scale-out animation before the final step.
            if (msg.what == 101) {
                numsLayout.clearAnimation();
                numsLayout.setAnimation(scaleOutAnimation);
                // fillAfter keeps numsLayout at the animation's last frame instead of snapping
                // back to full size.
                scaleOutAnimation.setFillAfter(true);
                scaleOutAnimation.start();

                // The listener is attached after start(). start() only marks the animation to
                // begin on the next drawing pass, so the end callback is still delivered.
                scaleOutAnimation.setAnimationListener(new AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        //处理一条线的特效动画
                        resultCircleView.setShowCheck(true);

                    }
                });
                // The 1500 ms wait is not tied to the scale-out animation's end. Message 2000 can
                // therefore arrive before or after the check mark is switched on, depending on
                // that animation's length.
                new Thread() {
                    public void run() {
                        try {
                            sleep(1500);
                            handler.sendEmptyMessage(2000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            }

            // Final step for both paths. prepareResultAnimations must run before startAnimation
            // because it builds ballAnimationSet and reads newBallLayout's position after layout
            // has finished.
            if (msg.what == 2000) {
                resultCircleView.setStopped(true);
                prepareResultAnimations();
                veryCleanText.setVisibility(View.GONE);
                newBallLayout.startAnimation(ballAnimationSet);
                memToTopButton.setVisibility(View.VISIBLE);
                // The runnable queued by runOnUiThread below runs on this same main thread only
                // after handleMessage returns. That ordering guarantees the listener set further
                // down is attached before toTopAnimation starts.
                toTopAnimation = AnimationUtils.loadAnimation(
                        getApplicationContext(),
                        R.anim.translate_totopshang);
                new Thread() {
                    public void run() {
                        try {
                            // Matches the 700 ms ball animation, so the bottom cards appear as the
                            // ball finishes shrinking.
                            sleep(700);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                bottomLayout.setVisibility(View.VISIBLE);
                                memToTopButton.startAnimation(toTopAnimation);
                            }
                        });
                        // On a Thread built without a Runnable, super.run() does nothing.
                        super.run();
                    }
                }.start();

                toTopAnimation.setAnimationListener(new AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        // The float-window warning is only considered below API 23. It needs float
                        // window mode 1 and the current time past the stored warn time.
                        if (Build.VERSION.SDK_INT < 23) {
                            if (LockPrefs.getFloatWindowMode(getApplicationContext()) == 1 && System.currentTimeMillis() > LockPrefs.getSmallViewWarnTime(getApplicationContext())) {

                                MobclickAgent.onEvent(getApplicationContext(), "smallview_warn_show");
                                smallViewDialog.show();

                            }
                        }


                        memToTopButton.setVisibility(View.INVISIBLE);
                        // The help-dialog flag is cleared before the dialog is shown. The dialog
                        // then appears once per time the flag is turned on, and only after the
                        // stored help time.
                        if (LockPrefs.shouldShowHelpDialog(getApplication()) && System.currentTimeMillis() > LockPrefs.getHelpDialogTime(getApplication())) {
                            LockPrefs.setHelpDialogEnabled(getApplicationContext(), false);
                            MobclickAgent.onEvent(getApplicationContext(), "helpdialog_show");
                            showHelpDialog(getApplicationContext());
                        }

                    }
                });

                if (junkSize > 100) {
                }

                // Html.fromHtml turns the font and b tags into styled spans. With junkSizeMb
                // 612.3456, the bold red part reads "612.35MB".
                junkText.setText(Html.fromHtml("Found <font color='#fb0102'><b>" + decimalFormat.format(junkSizeMb) + "MB</b></font> of junk,clean now to boost"));

                photoText.setText(Html.fromHtml("<font color='#01A560'>" + decimalFormat.format(photoSizeMb) + "MB</font> of recycled photos"));
            }
        }

    };
    private HelpDialog helpDialog;

    //帮助弹窗
    private void showHelpDialog(Context context) {

        // A dialog is only built when isLanguageSupported returns false; otherwise the call does
        // nothing. Each call creates a new HelpDialog, and the field holds the latest one so its
        // own click handler can dismiss it.
        if (!NetworkUtils.isLanguageSupported(context)) {

            helpDialog = new HelpDialog(this, R.style.CustomDialog4, new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // nono just dismisses. okok opens an e-mail chooser addressed to the fixed
                    // feedback recipient. ok_e opens a web page with ACTION_VIEW. Every handled
                    // button also dismisses the dialog.
                    switch (v.getId()) {
                        case R.id.nono://no
                            MobclickAgent.onEvent(getApplicationContext(), "helpdialog_no_clicl");
                            helpDialog.dismiss();
                            break;
                        case R.id.okok:
                            MobclickAgent.onEvent(getApplicationContext(), "helpdialog_ok_clicl");
                            String[] CC = {"feedback@mail.example"};
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("message/rfc822");
                            intent.putExtra(Intent.EXTRA_EMAIL, CC);
                            startActivity(Intent.createChooser(intent, "E-mail"));
                            helpDialog.dismiss();
                            break;
                        case R.id.ok_e:
                            Intent intentTest = new Intent();
                            intentTest.setAction("android.intent.action.VIEW");
                            Uri content_urlTest = Uri.parse("http://ackuna.com/translate-/aio-clean-cleaner-booster");
                            intentTest.setData(content_urlTest);
                            startActivity(intentTest);
                            helpDialog.dismiss();
                            break;
                        default:
                            break;
                    }
                }
            });
            helpDialog.show();

        }

    }

    /**
     * First registers each asset view with the NativeAppInstallAdView through the set*View calls,
     * then fills the views from the ad's getters. Headline, body, call to action and icon come
     * from b(), d(), f() and e() without null checks.
     */
    private void populateAppInstallAd(NativeAppInstallAd nativeAppInstallAd,
                                      NativeAppInstallAdView adView) {
        adView.setNativeAd(nativeAppInstallAd);

        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setImageView(adView.findViewById(R.id.appinstall_image));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView
                .findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        adView.setPriceView(adView.findViewById(R.id.appinstall_price));
        adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
        adView.setStoreView(adView.findViewById(R.id.appinstall_store));

        // Some assets are guaranteed to be in every ad.
        ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd
                .b());
        ((TextView) adView.getBodyView()).setText(nativeAppInstallAd.d());
        ((Button) adView.getCallToActionView()).setText(nativeAppInstallAd
                .f());
        ((ImageView) adView.getIconView()).setImageDrawable(nativeAppInstallAd
                .e().getDrawable());

        // Only the first image is used. An empty list leaves the image view as the layout defined
        // it.
        List<NativeAd.Image> images = nativeAppInstallAd.c();
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0)
                    .getDrawable());
        }

        // Price and store text are only set when i() and h() are non-null; otherwise those views
        // keep their layout text.
        if (nativeAppInstallAd.i() != null) {
            ((TextView) adView.getPriceView()).setText(nativeAppInstallAd
                    .i());
        }

        if (nativeAppInstallAd.h() != null) {
            ((TextView) adView.getStoreView()).setText(nativeAppInstallAd
                    .h());
        }

        // INVISIBLE rather than GONE hides the stars but keeps their space, so the ad layout does
        // not shift.
        if (nativeAppInstallAd.g() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAppInstallAd.g().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        // This method call assumes that you have a TextView to render the value
        // for degree of awesomeness. In this example, you get this value as an
        // extra that you populate yourself when requesting ads. This is not
        // part of the SDK and is just an example of how such an asset could be
        // populated.
        Bundle extras = nativeAppInstallAd.k();
        // The extra view is only made visible when the bundle from k() has the key; otherwise it
        // stays as the layout declared it.
        if (extras.containsKey("DegreeOfAwesomeness")) {
            TextView degreeOfAwesomenessView = (TextView) adView
                    .findViewById(R.id.appinstall_degreeofawesomeness);
            degreeOfAwesomenessView.setVisibility(View.VISIBLE);
            degreeOfAwesomenessView.setText(extras
                    .getString("DegreeOfAwesomeness"));
        }
    }

    /**
     * Same pattern as the app-install ad for a content ad. Asset views are registered first and
     * then filled, with headline, body, call to action and advertiser from b(), d(), f() and g().
     */
    private void populateContentAd(
            NativeContentAd nativeContentAd,
            NativeContentAdView adView) {
        adView.setNativeAd(nativeContentAd);

        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setImageView(adView.findViewById(R.id.contentad_image));
        adView.setBodyView(adView.findViewById(R.id.contentad_body));
        adView.setCallToActionView(adView
                .findViewById(R.id.contentad_call_to_action));
        adView.setLogoView(adView.findViewById(R.id.contentad_logo));
        adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));

        // Some assets are guaranteed to be in every ad.
        ((TextView) adView.getHeadlineView()).setText(nativeContentAd.b());
        ((TextView) adView.getBodyView()).setText(nativeContentAd.d());
        ((TextView) adView.getCallToActionView()).setText(nativeContentAd
                .f());
        ((TextView) adView.getAdvertiserView()).setText(nativeContentAd.g());

        // Not every ad has a logo asset, so check before setting it.
        NativeAd.Image logoImage = nativeContentAd.e();
        // The logo slot is hidden with INVISIBLE so the other assets keep their positions.
        if (logoImage == null) {
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logoImage
                    .getDrawable());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }

        // Assign the first image asset.
        List<NativeAd.Image> images = nativeContentAd.c();
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0)
                    .getDrawable());
        }
    }

    /**
     * Grows one overlay layout from scale 0 to 200 on both axes over 900 ms at a linear rate. The
     * chosen layout follows the same 10 MB split as onCreate. It runs from onResume, so each
     * resume builds and starts a new AnimatorSet.
     */
    private void startRevealAnimation() {
        if (junkSize < 10) {
            revealLayout = (RelativeLayout) findViewById(R.id.rl_reveal);
            scaleLayout = (LinearLayout) findViewById(R.id.linearTestScale);
            scaleLayout.setVisibility(View.VISIBLE);
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(scaleLayout, "scaleX",
                    0f, 200f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(scaleLayout, "scaleY",
                    0f, 200f);
            scaleAnimatorSet = new AnimatorSet();
            scaleAnimatorSet.setDuration(900);
            scaleAnimatorSet.setInterpolator(new LinearInterpolator());
            scaleAnimatorSet.playTogether(scaleX, scaleY);
            scaleAnimatorSet.start();
        } else {
            revealLayout = (RelativeLayout) findViewById(R.id.rl_reveal);
            scaleLayoutB = (LinearLayout) findViewById(R.id.linearTestScale_b);
            scaleLayoutB.setVisibility(View.VISIBLE);
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(scaleLayoutB, "scaleX",
                    0f, 200f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(scaleLayoutB, "scaleY",
                    0f, 200f);

            scaleAnimatorSet = new AnimatorSet();
            scaleAnimatorSet.setDuration(900);
            scaleAnimatorSet.setInterpolator(new LinearInterpolator());
            scaleAnimatorSet.playTogether(scaleX, scaleY);

            scaleAnimatorSet.start();
        }

    }


    /**
     * Called from message 2000, after layout, so getLocationOnScreen returns the ball's real
     * position. The resulting ballAnimationSet is started right after by the handler.
     */
    private void prepareResultAnimations() {
        bottomContentLayout = (LinearLayout) findViewById(R.id.ll_botom_content);
        bottomAnimation = AnimationUtils.loadAnimation(
                getApplicationContext(),
                R.anim.result_bottom_animation);
        newBallLayout = (RelativeLayout) findViewById(R.id.new_ball);

        newBallLayout.getLocationOnScreen(location);

        // Passing true makes the scale and translate share one interpolator and run together.
        ballAnimationSet = new AnimationSet(true);

        // With no pivot given, ScaleAnimation scales around the view's top-left corner (0,0), down
        // to 20% on each axis.
        scaleAnimation = new ScaleAnimation(1, 0.2f, 1, 0.2f);
        ballAnimationSet.addAnimation(scaleAnimation);

        // Shrink the ball towards the top-left corner.
        translateAnimation = new TranslateAnimation(0,
                -(location[0] - DensityUtil.dip2px(
                        getApplicationContext(), 16)), 0,
                -DensityUtil.dip2px(
                        getApplicationContext(), 84));

        // Worked example: with location[0] = 540 px at density 3, 16 dp is 48 px, so the ball
        // moves 492 px left. 84 dp is 252 px, so it moves that far up.
        ballAnimationSet.addAnimation(translateAnimation);

        ballAnimationSet.setDuration(700);
        // fillAfter keeps the ball small and moved once the 700 ms run ends.
        ballAnimationSet.setFillAfter(true);
    }

    /**
     * Builds the FiveStarDialog without showing it, and shows the inline rating layout instead.
     * The dialog only appears when the inline No button is tapped.
     */
    private void showFiveStarDialog() {
        fiveStarDialog = new FiveStarDialog(this,
                R.style.CustomDialog4, new OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.yes:
                        MobclickAgent.onEvent(getApplicationContext(), "fivestart_dialog_yes");
                        String[] CC = {"feedback@mail.example"};
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("message/rfc822");
                        intent.putExtra(Intent.EXTRA_EMAIL, CC);
                        startActivity(Intent.createChooser(intent, "E-mail"));
                        fiveStarDialog.dismiss();
                        break;
                    case R.id.no:// no
                        MobclickAgent.onEvent(getApplicationContext(), "fivestart_dialog_no");
                        fiveStarDialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
        fiveStarDialog.setCanceledOnTouchOutside(false);
        fiveStarLayout = (LinearLayout) findViewById(R.id.layout_5start);
        fiveStarLayout.setVisibility(View.VISIBLE);
        fiveStarDesText = (TextView) findViewById(R.id.rate5start_des);
        fiveStarNoButton = (LButton) findViewById(R.id.start5_lbno);
        fiveStarYesButton = (LButton) findViewById(R.id.start5_lbyes);


        // When no released total is stored (0 or less), the text shows FormatUtils' rendering of
        // 1024*1024*1024 = 1,073,741,824 bytes, which still fits in an int.
        if (LockPrefs.getTotalReleasedBytes(getApplicationContext()) > 0) {
            final String flowsizeText = FormatUtils.formatSize(LockPrefs.getTotalReleasedBytes(getApplicationContext()));
            fiveStarDesText.setText(Html.fromHtml("Wow, that is  <font color='#f12525'>"
                    + flowsizeText
                    + "</font> released in total. Is that worth a 5-star rating?"));
        } else {
            final String flowsizeText = FormatUtils.formatSize(1024 * 1024 * 1024);
            fiveStarDesText.setText(Html.fromHtml("Wow, that is  <font color='#f12525'>"
                    + flowsizeText
                    + "</font> released in total. Is that worth a 5-star rating?"));
        }


        fiveStarYesButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getApplicationContext(), "fivestart_yes_click");
                Intent rateIntent = new Intent();
                rateIntent.setAction("android.intent.action.VIEW");
                Uri contentTest_Url = Uri.parse("https://play.google.com/store/apps/details?id=com.welririo.cleanmaster");
                rateIntent.setData(contentTest_Url);
                startActivity(rateIntent);
                // Setting state 1 stops future prompts, because onCreate only calls this method
                // while the state is 0.
                LockPrefs.setFiveStarState(getApplicationContext(), 1);

            }
        });
        fiveStarNoButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                //下次时间
                LockPrefs.setFiveStarNextTime(getApplicationContext(), System.currentTimeMillis() + 1000 * 60 * 60 * 24 * 5);
                // The next-time value set above is now plus 1000*60*60*24*5 = 432,000,000 ms (five
                // days), which fits in an int before being added to the long time. The dialog
                // opens after that.
                MobclickAgent.onEvent(getApplicationContext(), "fivestart_no_click");
                fiveStarDialog.show();

            }
        });


    }

    /**
     * Must run before the junkSize branch in onCreate, which uses numsLayout, numsTopLayout,
     * resultCircleView and the three scale animations loaded here.
     */
    private void initViews() {
        veryCleanText = (TextView) findViewById(R.id.veryclean);
        veryCleanText.setTypeface(FontUtils.getTextTypeface(getApplicationContext()));
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);

        resultCircleView = (ResultCircleView) findViewById(R.id.resultcircleview);
        resultCircleViewSmallBig = (ResultCircleViewSmallBig) findViewById(R.id.resultcircleview_two);
        cleanedText = (TextView) findViewById(R.id.cleaned);
        cleanedText.setTypeface(FontUtils.getTextTypeface(getApplicationContext()));
        resultText = (TextView) findViewById(R.id.tv_jieguo);
        resultText.setTypeface(FontUtils.getTextTypeface(getApplicationContext()));
        unitText = (TextView) findViewById(R.id.tv_jieguo_rub_danwei);
        unitText.setTypeface(FontUtils.getTextTypeface(getApplicationContext()));
        scaleInTopAnimation = AnimationUtils.loadAnimation(
                getApplicationContext(),
                R.anim.scale_zerotoall_totop);
        scaleInBottomAnimation = AnimationUtils.loadAnimation(
                getApplicationContext(),
                R.anim.scale_zerotoall_tobottom);
        scaleOutAnimation = AnimationUtils.loadAnimation(
                getApplicationContext(),
                R.anim.scale_alltozero);
        numsLayout = (LinearLayout) findViewById(R.id.ll_nums);
        numsTopLayout = (LinearLayout) findViewById(R.id.ll_nums_top);
    }

    /**
     * Wires the CPU card to this activity's onClick and prepares a CountdownToast with a custom
     * animation style.
     */
    private void initCpuViews() {
        cpuLayout = (LFrameLayout) findViewById(R.id.lframelayout_cpu);
        cpuLayout.setOnClickListener(this);
        cpuText = (TextView) findViewById(R.id.tv_cpu);
        cpuText.setTypeface(FontUtils.getTextTypeface(getApplicationContext()));
        toast = CountdownToast.makeText(getApplicationContext(),
                "demo", Toast.LENGTH_SHORT);
        toast.setAnimationStyle(R.style.anim_authoritytoast);


    }

    /**
     * Shows the auto-manager card only when FeatureUtils reports support. On API 23 and above, the
     * deep-clean card is hidden when overlay permission is missing. Both cards route taps to
     * onClick.
     */
    private void initAutoManagerViews() {

        autoManagerContainer = (RelativeLayout) findViewById(R.id.automanager);

        if (FeatureUtils.isAutoManagerSupported()) {
            autoManagerContainer.setVisibility(View.VISIBLE);

        } else {
            autoManagerContainer.setVisibility(View.GONE);
        }

        autoManagerLayout = (LFrameLayout) findViewById(R.id.lframelayout_automanager);
        autoManagerLayout.setOnClickListener(this);
        autoManagerText = (TextView) findViewById(R.id.tv_automa);
        autoManagerText.setTypeface(FontUtils.getTextTypeface(getApplicationContext()));

        deepCleanContainer = (RelativeLayout) findViewById(R.id.deepclean);
        if (Build.VERSION.SDK_INT >= 23) {
            if (!Settings.canDrawOverlays(this)) {

                deepCleanContainer.setVisibility(View.GONE);


            }

        }

        deepCleanLayout = (LFrameLayout) findViewById(R.id.lframelayout_deepclean);
        deepCleanLayout.setOnClickListener(this);
        deepCleanText = (TextView) findViewById(R.id.tv_deepclean);
        deepCleanText.setTypeface(FontUtils.getTextTypeface(getApplicationContext()));

    }

    private void loadAds() {
        loadNativeAd();
    }

    private FrameLayout adContainer;
    private Animation bottomManagerAnimation;

    /**
     * Fills adContainer from AdCache when a cached ad is fresh; otherwise requests a new native
     * ad. Each success path inflates the matching ad layout, replaces the container's children and
     * slides it in with bottomManagerAnimation.
     */
    private void loadNativeAd() {
        adContainer = (FrameLayout) findViewById(R.id.fl_rom_admob_mediation);
        bottomManagerAnimation = AnimationUtils.loadAnimation(
                getApplicationContext(),
                R.anim.translate_tobottom_manager);
        // Fresh means the cached object is non-null and less than 30*60*1000 = 1,800,000 ms has
        // passed since the stored cache time. App-install ads are tried first, and one timestamp
        // covers both ad types.
        if (AdCache.getInstance().appInstallAd != null && System.currentTimeMillis() - LockPrefs.getAdCacheTime(getApplicationContext()) < 30 * 60 * 1000) {
            NativeAppInstallAdView adView = (NativeAppInstallAdView) getLayoutInflater()
                    .inflate(R.layout.ad_app_install_result, null);
            populateAppInstallAd(AdCache.getInstance().appInstallAd, adView);
            adContainer.removeAllViews();
            adContainer.addView(adView);
            adContainer.setVisibility(View.VISIBLE);
            adContainer.startAnimation(bottomManagerAnimation);
        } else if (AdCache.getInstance().contentAd != null && System.currentTimeMillis() - LockPrefs.getAdCacheTime(getApplicationContext()) < 30 * 60 * 1000) {
            NativeContentAdView adView = (NativeContentAdView) getLayoutInflater()
                    .inflate(R.layout.ad_content_result, null);
            populateContentAd(AdCache.getInstance().contentAd, adView);
            adContainer.removeAllViews();
            adContainer.addView(adView);
            adContainer.setVisibility(View.VISIBLE);
            adContainer.startAnimation(bottomManagerAnimation);
        } else {
            // Fresh load. Whichever listener fires caches its ad, clears the other type so only
            // one is kept, and restamps the cache time.
            AdLoader.Builder builder = new AdLoader.Builder(getApplicationContext(), AdConfig.AD_UNIT_ID);

            // OnAppInstallAdLoadedListener implementation.
            builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {

                @Override
                public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {

                    NativeAppInstallAdView adView = (NativeAppInstallAdView) getLayoutInflater()
                            .inflate(R.layout.ad_app_install_result, null);
                    populateAppInstallAd(appInstallAd, adView);
                    adContainer.removeAllViews();
                    adContainer.addView(adView);
                    adContainer.setVisibility(View.VISIBLE);
                    adContainer.startAnimation(bottomManagerAnimation);
                    AdCache.getInstance().appInstallAd = appInstallAd;
                    AdCache.getInstance().contentAd = null;
                    LockPrefs.setAdCacheTime(getApplicationContext(), System.currentTimeMillis());
                }
            });

            // OnContentAdLoadedListener implementation.
            builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                @Override
                public void onContentAdLoaded(NativeContentAd contentAd) {
                    NativeContentAdView adView = (NativeContentAdView) getLayoutInflater()
                            .inflate(R.layout.ad_content_result, null);
                    populateContentAd(contentAd, adView);
                    adContainer.removeAllViews();
                    adContainer.addView(adView);
                    adContainer.setVisibility(View.VISIBLE);
                    adContainer.startAnimation(bottomManagerAnimation);
                    AdCache.getInstance().appInstallAd = null;
                    AdCache.getInstance().contentAd = contentAd;
                    LockPrefs.setAdCacheTime(getApplicationContext(), System.currentTimeMillis());

                }
            });

            // A failed load does nothing, so adContainer keeps the visibility it has in the
            // layout.
            AdLoader adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                }

                @Override
                public void b() {
                    super.b();
                }
            }).build();

            AdRequest adRequest = new AdRequest.Builder()
                    .a(g.class, new Bundle())
                    .build();

            adLoader.loadAd(adRequest);
        }
    }

    private MovieAdapter adapter;
    private MyListView listView;
    private ArrayList<MovieItem> movieList;

    /**
     * Attaches an empty MovieAdapter first. The VideoListTask later fills it, and row taps open
     * ShowWebViewActivity with that row's url.
     */
    private void initListView() {
        listView = (MyListView) findViewById(R.id.lv_information);

        adapter = new MovieAdapter(getApplicationContext());
        listView.setAdapter(adapter);

        new VideoListTask().execute();
        listView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View v, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), ShowWebViewActivity.class);
                // The position indexes adapter.getItems(), which holds the list set by
                // showVideoList.
                intent.putExtra("movie_url", ((MovieItem) adapter.getItems().get(position)).url);
                startActivity(intent);
            }
        });
    }

    private class VideoListTask extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {
            // The HTTP request runs on the AsyncTask worker thread, away from the UI thread.
            return fetchVideoList();
        }

        @Override
        protected void onPostExecute(String result) {
            // onPostExecute runs on the main thread, so showVideoList may update the list view.
            showVideoList(result);
        }

        protected String fetchVideoList() {
            // Query parameters: language, fixed pn 0, rn 10, refresh 1 and catg 0, the location,
            // and an env string. The env string joins OS name, version name, device model, OS name
            // again and OS version with dashes.
            String url = "http://dutube.baidu.com/dutube/api/videolist" + "?la=" + NetworkUtils.getLanguage() + "&pn=" + 0 + "&rn=" + 10 + "&refresh=1&catg=" + 0 + "&lo=" + EnvUtils.getLocation(getApplicationContext()) + "&env=" + EnvUtils.getOsName() + "-" + EnvUtils.getVersionName(getApplicationContext()) + "-gp--" + EnvUtils.getDeviceModel() + "-" + EnvUtils.getOsName() + "-" + EnvUtils.getOsVersion();
            String result = HttpUtils.get(url);
            return result;
        }

        protected void showVideoList(String arg0) {
            // AsyncTask's own onPostExecute has an empty body, so this call has no effect.
            super.onPostExecute(arg0);
            // A null response returns early and leaves the list untouched.
            if (arg0 == null) {
                return;
            }
            movieList = MovieParser.parse(arg0);
            // The list is only made visible and filled when parsing yields at least one item.
            if (movieList != null && movieList.size() > 0) {
                listView.setVisibility(View.VISIBLE);
                adapter.setItems(movieList, true);
                adapter.notifyDataSetChanged();
            }
        }


    }

    /**
     * Rounds half up to pos decimals by scaling, adding 0.5 and flooring. For example,
     * round(20.456, 2) gives floor(2046.1) / 100 = 20.46, and round(-1.5, 0) gives -1.0.
     */
    public Double round(double d, int pos) {
        Double gq = null;
        try {
            double b1 = Math.pow(10, pos);
            gq = Math.floor(d * b1 + 0.5) / b1;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return gq;
    }

    public void initMemToTopButton() {
        memToTopButton = (LImageButton) findViewById(R.id.mem_totop);
    }

    /**
     * Reads only the first line of /proc/meminfo, which is the MemTotal line, through a
     * BufferedReader with an 8-character buffer. The reader is closed in finally whether or not
     * the read succeeded.
     */
    public long readTotalMemory() {
        BufferedReader reader = null;
        String line;
        try {
            reader = new BufferedReader(
                    new FileReader("/proc/meminfo"), 8);
            line = reader.readLine();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            line = null;
        } catch (IOException e) {
            e.printStackTrace();
            line = null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Takes the text between the colon and the first 'k'. "MemTotal:  3882164 kB" gives
        // "3882164"; the label contains no lowercase k, so the first 'k' is the one in "kB".
        int startIndex = line.indexOf(':');
        int endIndex = line.indexOf('k');
        line = line.substring(startIndex + 1, endIndex).trim();
        // The result is in kilobytes and parsed as an int before widening to long.
        return Integer.parseInt(line);
    }

    @Override
    public void onClick(View v) {
        // Routes each registered card or button to its destination. Ids not listed fall to default
        // and do nothing.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.lframelayout_junk:
                startActivity(new Intent(getApplicationContext(),
                        JunkActivity.class));
                break;
            case R.id.lframelayout_automanager:
                startActivity(new Intent(getApplicationContext(),
                        AatoUpActivity.class));
                break;
            case R.id.lframelayout_ayatube:

                Uri uri = Uri.parse("https://apktop.downloadatoz.com/upload_apk/201511/com.ayamob.video.apk");
                startActivity(new Intent(Intent.ACTION_VIEW, uri));

                break;
            // The header back button and the home button share this path: they reopen MainActivity
            // with extra "kongzhi" = 1 and finish this screen.
            case R.id.header_left_showclean2:
            case R.id.backtohome:
                intent = new Intent(getApplicationContext(),
                        MainActivity.class);
                intent.putExtra("kongzhi", 1);
                startActivity(intent);
                finish();
                break;
            case R.id.lframelayout_cpu:
                intent = new Intent(getApplicationContext(),
                        CPUCoolerActivity.class);
                // The extra "cpu_where" = 1 is passed to CPUCoolerActivity.
                intent.putExtra("cpu_where", 1);
                startActivity(intent);
                break;
            case R.id.lframelayout_phonetrash:
                startActivity(new Intent(getApplicationContext(), LocalMediaActivity.class));
                break;

            case R.id.lframelayout_deepclean:
                startActivity(new Intent(getApplicationContext(), DeepCleanActivity.class));
                // Records 3 as the last clean type after launching DeepCleanActivity.
                LockPrefs.setLastCleanType(getApplicationContext(), 3);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, so this call comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.showcleanactivity);
        initViews();
        titleText = (TextView) findViewById(R.id.boostshow_titlename);
        titleText.setTypeface(FontUtils.getTextTypeface(getApplicationContext()));
        random = new Random();
        // nextDouble is in [0, 1), so this gives [10, 50) MB.
        photoSizeMb = random.nextDouble() * 40 + 10;
        // This gives [600, 620) MB.
        junkSizeMb = random.nextDouble() * 20 + 600;
        decimalFormat = new DecimalFormat("#.00");
        junkText = (TextView) findViewById(R.id.tv_junkfiles);
        photoText = (TextView) findViewById(R.id.tv_photorub);
        junkLayout = (LFrameLayout) findViewById(R.id.lframelayout_junk);
        junkLayout.setOnClickListener(this);
        junkLabel = (TextView) findViewById(R.id.tv_junk);
        junkLabel.setTypeface(FontUtils.getTextTypeface(getApplication()));
        ayaTubeLayout = (LFrameLayout) findViewById(R.id.lframelayout_ayatube);
        ayaTubeLayout.setOnClickListener(this);
        phoneTrashLayout = (LFrameLayout) findViewById(R.id.lframelayout_phonetrash);
        phoneTrashLayout.setOnClickListener(this);
        phoneTrashLabel = (TextView) findViewById(R.id.tv_phonetarsh);
        phoneTrashLabel.setTypeface(FontUtils.getTextTypeface(getApplicationContext()));
        // Three counters are read from separate private preference files, each defaulting to 0
        // when absent.
        feedbackCount = getSharedPreferences("fankui", MODE_PRIVATE).getInt("fk", 0);
        ratingCount = getSharedPreferences("pingfen", MODE_PRIVATE).getInt("pf", 0);
        cleanCount = getSharedPreferences("cishu", MODE_PRIVATE).getInt("cs", 0);

        headerBackButton = (LImageButton) findViewById(R.id.header_left_showclean2);
        headerBackButton.setOnClickListener(this);
        backToHomeButton = (LButton) findViewById(R.id.backtohome);
        backToHomeButton.setOnClickListener(this);
        shareButton = (LImageButton) findViewById(R.id.iv_share);
        shareButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, "Share");
                share.putExtra(Intent.EXTRA_TEXT, "Recommended an essential app (AIO Cleaner)Download Now......Free!!!\n" + "https://play.google.com/store/apps/details?id=com.welririo.cleanmaster");
                share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(Intent.createChooser(share, "Choose type"));
            }
        });

        smallNumLayout = (LinearLayout) findViewById(R.id.ll_small_num);
        smallVeryCleanText = (TextView) findViewById(R.id.small_veryclean);
        smallNumText = (TextView) findViewById(R.id.small_num);

        cleanSource = getIntent().getStringExtra("clean");

        // The "juti" extra is a long in KB. Dividing by 1024.0 gives junkSize in MB, for example
        // 20480 becomes 20.0. 1024 * junkfile multiplies in long, so it cannot overflow.
        long junkfile = getIntent().getLongExtra("juti", 0);
        junkSize = this.round((double) (junkfile / 1024.0), 2);

        // Under 10 MB shows the static "very clean" variant with the small-big circle. Otherwise
        // the size is counted up on screen.
        if (junkSize < 10) {
            smallVeryCleanText.setVisibility(View.VISIBLE);
            veryCleanText.setVisibility(View.VISIBLE);
            numsLayout.setVisibility(View.GONE);
            resultCircleView.setShowProgress(false);
            resultCircleView.setShowCheck(false);
            resultCircleView.setVisibility(View.GONE);
            resultCircleViewSmallBig.setVisibility(View.VISIBLE);

            // The thread only posts message 100. sendEmptyMessage may be called from any thread,
            // and handling happens on the main thread.
            new Thread() {
                @Override
                public void run() {
                    super.run();

                    handler.sendEmptyMessage(100);
                }
            }.start();

        } else {
            smallNumLayout.setVisibility(View.VISIBLE);
            // Multiplying by 1024 converts the KB extra to bytes for formatSize, so 20480 becomes
            // 20,971,520 bytes.
            smallNumText.setText(FormatUtils.formatSize(1024 * junkfile));
            numsTopLayout.setAnimation(scaleInTopAnimation);
            cleanedText.setAnimation(scaleInBottomAnimation);
            scaleInTopAnimation.start();
            scaleInBottomAnimation.start();
            // Counts the shown figure up to junkSize in steps of about 5 MB, 5 ms apart, then
            // hands over to the handler with message 100.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    while (running) {
                        // Below 1024 each step is rounded to a whole number. For junkSize 20.0 the
                        // values run 5, 10, 15, then 20.1 rounds to 20, which equals junkSize and
                        // ends the loop after four steps.
                        progress += 5.1;
                        if (progress < 1024)
                            progress = round(progress, 0);
                        // The last step stops on junkSize itself, so the figure ends on the size.
                        progress = Math.min(progress, junkSize);
                        // The posted runnable reads progress when it runs, not when it was posted,
                        // so the text can skip to a later value.
                        resultText.post(new Runnable() {
                            @Override
                            public void run() {
                                if (progress < 1024) {
                                    resultText.setText("" + (int) progress);
                                    unitText.setText("MB");
                                } else {
                                    // At 1024 MB or more the figure is shown in GB with one
                                    // decimal, so 2048 shows "2.0" GB.
                                    resultText.setText("" + round(progress / 1024, 1));
                                    unitText.setText("GB");
                                }
                            }
                        });
                        try {
                            sleep(5);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        if (progress >= junkSize) {
                            running = false;
                        }
                    }
                    // Sent once, after the loop ends, and starts the handler's 100 → 101 → 2000
                    // chain.
                    handler.sendEmptyMessage(100);
                }
            }.start();
        }

        // The /proc value is in kB, so two integer divisions by 1024 give at least 1 only from
        // 1,048,576 kB upward. For example, 3882164 kB gives 3 here and 3.70 GB below.
        if (readTotalMemory() / 1024 / 1024 >= 1) {
            totalMemory = this.round((double) (readTotalMemory() / 1024.0 / 1024.0), 2);
        } else {
            totalMemory = this.round((double) (readTotalMemory() / 1024.0), 2);
        }

        initMemToTopButton();

        initAutoManagerViews();

        // Built now but only shown from the end of toTopAnimation in message 2000. The check
        // button sets small view mode 0 and starts FloatWindowService.
        smallViewDialog = new StartFloatDialog(this, R.style.CustomDialog4, new OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.startdialog_close://close
                        smallViewDialog.dismiss();
                        break;
                    case R.id.dialogstartfloat_check:
                        LockPrefs.setSmallViewMode(getApplicationContext(), 0);
                        startService(new Intent(getApplicationContext(), FloatWindowService.class));
                        MobclickAgent.onEvent(getApplicationContext(), "smallview_warn_click");
                        smallViewDialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
        smallViewDialog.setCanceledOnTouchOutside(false);

        LockPrefs.setToastEnabled(getApplicationContext(), false);
        initCpuViews();
        loadAds();

        // The counter is increased before the test, so the rating prompt can first appear on the
        // third visit, when the count reaches 3.
        LockPrefs.setFirstRunCount(getApplicationContext(), LockPrefs.getFirstRunCount(getApplicationContext()) + 1);

        //5星
        if (LockPrefs.getFirstRunCount(getApplicationContext()) > 2 && System.currentTimeMillis() > LockPrefs.getFiveStarNextTime(getApplicationContext())) {
            // State 0 means the user has not yet tapped the inline Yes button.
            if (LockPrefs.getFiveStarState(getApplicationContext()) == 0) {
                MobclickAgent.onEvent(getApplicationContext(), "fivestart_show");
                showFiveStarDialog();
            }


        }
        initListView();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each animation is cancelled only if it was loaded. ballAnimationSet only exists once
        // message 2000 has run, hence its null check.
        if (scaleInTopAnimation != null)
            scaleInTopAnimation.cancel();
        if (scaleInBottomAnimation != null)
            scaleInBottomAnimation.cancel();
        if (scaleOutAnimation != null)
            scaleOutAnimation.cancel();
        if (ballAnimationSet != null) {
            ballAnimationSet.cancel();
        }
    }

    /**
     * Back sends the user to MainActivity and finishes this screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys other than back get the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        Intent intent = new Intent(getApplicationContext(),
                MainActivity.class);
        intent.putExtra("kongzhi", 1);
        startActivity(intent);
        finish();
        // After starting MainActivity and finishing, the back event is still passed to the default
        // handler.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // MobclickAgent's onPause here pairs with onResume below for session tracking.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Runs on every resume, including the first one after onCreate.
        startRevealAnimation();

        // The deep-clean card is hidden while the current time has not passed the stored
        // deep-clean time. Once past, its visibility is left as it is.
        if (System.currentTimeMillis() > LockPrefs.getDeepCleanTime(getApplicationContext())) {
        } else {
            deepCleanContainer.setVisibility(View.GONE);
        }

    }

}
