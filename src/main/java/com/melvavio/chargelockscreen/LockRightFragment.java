/*
 * Shows a lock-screen page that, while the device charges, displays the clock, the battery
 * percentage, a wave fill, three ring gauges for the charge stages, an estimated time left and one
 * native ad. onCreateView binds the views, starts a background thread that ticks a main-thread
 * Handler every 50 ms to refresh the clock, registers a battery receiver and starts the ad load.
 * Each battery broadcast goes through mBatInfoReceiver, which calls onBatteryInfoReceiver for the
 * percentage and then sets rings, icons and the time estimate from the level and charge status.
 * The overflow button opens a popup whose two items either suspend the lock screen for 12 hours or
 * open settings, and both finish the host activity. Teardown is split: onDestroyView stops the
 * clock thread and drops queued ticks, and onDestroy unregisters the receiver and clears the
 * static view.
 */
package com.melvavio.chargelockscreen;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welririo.cleanmaster.R;
import com.melvavio.utils.DensityUtil;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.garnorio.material.demo.activity.SettingsActivity;
import com.garnorio.material.widget.LFrameLayout;
import com.garnorio.material.widget.LImageButton;
import com.umeng.analytics.MobclickAgent;
import com.melvavio.utils.SharedPreferencesConfig;
import com.melvavio.view.RoundProgressBar;

import java.util.Date;

/**
 * Acts as its own click listener for the overflow button, the three stage rows and the two popup
 * items, and as the listener for the single NativeAd it creates, so every callback routes back
 * into this instance's fields.
 */
public class LockRightFragment extends Fragment implements AdListener, OnClickListener {

    /**
     * Message what-code posted by TimeThread, matched in myHandler and removed in onDestroyView,
     * so all three places must use this same value.
     */
    private static final int KEY = 10;
    /**
     * Filled to the battery percentage by onBatteryInfoReceiver.
     */
    private WaveView waveView_red;
    /**
     * rp_kuaisu follows the battery percentage, rp_full climbs from 0 to 100 over levels 80 to
     * 100, and rp_trickle stays 0 until level 100 or a full status.
     */
    private RoundProgressBar rp_kuaisu, rp_full, rp_trickle;
    private LImageButton lb_more;
    /**
     * tv_hour and tv_min hold the two-digit charge-time estimate written by the battery receiver,
     * while tv_time, tv_date and tv_week are rewritten on each clock tick by myHandler.
     */
    private TextView tv_time, tv_date, tv_week, tv_bai, tv_dianliang,
            tv_hour, tv_min, tv_1, tv_2, tv_3, tv_charged, tv_unclock;
    /**
     * 电量阈值，用于估算剩余充电时间
     */
    private int[] battery = {98, 96, 94, 92, 90, 88, 86, 84, 82, 80, 78, 76,
            74, 72, 70, 68, 66, 64, 62, 60, 58, 56, 54, 52, 50, 48, 46, 44, 42, 40, 38,
            36, 34, 32, 30, 28, 26, 24, 22, 20, 18, 16, 14, 12, 10, 8, 6, 4, 2
    };
    /**
     * Stage icons and the two bars between them; the receiver swaps their background drawables as
     * the level crosses 80 and reaches 100, or when the status reports full.
     */
    private ImageView iv_kuaisu1, iv_full1, iv_tick1, iv_pro11, iv_pro21;
    private ActivityManager aManager;
    /**
     * Tapping one of these stage rows shows the tip toast for that stage, chosen by view id in
     * onClick.
     */
    private RelativeLayout rl_kuaisu, rl_full, rl_trick;
    /**
     * Hidden, with tv_charged shown in its place, only when the status reports full.
     */
    private LinearLayout ll_charge;
    /**
     * Rebuilt by showPopuWindow on every tap of the overflow button; onClick shows it right after
     * it is built.
     */
    private PopupWindow mWindow;
    /**
     * 广告
     */
    private NativeAd nativeAd;
    private ImageView iv_fb;
    private TextView tv_fb_title, tv_fb_bt, tv_fb_body;
    private RelativeLayout rl_fb;
    /**
     * Created at most once per instance and inserted as the first child of rl_fb, so later ad
     * loads reuse it instead of adding another.
     */
    private AdChoicesView adChoicesView;
    // This page's view, which a centre page hides (LockCenterFbFragment)
    public static View panelView;

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor1;

