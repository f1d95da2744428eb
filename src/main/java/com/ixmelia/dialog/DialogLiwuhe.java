/*
 * Shows a full-screen gift-box ad screen. onCreate plays a bubble animation for about four seconds
 * through startTimers. Meanwhile it either reuses a native ad held in AdCache that is less than 30
 * minutes old or requests a new one, then reveals the content layout. Worker threads never touch
 * views; they post message 100 (add a bubble) or 200 (swap the animation layout for the content)
 * to the handler, and they stop when the shared flags countingDown or loading turn false. Tapping
 * the next button spins it, and when the spin ends loadAd replays the bubbles while fetching a
 * fresh ad, which the populate methods bind and AdCache holds until onDestroy clears it.
 */
package com.ixmelia.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.melvavio.giftanimation.PeriscopeLayout;
import com.melvavio.utils.AdCache;
import com.melvavio.utils.AdConfig;
import com.melvavio.utils.FontUtils;
import com.melvavio.utils.LockPrefs;

import java.util.List;

/**
 * 礼物盒广告弹窗
 */
public class DialogLiwuhe extends Activity implements
        View.OnClickListener {

	/**
	 * Shared by both populate methods. onCreate configures the slide pair, and the rotation drives
	 * the refresh flow through its end listener.
	 */
	private Animation slideRightAnim, slideLeftAnim, rotateAnim;
	private LinearLayout animationLayout;
	private RelativeLayout contentLayout;
	private PeriscopeLayout periscopeLayout;
	private ImageView nextButton;
	// 广告
	private FrameLayout adContainer;
	/**
	 * Fallback block. It is hidden whenever an ad view is placed in adContainer and shown again
	 * when loadAd's request fails.
	 */
	private LinearLayout ggLayout;
	private RelativeLayout bigImageLayout;
	private ImageView closeIcon;
	private Button goButton;
	private ImageView iconView;
	private TextView titleView;
	private TextView bodyView;
	private TextView callToActionView;
	
	/**
	 * Keeps startTimers' bubble thread looping; that same thread clears it once timeoutReached is
	 * set.
	 */
	private boolean countingDown;
	/**
	 * Set by the four-second timer thread and read by the bubble thread after each one-second
	 * tick.
	 */
	private boolean timeoutReached;
	/**
	 * Keeps loadAd's bubble thread looping until one of loadAd's listener callbacks clears it.
	 */
	private boolean loading;
	/**
	 * Decided in onCreate by the 30-minute cache check.
	 */
	private boolean adCached;// 是否已缓存广告可用

    /*
     * 100: 添加气泡动画；200: 显示内容界面
     */
	private Handler handler = new Handler() {
		// Runs on the main thread, because the handler was built with the no-argument constructor
		// while the activity was being constructed there. That is why the worker threads send
		// message codes instead of changing views themselves.
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 100) {
				periscopeLayout.addBubble();
			} else if (msg.what == 200) {
				contentLayout.setVisibility(View.VISIBLE);
				animationLayout.setVisibility(View.GONE);
			}
		}
	};

	/**
	 * 刷新按钮点击逻辑
	 */
	private void loadAd() {
		// Set before the thread starts so its loop does not exit at once. It stays true until a
		// listener below clears it, so bubbles keep coming for the whole request.
		loading = true;
		
		// Hides the content and shows the bubble layout again; message 200 reverses this when
		// loading ends.
		contentLayout.setVisibility(View.GONE);
		animationLayout.setVisibility(View.VISIBLE);
		
		new Thread() {
			public void run() {
				super.run();
				
				// One bubble per second. If the request resolves after 2.5 s, bubbles come at 1 s
				// and 2 s, then one more at 3 s before the flag is seen false, and then message
				// 200 follows.
				while (loading) {
					try {
						sleep(1000);
						handler.sendEmptyMessage(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				
				handler.sendEmptyMessage(200);
			}
		}.start();
		
		// Both listeners register on one loader, so whichever native format comes back is inflated
		// into its own layout and replaces anything already in adContainer.
		AdLoader.Builder builder = new AdLoader.Builder(DialogLiwuhe.this.getApplicationContext(), AdConfig.AD_UNIT_ID);
		AdLoader adLoader = builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
			@Override
			public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
				NativeAppInstallAdView appInstallView = (NativeAppInstallAdView) View.inflate(getApplicationContext(), R.layout.aad_liwuhe_app, null);
                populateAppInstallAd(appInstallAd, appInstallView);

				adContainer.removeAllViews();
				adContainer.addView(appInstallView);
				adContainer.setVisibility(View.VISIBLE);
				ggLayout.setVisibility(View.GONE);
				
				// 保存到内存
				AdCache.getInstance().appInstallAd = appInstallAd;
				// Only one format is cached at a time, and onCreate checks the app-install slot
				// first.
				AdCache.getInstance().contentAd = null;
			}
		}).forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
			@Override
			public void onContentAdLoaded(NativeContentAd contentAd) {
				NativeContentAdView contentView = (NativeContentAdView) View.inflate(getApplicationContext(), R.layout.aad_liwuhe_content, null);
				populateContentAd(contentAd, contentView);
				
				adContainer.removeAllViews();
				adContainer.addView(contentView);
				adContainer.setVisibility(View.VISIBLE);
				ggLayout.setVisibility(View.GONE);
				
				// 保存到内存
				AdCache.getInstance().appInstallAd = null;
				AdCache.getInstance().contentAd = contentAd;
			}
		}).withAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(int error) {
				// On failure the fallback block returns, and clearing loading ends the thread
				// loop, which then reveals the content layout.
				adContainer.setVisibility(View.GONE);
				ggLayout.setVisibility(View.VISIBLE);
				
				loading = false;
			}
			@Override
			public void b() {
				super.b();
				
				// Clearing loading here also ends the bubble thread started above.
				loading = false;
			}
		}).build();

		AdRequest request = new AdRequest.Builder()
		.a(g.class, new Bundle()).build();
		adLoader.loadAd(request);
	}
	
	/**
	 * 将应用安装广告绑定到视图
	 */
	private void populateAppInstallAd(NativeAppInstallAd appInstallAd, NativeAppInstallAdView appInstallAdView) {
		// The native ad is attached to its view first. The asset views registered next are read
		// back through the getters, so each cast relies on the inflated layout holding those ids
		// with matching widget types.
		appInstallAdView.setNativeAd(appInstallAd);
		
		ImageView tip = (ImageView) appInstallAdView.findViewById(R.id.top_iamge);
		ImageView tip2 = (ImageView) appInstallAdView.findViewById(R.id.bottom_iamge);
		// Both ad layouts reuse the same two Animation objects, so these must already be loaded in
		// onCreate before any populate call.
		tip.startAnimation(slideRightAnim);
		tip2.startAnimation(slideLeftAnim);

		appInstallAdView.setHeadlineView(appInstallAdView.findViewById(R.id.exit_gg_title));
		appInstallAdView.setImageView(appInstallAdView.findViewById(R.id.big_image));
		appInstallAdView.setBodyView(appInstallAdView.findViewById(R.id.exit_gg_content));
		appInstallAdView.setCallToActionView(appInstallAdView.findViewById(R.id.tv_fb_bt));
		appInstallAdView.setIconView(appInstallAdView.findViewById(R.id.exit_gg_icon));
		
		((TextView) appInstallAdView.getHeadlineView()).setText(appInstallAd.b());
		((TextView) appInstallAdView.getBodyView()).setText(appInstallAd.d());
		((TextView) appInstallAdView.getCallToActionView()).setText(appInstallAd.f());
		((ImageView) appInstallAdView.getIconView()).setImageDrawable(appInstallAd.e().getDrawable());

		// Only the first image is shown; an empty list leaves the big image view as inflated.
		List<NativeAd.Image> images = appInstallAd.c();

		if (images.size() > 0) {
			((ImageView) appInstallAdView.getImageView()).setImageDrawable(images.get(0).getDrawable());
		}
	}
	
	/**
	 * 将内容广告绑定到视图
	 */
	private void populateContentAd(NativeContentAd contentAd, NativeContentAdView contentAdView) {
		contentAdView.setNativeAd(contentAd);
		
		ImageView tip = (ImageView) contentAdView.findViewById(R.id.top_iamge);
		ImageView tip2 = (ImageView) contentAdView.findViewById(R.id.bottom_iamge);
		tip.startAnimation(slideRightAnim);
		tip2.startAnimation(slideLeftAnim);

		contentAdView.setHeadlineView(contentAdView.findViewById(R.id.exit_gg_title));
		contentAdView.setImageView(contentAdView.findViewById(R.id.big_image));
		contentAdView.setBodyView(contentAdView.findViewById(R.id.exit_gg_content));
		contentAdView.setCallToActionView(contentAdView.findViewById(R.id.tv_fb_bt));
		// In the content layout the same icon id is registered as the logo view rather than an
		// icon view.
		contentAdView.setLogoView(contentAdView.findViewById(R.id.exit_gg_icon));
		
		((TextView) contentAdView.getHeadlineView()).setText(contentAd.b());
		((TextView) contentAdView.getBodyView()).setText(contentAd.d());
		((TextView) contentAdView.getCallToActionView()).setText(contentAd.f());

		List<NativeAd.Image> images = contentAd.c();

		if (images.size() > 0) {
			((ImageView) contentAdView.getImageView()).setImageDrawable(images.get(0).getDrawable());
		}

        // The logo may be null. INVISIBLE rather than GONE keeps its space, so the rest of the
        // layout does not shift.
        NativeAd.Image logo = contentAd.e();

        if (logo == null) {
            contentAdView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) contentAdView.getLogoView()).setImageDrawable(logo.getDrawable());
            contentAdView.getLogoView().setVisibility(View.VISIBLE);
        }
	}

    /**
	 * 开场动画计时，4秒后显示内容
     */
	private void startTimers() {
		// Both flags are set before the threads start, so the bubble loop runs and exits only
		// after this call's own timer fires.
		countingDown = true;
		timeoutReached = false;
		
		contentLayout.setVisibility(View.GONE);
		animationLayout.setVisibility(View.VISIBLE);
		
		// 显示动画
		new Thread() {
			public void run() {
				super.run();
				
				// Trace: ticks at 1 s, 2 s, 3 s and 4 s each add a bubble. The flag is set at
				// about 4 s, so the loop ends after the fourth or fifth tick, depending on which
				// thread wakes first, and message 200 swaps in the content.
				while (countingDown) {
					try {
						sleep(1000);
						handler.sendEmptyMessage(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					
					// Both branches act the same way, so the loop ends on the timeout whatever
					// adCached holds.
					if (adCached) {
						if (timeoutReached) {
							countingDown = false;
						}
					} else {
						if (timeoutReached) {
							countingDown = false;
						}
					}
				}
				
				handler.sendEmptyMessage(200);
			}
		}.start();
		
		// 4秒后结束动画
		new Thread() {
			public void run() {
				super.run();
				
				try {
					// A single four-second sleep. Even if it is interrupted, the flag is still set
					// afterwards, which ends the bubble loop early.
					sleep(4000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
				timeoutReached = true;
			}
		}.start();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// The fallback block, the big image and the go button all open a store listing through
			// a VIEW intent and close this screen.
			case R.id.ll_gg:
			case R.id.big_image:
			case R.id.go_tv:
				Intent intent = new Intent();
				intent.setAction("android.intent.action.VIEW");
				Uri content_url = Uri.parse("https://play.google.com/store/apps/details?id=com.axapp.batterysaver");
				intent.setData(content_url);
				startActivity(intent);
				
				finish();
			break;
			
			// This only starts the spin. The end listener set in onCreate clears the animation and
			// calls loadAd.
			case R.id.next:
				nextButton.startAnimation(rotateAnim);
				break;
				
			// Closing only finishes the activity; onDestroy drops the cached ad.
			case R.id.closeIcon:
				finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.liwuhe_dialog);

		animationLayout = (LinearLayout) findViewById(R.id.ll_animation);
		contentLayout = (RelativeLayout) findViewById(R.id.ll_content);
		
		periscopeLayout = (PeriscopeLayout) findViewById(R.id.periscope);
		
		nextButton = (ImageView) findViewById(R.id.next);
		nextButton.setOnClickListener(this);
		rotateAnim = AnimationUtils.loadAnimation(this, R.anim.rotatingandtransparent);
		rotateAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			// Clearing the finished animation resets the button before loadAd hides the content
			// and starts a new request.
			@Override
			public void onAnimationEnd(Animation animation) {
				nextButton.clearAnimation();
				
				loadAd();
			}
		});
		
		// startTimers runs before the ad views are looked up, which works because it only touches
		// the two layout fields found above.
		startTimers();
		
		ggLayout = (LinearLayout) findViewById(R.id.ll_gg);
		bigImageLayout = (RelativeLayout) findViewById(R.id.big_image);
		closeIcon = (ImageView) findViewById(R.id.closeIcon);
		goButton = (Button) findViewById(R.id.go_tv);
		iconView = (ImageView) findViewById(R.id.exit_gg_icon);
		titleView = (TextView) findViewById(R.id.exit_gg_title);
		bodyView = (TextView) findViewById(R.id.exit_gg_content);
		callToActionView = (TextView) findViewById(R.id.tv_fb_bt);

		// The text typeface goes on the fallback texts and the tips body; the title typeface goes
		// only on the tips title.
		Typeface font = FontUtils.getTextTypeface(getApplicationContext());
		titleView.setTypeface(font);
		bodyView.setTypeface(font);
		callToActionView.setTypeface(font);

		Typeface boldFont = FontUtils.getTitleTypeface(getApplicationContext());
		((TextView)findViewById(R.id.tipsTitle)).setTypeface(boldFont);
		((TextView)findViewById(R.id.tipsBody)).setTypeface(font);
		
		closeIcon.setOnClickListener(this);
		ggLayout.setOnClickListener(this);
		goButton.setOnClickListener(this);
		bigImageLayout.setOnClickListener(this);
		
        adContainer = (FrameLayout) this.findViewById(R.id.fl_exit_admob_mediation_liwuhe);
        
        // The duration and linear interpolation set here replace what the animation resources
        // hold. These lines must stay before the cache check, because populating a cached ad
        // starts these animations.
        slideRightAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.translate_toright_parent_bt);
        slideRightAnim.setDuration(1200);
        slideRightAnim.setInterpolator(new LinearInterpolator());
        
        slideLeftAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.translate_toleft_parent_bt);
        slideLeftAnim.setDuration(1200);
        slideLeftAnim.setInterpolator(new LinearInterpolator());
		
        // 检测内存中是否有30分钟内的广告数据，没有的话重新加载
        if (AdCache.getInstance().appInstallAd != null && System.currentTimeMillis() - LockPrefs.getAdCacheTime(this) < 30 * 60 * 1000) {
        	// Cache hit when the stored time is under 30 * 60 * 1000 = 1,800,000 ms old. For
        	// example, an ad stored 20 minutes ago gives 1,200,000 ms and passes. The app-install
        	// slot wins if both are set.
        	NativeAppInstallAdView appInstallView = (NativeAppInstallAdView) View.inflate(getApplicationContext(), R.layout.aad_liwuhe_app, null);
            populateAppInstallAd(AdCache.getInstance().appInstallAd, appInstallView);

            adContainer.removeAllViews();
			adContainer.addView(appInstallView);
            adContainer.setVisibility(View.VISIBLE);
			ggLayout.setVisibility(View.GONE);
			
			// Records that an ad was shown without a network request.
			adCached = true;
        } else if (AdCache.getInstance().contentAd != null && System.currentTimeMillis() - LockPrefs.getAdCacheTime(this) < 30 * 60 * 1000) {
        	NativeContentAdView contentView = (NativeContentAdView) View.inflate(getApplicationContext(), R.layout.aad_liwuhe_content, null);
        	populateContentAd(AdCache.getInstance().contentAd, contentView);

            adContainer.removeAllViews();
			adContainer.addView(contentView);
            adContainer.setVisibility(View.VISIBLE);
			ggLayout.setVisibility(View.GONE);
			
			adCached = true;
        } else {
        	// No usable cache, so a new ad is requested while the timer animation plays.
        	adCached = false;
        	
        	AdLoader.Builder builder = new AdLoader.Builder(DialogLiwuhe.this.getApplicationContext(), AdConfig.AD_UNIT_ID);
			AdLoader adLoader = builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
				@Override
				public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
					NativeAppInstallAdView appInstallView = (NativeAppInstallAdView) View.inflate(getApplicationContext(), R.layout.aad_liwuhe_app, null);
	                populateAppInstallAd(appInstallAd, appInstallView);

					adContainer.removeAllViews();
					adContainer.addView(appInstallView);
					adContainer.setVisibility(View.VISIBLE);
					ggLayout.setVisibility(View.GONE);
					
					// 保存到内存
					AdCache.getInstance().appInstallAd = appInstallAd;
					AdCache.getInstance().contentAd = null;
				}
			}).forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
				@Override
				public void onContentAdLoaded(NativeContentAd contentAd) {
					NativeContentAdView contentView = (NativeContentAdView) View.inflate(getApplicationContext(), R.layout.aad_liwuhe_content, null);
					populateContentAd(contentAd, contentView);
					
					adContainer.removeAllViews();
					adContainer.addView(contentView);
					adContainer.setVisibility(View.VISIBLE);
					ggLayout.setVisibility(View.GONE);
					
					// 保存到内存
					AdCache.getInstance().appInstallAd = null;
					AdCache.getInstance().contentAd = contentAd;
				}
			}).withAdListener(new AdListener() {
				// Nothing changes on failure here; startTimers still reveals the content after its
				// timeout, independent of this request.
				@Override
				public void onAdFailedToLoad(int error) {}
				@Override
				public void b() {
					super.b();
				}
			}).build();

			AdRequest request = new AdRequest.Builder()
			.a(g.class, new Bundle()).build();
			adLoader.loadAd(request);
        }
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Both cache slots are cleared when the screen is destroyed, so the next onCreate misses
		// the cache unless something else fills AdCache first.
		if (AdCache.getInstance().appInstallAd != null) {
			AdCache.getInstance().appInstallAd = null;
		}
		
		if (AdCache.getInstance().contentAd != null) {
			AdCache.getInstance().contentAd = null;
		}
	}
}