    protected float mCurrentPosX;
    protected float mCurrentPosY;
    protected float mPosX;
    protected float mPosY;
    protected float upCurrentPosY;
    View mContainer = null;
    int mDuration = 500;
    float mCenterX = 0.0F;
    float mCenterY = 0.0F;
    float mDepthZ = 0.0F;
    int mIndex = 0;
    /**
     * Clock ticker for the current view; set to null once onDestroyView has interrupted it.
     */
    private TimeThread timeThread;

    /**
     * Views are bound before the receiver is registered, because its onReceive writes to the
     * rings, texts and icons looked up in initView and initViewChange.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_charge_lockscreen, null);
        panelView = view;
        initView(view);
        initViewChange(view);
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering hands the receiver the
        // current battery state right away instead of waiting for the next change.
        getActivity().registerReceiver(this.mBatInfoReceiver, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        aManager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        sharedPreferences = getActivity().getSharedPreferences("isnoti", Context.MODE_PRIVATE);
        editor1 = sharedPreferences.edit();
        InitYSGG(view);
        return view;
    }

    /**
     * Binds the three stage rings, passes 180 to each as the start angle, and makes the three
     * stage rows clickable through onClick.
     */
    private void initViewChange(View view) {
        rp_kuaisu = (RoundProgressBar) view.findViewById(R.id.rp_kuaisu);
        rp_kuaisu.setStartangle(180);
        rp_full = (RoundProgressBar) view.findViewById(R.id.rp_full);
        rp_full.setStartangle(180);
        rp_trickle = (RoundProgressBar) view.findViewById(R.id.rp_trickle);
        rp_trickle.setStartangle(180);
        tv_charged = (TextView) view.findViewById(R.id.tv_charged);
        ll_charge = (LinearLayout) view.findViewById(R.id.ll_charge);

        rl_kuaisu = (RelativeLayout) view.findViewById(R.id.ll_kuaisu);
        rl_full = (RelativeLayout) view.findViewById(R.id.ll_full);
        rl_trick = (RelativeLayout) view.findViewById(R.id.ll_tick);
        rl_kuaisu.setOnClickListener(this);
        rl_full.setOnClickListener(this);
        rl_trick.setOnClickListener(this);
    }

    /**
     * One listener serves the overflow button, the three stage rows and the two popup items,
     * dispatched by view id; any other id falls through with no effect.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lc_more:
                // showPopuWindow builds a new window on each call, so mWindow is non-null when it
                // is shown on the next line.
                showPopuWindow();
                // Shown at the top-right corner of the window that holds lb_more, with both
                // offsets given as dip2px of 0.
                mWindow.showAtLocation(lb_more, Gravity.TOP | Gravity.RIGHT, DensityUtil.dip2px(getActivity(), 0), DensityUtil.dip2px(getActivity(), 0));
                break;

            case R.id.ll_kuaisu:
                final ChargeTipsToast fasttoast = ChargeTipsToast.makeText_2(getActivity().getApplicationContext(), getActivity().getResources().getString(R.string.charge_fast_tips),
                        Toast.LENGTH_SHORT);
                fasttoast.show();
                break;
            case R.id.ll_full:
                final ChargeFullTipsToast fulltoast = ChargeFullTipsToast.makeText_2(getActivity(), getActivity().getResources().getString(R.string.charge_full_tips),
                        Toast.LENGTH_SHORT);
                fulltoast.show();
                break;
            case R.id.ll_tick:
                final ChargeTrickleTipsToast tricktoast = ChargeTrickleTipsToast.makeText_2(getActivity(), getActivity().getResources().getString(R.string.charge_trickle_tips),
                        Toast.LENGTH_SHORT);
                tricktoast.show();
                break;
            case R.id.rl_lc_cancel:
                // 12 小时内不再显示锁屏
                SharedPreferencesConfig.SetScreenLock(getActivity(), System.currentTimeMillis() + 12 * 60 * 60 * 1000);
                getActivity().finish();
                break;
            case R.id.rl_lc_setting:
                // The host activity is finished right after settings starts, so backing out of
                // settings does not return to this lock screen.
                Intent intentset = new Intent(getActivity(), SettingsActivity.class);
                intentset.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentset);
                getActivity().finish();
                break;
        }
    }

    /**
     * Inflates the popup layout, hooks both of its items to onClick, and sizes the window to a
     * third of the display width with its height fitting the content. Example: a display 1080 px
     * wide gives a window 360 px wide, since the division is integer.
     */
    private void showPopuWindow() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.lockscreen_popuwidown, null);
        LFrameLayout rl_setting = (LFrameLayout) view.findViewById(R.id.rl_lc_setting);
        LFrameLayout rl_cancel = (LFrameLayout) view.findViewById(R.id.rl_lc_cancel);
        rl_setting.setOnClickListener(this);
        rl_cancel.setOnClickListener((OnClickListener) this);

        mWindow = new PopupWindow(view);
        getActivity().getWindowManager().getDefaultDisplay().getHeight();
        int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();

        mWindow.setWidth(width / 3);
        mWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the popup takes input focus while it is shown.
        mWindow.setFocusable(true);
        mWindow.setAnimationStyle(R.style.mystyle);
        // Color 0 is fully transparent; a PopupWindow relies on having a background drawable to
        // dismiss itself on outside touches on many platform versions.
        ColorDrawable dw = new ColorDrawable(0);
        mWindow.setBackgroundDrawable(dw);

    }

    /**
     * Binds the clock, date, weekday, percentage and estimate text views, gives them the Roboto
     * Light font from assets, binds the stage icons and wires the overflow button before the clock
     * thread starts.
     */
    private void initView(View view) {
        waveView_red = (WaveView) view.findViewById(R.id.wave_view_red);
        tv_time = (TextView) view.findViewById(R.id.tv_time);
        tv_date = (TextView) view.findViewById(R.id.tv_date);
        tv_week = (TextView) view.findViewById(R.id.tv_week);

        tv_time.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Light.ttf"));
        tv_date.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Light.ttf"));
        tv_week.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Light.ttf"));

        tv_dianliang = (TextView) view.findViewById(R.id.tv_dianliang);
        tv_bai = (TextView) view.findViewById(R.id.tv_bai);

        tv_hour = (TextView) view.findViewById(R.id.tv_hour);
        tv_min = (TextView) view.findViewById(R.id.tv_min);
        tv_1 = (TextView) view.findViewById(R.id.tv_1);
        tv_2 = (TextView) view.findViewById(R.id.tv_2);
        tv_3 = (TextView) view.findViewById(R.id.tv_3);

        tv_dianliang.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Light.ttf"));
        tv_bai.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Light.ttf"));
        tv_hour.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Light.ttf"));
        tv_min.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Light.ttf"));
        tv_1.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Light.ttf"));
        tv_2.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Light.ttf"));
        tv_3.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Light.ttf"));

        iv_kuaisu1 = (ImageView) view.findViewById(R.id.iv_kuaisu1);
        iv_full1 = (ImageView) view.findViewById(R.id.iv_full1);
        iv_tick1 = (ImageView) view.findViewById(R.id.iv_tick1);
        iv_pro11 = (ImageView) view.findViewById(R.id.Prb1);
        iv_pro21 = (ImageView) view.findViewById(R.id.ProgressBar21);

        tv_unclock = (TextView) view.findViewById(R.id.tv_unlock);

        // The overflow button; its click builds and shows the popup in onClick.
        lb_more = (LImageButton) view.findViewById(R.id.lc_more);
        lb_more.setOnClickListener(this);
        // Started once for each onCreateView call and interrupted in onDestroyView, which ends
        // the loop.
        timeThread = new TimeThread();
        timeThread.start();

    }

    /**
     * 定时刷新时间显示
     */
    private class TimeThread extends Thread {
        /**
         * Loops until interrupted: each pass sleeps 50 ms and then posts a KEY message, so the
         * clock refreshes about 20 times a second. An interrupt during or before the sleep throws
         * InterruptedException, and the return ends the thread.
         */
        @Override
        public void run() {
            do {
                try {
                    Thread.sleep(50);
                    Message msg = new Message();
                    msg.what = KEY;
                    myHandler.sendMessage(msg);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }
            } while (true);
        }
    }

    /**
     * Built when the fragment is constructed, so it runs on that thread's looper, normally the
     * main thread, which is what lets it write to the text views while TimeThread only posts
     * messages to it.
     */
    @SuppressLint({"SimpleDateFormat", "HandlerLeak"})
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // One Date instance is formatted three ways on each tick, so the time, date and
                // weekday always agree with each other.
                case KEY:
                    Date day = new Date();
                    tv_time.setText(DateUtils.getChangeTimeFormat(day));
                    tv_date.setText(DateUtils.getChangeDateFormat(day));

                    tv_week.setText(DateUtils.getChangeWeekFormat(day));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Stops the ticker first and then drops any KEY messages still queued, so handleMessage does
     * not write into views being torn down; nulling the field pairs with the fresh thread that
     * initView starts for each new view.
     */
    @Override
    public void onDestroyView() {
        if (timeThread != null) {
            timeThread.interrupt();
            timeThread = null;
        }
        myHandler.removeMessages(KEY);
        super.onDestroyView();
    }

    /**
     * The receiver is unregistered here rather than in onDestroyView, so it stays registered until
     * the fragment itself is destroyed; panelView is cleared so the static field no longer refers
     * to this page's view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(this.mBatInfoReceiver);
        panelView = null;
    }

    /**
     * Keeps the last level in its own field; every other value is local to a single broadcast.
     */
    private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
        private int intLevel;

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                // Status defaults to UNKNOWN, so a broadcast lacking it matches neither branch
                // below and only the percentage and rings are updated.
                int status = intent.getIntExtra("status", BatteryManager.BATTERY_STATUS_UNKNOWN);

                intLevel = intent.getIntExtra("level", 0);
                // Scale defaults to 100, which keeps a level read without a scale as a percentage.
                // Divisions by it are integer, e.g. level 57 with scale 200 gives 28.
                int intScale = intent.getIntExtra("scale", 100);

                onBatteryInfoReceiver(intLevel, intScale);

                // Fed the percentage of the scale, as in onBatteryInfoReceiver. The other two rings
                // are reset to 0 on every broadcast, and the branches below raise them again as needed.
                rp_kuaisu.setProgress(intLevel * 100 / intScale);
                rp_full.setProgress(0);
                rp_trickle.setProgress(0);
                // Only CHARGING and FULL touch the estimate and the stage icons; for other
                // statuses, such as discharging, tv_hour, tv_min and the icons keep whatever they
                // last showed.
                if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
                    // 按电量估算剩余充电时间，电量越高的阈值越晚覆盖
                    if (intLevel >= battery[48]) {
                        // Level 2 or more reaches at least this lowest band, 01:22; at level 0 or
                        // 1 no check passes and both texts keep their previous values.
                        tv_hour.setText("01");
                        tv_min.setText("22");
                    }
                    // battery holds 98 down to 2 in steps of 2, so battery[i] is 98 - 2i. The
                    // checks run from index 48 (2) up to index 0 (98), each overwriting both
                    // texts, so the last check that passes wins. Example: level 45 passes
                    // battery[27] = 44 but fails battery[26] = 46, giving 00:58.
                    if (intLevel >= battery[47]) {
                        tv_hour.setText("01");
                        tv_min.setText("21");
                    }
                    if (intLevel >= battery[46]) {
                        tv_hour.setText("01");
                        tv_min.setText("20");
                    }
                    if (intLevel >= battery[45]) {
                        tv_hour.setText("01");
                        tv_min.setText("18");
                    }
                    if (intLevel >= battery[44]) {
                        tv_hour.setText("01");
                        tv_min.setText("17");
                    }
                    if (intLevel >= battery[43]) {
                        tv_hour.setText("01");
                        tv_min.setText("16");
                    }
                    if (intLevel >= battery[42]) {
                        tv_hour.setText("01");
                        tv_min.setText("15");
                    }
                    if (intLevel >= battery[41]) {
                        tv_hour.setText("01");
                        tv_min.setText("14");
                    }
                    if (intLevel >= battery[40]) {
                        tv_hour.setText("01");
                        tv_min.setText("13");
                    }
                    if (intLevel >= battery[39]) {
                        tv_hour.setText("01");
                        tv_min.setText("11");
                    }
                    if (intLevel >= battery[38]) {
                        tv_hour.setText("01");
                        tv_min.setText("10");
                    }
                    if (intLevel >= battery[37]) {
                        tv_hour.setText("01");
                        tv_min.setText("09");
                    }

                    if (intLevel >= battery[36]) {
                        tv_hour.setText("01");
                        tv_min.setText("08");
                    }
                    if (intLevel >= battery[35]) {
                        tv_hour.setText("01");
                        tv_min.setText("07");
                    }
                    if (intLevel >= battery[34]) {
                        tv_hour.setText("01");
                        tv_min.setText("06");
                    }
                    if (intLevel >= battery[33]) {
                        tv_hour.setText("01");
                        tv_min.setText("05");
                    }
                    if (intLevel >= battery[32]) {
                        tv_hour.setText("01");
                        tv_min.setText("04");
                    }
                    if (intLevel >= battery[31]) {
                        tv_hour.setText("01");
                        tv_min.setText("03");
                    }
                    if (intLevel >= battery[30]) {
                        tv_hour.setText("01");
                        tv_min.setText("02");
                    }
                    if (intLevel >= battery[29]) {
                        tv_hour.setText("01");
                        tv_min.setText("00");
                    }
                    // Crossing battery[28] = 42 moves the hour text from 01 to 00: level 41 reads
                    // 01:00 and level 42 reads 00:59.
                    if (intLevel >= battery[28]) {
                        tv_hour.setText("00");
                        tv_min.setText("59");
                    }
                    if (intLevel >= battery[27]) {
                        tv_hour.setText("00");
                        tv_min.setText("58");
                    }
                    if (intLevel >= battery[26]) {
                        tv_hour.setText("00");
                        tv_min.setText("57");
                    }
                    if (intLevel >= battery[25]) {
                        tv_hour.setText("00");
                        tv_min.setText("56");
                    }
                    if (intLevel >= battery[24]) {
                        tv_hour.setText("00");
                        tv_min.setText("55");
                    }
                    if (intLevel >= battery[23]) {
                        tv_hour.setText("00");
                        tv_min.setText("54");
                    }
                    if (intLevel >= battery[22]) {
                        tv_hour.setText("00");
                        tv_min.setText("53");
                    }
                    if (intLevel >= battery[21]) {
                        tv_hour.setText("00");
                        tv_min.setText("52");
                    }
                    if (intLevel >= battery[20]) {
                        tv_hour.setText("00");
                        tv_min.setText("50");
                    }
                    if (intLevel >= battery[19]) {
                        tv_hour.setText("00");
                        tv_min.setText("49");
                    }
                    if (intLevel >= battery[18]) {
                        tv_hour.setText("00");
                        tv_min.setText("47");
                    }
                    if (intLevel >= battery[17]) {
                        tv_hour.setText("00");
                        tv_min.setText("45");
                    }
                    if (intLevel >= battery[16]) {
                        tv_hour.setText("00");
                        tv_min.setText("44");
                    }
                    if (intLevel >= battery[15]) {
                        tv_hour.setText("00");
                        tv_min.setText("42");
                    }
                    if (intLevel >= battery[14]) {
                        tv_hour.setText("00");
                        tv_min.setText("39");
                    }
                    if (intLevel >= battery[13]) {
                        tv_hour.setText("00");
                        tv_min.setText("37");
                    }
                    if (intLevel >= battery[12]) {
                        tv_hour.setText("00");
                        tv_min.setText("35");
                    }
                    if (intLevel >= battery[11]) {
                        tv_hour.setText("00");
                        tv_min.setText("33");
                    }
                    if (intLevel >= battery[10]) {
                        tv_hour.setText("00");
                        tv_min.setText("32");
                    }
                    if (intLevel >= battery[9]) {
                        tv_hour.setText("00");
                        tv_min.setText("30");
                    }
                    if (intLevel >= battery[8]) {
                        tv_hour.setText("00");
                        tv_min.setText("26");
                    }

                    if (intLevel >= battery[7]) {
                        tv_hour.setText("00");
                        tv_min.setText("24");
                    }
                    if (intLevel >= battery[6]) {
                        tv_hour.setText("00");
                        tv_min.setText("22");
                    }
                    if (intLevel >= battery[5]) {
                        tv_hour.setText("00");
                        tv_min.setText("21");
                    }
                    if (intLevel >= battery[4]) {
                        tv_hour.setText("00");
                        tv_min.setText("19");
                    }
                    if (intLevel >= battery[3]) {
                        tv_hour.setText("00");
                        tv_min.setText("15");
                    }
                    if (intLevel >= battery[2]) {
                        tv_hour.setText("00");
                        tv_min.setText("14");
                    }
                    if (intLevel >= battery[1]) {
                        tv_hour.setText("00");
                        tv_min.setText("05");
                    }
                    // Levels 98 and above end here at 00:02, including level 100.
                    if (intLevel >= battery[0]) {
                        tv_hour.setText("00");
                        tv_min.setText("02");
                    }
                    // Three icon sets by level: below 80 every bar uses lc_tiao and the later
                    // stages their plain drawables; 80 to 99 switches iv_pro11 to lc_tiao1;
                    // exactly 100 switches the remaining icons as well.
                    if (intLevel < 80) {
                        iv_kuaisu1.setBackgroundResource(R.drawable.lc_fasted);
                        iv_pro11.setBackgroundResource(R.drawable.lc_tiao);
                        iv_pro21.setBackgroundResource(R.drawable.lc_tiao);
                        iv_full1.setBackgroundResource(R.drawable.lc_full);
                        iv_tick1.setBackgroundResource(R.drawable.lc_trickle);
                    }
                    if (intLevel >= 80 && intLevel < 100) {
                        iv_kuaisu1.setBackgroundResource(R.drawable.lc_fasted);
                        iv_pro11.setBackgroundResource(R.drawable.lc_tiao1);
                        iv_full1.setBackgroundResource(R.drawable.lc_full);
                        iv_tick1.setBackgroundResource(R.drawable.lc_trickle);
                        iv_pro21.setBackgroundResource(R.drawable.lc_tiao);
                        // From 81 to 99 the full ring gets (level - 80) * 5, e.g. 90 gives 50 and
                        // 99 gives 95; at exactly 80 no case matches and it keeps the 0 set before
                        // the status check.
                        if (intLevel == 81) {
                            rp_full.setProgress(5);
                        }
                        if (intLevel == 82) {
                            rp_full.setProgress(10);
                        }
                        if (intLevel == 83) {
                            rp_full.setProgress(15);
                        }
                        if (intLevel == 84) {
                            rp_full.setProgress(20);
                        }
                        if (intLevel == 85) {
                            rp_full.setProgress(25);
                        }
                        if (intLevel == 86) {
                            rp_full.setProgress(30);
                        }
                        if (intLevel == 87) {
                            rp_full.setProgress(35);
                        }
                        if (intLevel == 88) {
                            rp_full.setProgress(40);
                        }
                        if (intLevel == 89) {
                            rp_full.setProgress(45);
                        }
                        if (intLevel == 90) {
                            rp_full.setProgress(50);
                        }
                        if (intLevel == 91) {
                            rp_full.setProgress(55);
                        }
                        if (intLevel == 92) {
                            rp_full.setProgress(60);
                        }
                        if (intLevel == 93) {
                            rp_full.setProgress(65);
                        }
                        if (intLevel == 94) {
                            rp_full.setProgress(70);
                        }
                        if (intLevel == 95) {
                            rp_full.setProgress(75);
                        }
                        if (intLevel == 96) {
                            rp_full.setProgress(80);
                        }
                        if (intLevel == 97) {
                            rp_full.setProgress(85);
                        }
                        if (intLevel == 98) {
                            rp_full.setProgress(90);
                        }
                        if (intLevel == 99) {
                            rp_full.setProgress(95);
                        }

                    }
                    // At 100 both later rings are set to 100 and every icon gets the same
                    // drawables the FULL branch sets; the main ring already reads 100 when the
                    // scale is 100.
                    if (intLevel == 100) {
                        rp_full.setProgress(100);
                        rp_trickle.setProgress(100);
                        iv_kuaisu1.setBackgroundResource(R.drawable.lc_fasted);
                        iv_pro11.setBackgroundResource(R.drawable.lc_tiao1);
                        iv_full1.setBackgroundResource(R.drawable.lc_fulled);
                        iv_tick1.setBackgroundResource(R.drawable.lc_trickled);
                        iv_pro21.setBackgroundResource(R.drawable.lc_tiao1);
                    }
                } else if (status == BatteryManager.BATTERY_STATUS_FULL) {
                    // Only this branch changes the visibility of tv_charged and ll_charge,
                    // swapping the charging panel for the charged label; the time estimate is left
                    // as it was.
                    tv_charged.setVisibility(View.VISIBLE);
                    ll_charge.setVisibility(View.GONE);
                    rp_full.setProgress(100);
                    rp_trickle.setProgress(100);
                    iv_kuaisu1.setBackgroundResource(R.drawable.lc_fasted);
                    iv_pro11.setBackgroundResource(R.drawable.lc_tiao1);
                    iv_full1.setBackgroundResource(R.drawable.lc_fulled);
                    iv_tick1.setBackgroundResource(R.drawable.lc_trickled);
                    iv_pro21.setBackgroundResource(R.drawable.lc_tiao1);
                }
            }
        }

    };

    /**
     * Converts the level to a whole percent of the scale with integer division and pushes it to
     * the label and the wave, making tv_bai visible on every call. Example: level 37 with scale
     * 100 gives 37.
     */
    @SuppressLint("ResourceAsColor")
    public void onBatteryInfoReceiver(int intLevel, int intScale) {
        int bp = (intLevel * 100) / intScale;
        tv_dianliang.setText(bp + "");
        tv_bai.setVisibility(View.VISIBLE);
        waveView_red.setProgress(bp);

    }

    /**
     * 统计信息
     */
    private String mPageName = "LockRightFragment";

    /**
     * Session and page tracking run in matched pairs: onResume starts both under mPageName and
     * onPause ends both, so the same page name must reach both calls.
     */
    @Override
    public void onResume() {
        MobclickAgent.onResume(getActivity());
        MobclickAgent.onPageStart(mPageName);
        super.onResume();
    }

    @Override
    public void onPause() {

        MobclickAgent.onPause(getActivity());
        MobclickAgent.onPageEnd(mPageName);
        super.onPause();

    }

    /**
     * 广告
     */
    private void InitYSGG(View view) {
        // Creates the native ad with this fragment as its listener and starts the load; the ad
        // views looked up below are read only in onAdLoaded, which runs when a load succeeds.
        nativeAd = new NativeAd(getActivity(), "YOUR_PLACEMENT_ID");

        nativeAd.setAdListener(this);
        nativeAd.loadAd();
        rl_fb = (RelativeLayout) view.findViewById(R.id.rl_fb);
        iv_fb = (ImageView) view.findViewById(R.id.iv_fb);
        tv_fb_title = (TextView) view.findViewById(R.id.tv_fb_title);
        tv_fb_bt = (TextView) view.findViewById(R.id.tv_fb_bt);
        tv_fb_body = (TextView) view.findViewById(R.id.tv_fb_body);
    }

    /**
     * Nothing to do here; clicks go through the view that onAdLoaded registers for interaction.
     */
    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

        // unregisterView clears any earlier registration before registerViewForInteraction binds
        // rl_fb again, so a repeated load does not leave an old view registered.
        if (nativeAd != null) {
            rl_fb.setVisibility(View.VISIBLE);
            nativeAd.unregisterView();
            NativeAd.Image adIcon = nativeAd.getAdIcon();
            NativeAd.downloadAndDisplayImage(adIcon, iv_fb);

            String adTitle = nativeAd.getAdTitle();
            tv_fb_title.setText(adTitle);
            // adSubtitle holds the call-to-action text, which is shown on tv_fb_bt.
            String adSubtitle = nativeAd.getAdCallToAction();
            tv_fb_bt.setText(adSubtitle);
            String adBody = nativeAd.getAdBody();
            tv_fb_body.setText(adBody);
            if (adChoicesView == null) {
                adChoicesView = new AdChoicesView(getActivity(), nativeAd, true);
                rl_fb.addView(adChoicesView, 0);
            }

            nativeAd.registerViewForInteraction(rl_fb);

        }

    }

    /**
     * Failures are ignored; rl_fb is made visible only in onAdLoaded, so after a failed load it
     * keeps the visibility the layout gives it.
     */
    @Override
    public void onError(Ad ad, AdError adError) {

    }
}
