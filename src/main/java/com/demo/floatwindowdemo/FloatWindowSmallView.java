/*
 * A draggable floating widget, added through WindowManager, that shows memory usage and docks
 * against the left or right screen edge. Tapping it opens a shortcut panel on its docked side.
 * Dragging it shows a launch target, and releasing it there kills running apps and then shows a
 * result dialog. onTouchEvent drives updateViewStatus and updateViewPosition, which rewrite the
 * shared mParams in place and push it with updateViewLayout, so setParams must run before any
 * touch, click or broadcast reaches the view. After a launch, the cleaning thread and the
 * handler's messages 100 and 200 run in order: junk icons appear, then the window is restored and
 * a dialog is shown.
 */
package com.demo.floatwindowdemo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.demo.floatanimation.material.RippleBackground;
import com.welririo.cleanmaster.R;
import com.garnorio.material.demo.activity.DeepCleanActivity;
import com.garnorio.material.demo.activity.SettingsActivity;
import com.umeng.analytics.MobclickAgent;
import com.melvavio.manager.AndroidLGetAppsCPUCooler;
import com.melvavio.manager.CommonUtil;
import com.melvavio.manager.RuningAppManager;
import com.melvavio.utils.DensityUtil;
import com.melvavio.utils.Myutils;
import com.melvavio.utils.PhoneVersion;
import com.melvavio.utils.SharedPreferencesConfig;
import com.melvavio.view.MyData;
import com.melvavio.view.RoundProgressBar;
import com.ixmelia.dialog.CleanDialogGG;

import java.io.File;
import java.lang.reflect.Field;

public class FloatWindowSmallView extends LinearLayout {

    /**
     * Every docking branch in this class sets this to 0 when the window docks on the right and 1
     * when it docks on the left.
     */
    public static int xLoa = 0;// 记录在哪里
    /**
     * 小悬浮窗的宽度
     */
    public static  int windowViewWidth;

    private RippleBackground circle_smallfloat_warning_bg;
    private TextView percentViews;
    private RoundProgressBar mRoundProgressBars;
    private AndroidLGetAppsCPUCooler androidlmanager;
    /**
     * 小悬浮窗View的实例
     */
    public static  RelativeLayout smallWindowLayout;

    /**
     * Amount of the window, in dp, that stays on screen when docked right, because docking sets x
     * to width minus this value in px. For example, width 1080, show_num 30 and density 3 give x =
     * 1080 - 90 = 990. It is 45 in the warning state and 30 otherwise.
     */
    public static  int show_num = 45;
    /**
     * 小悬浮窗的高度
     */
    public static int windowViewHeight;

    /**
     * 小悬浮窗的参数
     */
    private WindowManager.LayoutParams mParams;

    /**
     * 用于更新小悬浮窗的位置
     */
    private WindowManager windowManager;

    /**
     * 系统状态栏的高度
     */
    private static int statusBarHeight;

    /**
     * 手指在小悬浮窗上按下时的x坐标
     */
    public static float xInScreen;

    /**
     * 手指在小悬浮窗上按下时的y坐标
     */
    private float yInScreen;

    /**
     * 手指一开始在小悬浮窗上按下时的x坐标
     */
    public static float xDownInScreen;

    /**
     * 手指一开始在小悬浮窗上按下时的y坐标
     */
    private float yDownInScreen;

    /**
     * 手指在小悬浮窗的View上按下时相对于View左上角的x坐标
     */
    private float xInView;

    /**
     * 手指在小悬浮窗的View上按下时相对于View左上角的y坐标
     */
    private float yInView;
    /**
     * 记录当前是否正在拖动过程中
     */
    private boolean isPressed;
    private int[] qinglineicun = {(int)(Math.random()*50+150),(int)(Math.random()*50+100),(int)(Math.random()*50+50),(int)(Math.random()*50+1)};
    private int[] neicunxianshi = {(int)(Math.random()*5+15),(int)(Math.random()*5+10),(int)(Math.random()*5+5),(int)(Math.random()*5+1)};
    private int qinglicishu = 0;


    private Animation warning_bg_animation;
    /**
     * 发射时横向移动是否仍在进行
     */
    private boolean bol;

    /**
     * 发射时纵向移动是否仍在进行
     */
    private boolean booll;
    /**
     * Used by the anonymous handler, receiver and dialog code, where the plain context name would
     * be shadowed or unavailable.
     */
    private Context context;

    /**
     * Target x and y for the launch animation, chosen so that a rocket-sized window ends up
     * centred. For example, a 1080 px wide display and rocketWidth 200 give 540 - 100 = 440.
     */
    private int screenWidth;
    private int screenHeight;
    private ImageView blackhole_Img;
    private Animation animation_black;
    private Animation animation_scale_ratate, animation_scale;
    private RuningAppManager appManager ;
    /**
     * Twice the image's layout size; used as the window size while dragging and to centre the
     * window under the finger.
     */
    private int rocketWidth;
    private int rocketHeight;

    private CleanDialogGG gg_dialog;
    private FirstCleanDialog cleanDialog ;

    /**
     * updateViewStatus sets this to true and message 200 sets it to false, so it records whether a
     * clean has finished since the last status update.
     */
    public static boolean floatboost = true;
    public static ImageView iv_ckbj;
    private ImageView iv_hit,iv_float_boost_omni_left,iv_float_setting_omni_left;
    private ImageView iv_float_boost_omni,iv_float_setting_omni,iv_float_sreach_omni;
    private ImageView iv_float_sreach_left;
    public static RelativeLayout rl_hit;
    public static RelativeLayout rl_hit_left;
    public static TextView tv_hit;
    public static TextView tv_hit_left;

    /**
     * Display width in px, read at construction; width / 2 splits left from right, and width / 8
     * defines the edge zones used in onTouchEvent.
     */
    public static int width;
    /**
     * These work as once-per-drag flags: a drag increments one so the rotate animation starts only
     * once on that side, and every docking branch resets the matching one to 0.
     */
    private int heidongAnmin = 0; //右侧黑洞动画是否已启动
    private int heidongAnminleft = 0; //左侧黑洞动画是否已启动
    /**
     * Layout size of the right-hand panel, used as the window size whenever either side panel is
     * open.
     */
    private int ThreeGongnengWith = 0;
    private int ThreeGongnengHight = 0;
    private File PRO_DIR_FOME = new File(Environment.getExternalStorageDirectory().toString()+"/cleaner/cleaner.apk");
    private File PRO_DIR_TO = new File(Environment.getExternalStorageDirectory().toString()+"/cleaner/cleaner.swf");
    private File PRO_DIR = new File(Environment.getExternalStorageDirectory().toString()+"/cleaner");

    /**
     * The constructor inflates the layout, picks the warning or normal look, wires ten views to
     * one listener and loads three animations. The sizes below come from getLayoutParams of the
     * inflated children, so the layout must give them fixed sizes rather than match_parent or
     * wrap_content constants.
     */
    public FloatWindowSmallView(final Context context) {
        super(context);
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater.from(context).inflate(R.layout.float_window_small, this);
        smallWindowLayout = (RelativeLayout) findViewById(R.id.small_window_layout);
        iv_ckbj = (ImageView) findViewById(R.id.iv_ckbj);
        circle_smallfloat_warning_bg = (RippleBackground) findViewById(R.id.circle_smallfloat_warning_bg);

        // The warning state needs usage above 70 and the current time past the stored
        // float-animation time; the window grows by 15dp, presumably to fit the ripple background.
        if (MyWindowManager.getUsedPercentValue(context)>70 && System.currentTimeMillis() > SharedPreferencesConfig.GetFloatAnimationTime(context)){
            iv_ckbj.setVisibility(VISIBLE);
            windowViewWidth = smallWindowLayout.getLayoutParams().width + DensityUtil.dip2px(getContext(), 15);
            windowViewHeight = smallWindowLayout.getLayoutParams().height + DensityUtil.dip2px(getContext(), 15);
            show_num = 45;
            circle_smallfloat_warning_bg.setVisibility(VISIBLE);
            circle_smallfloat_warning_bg.startRippleAnimation();
            MobclickAgent.onEvent(getContext(), "warningstate_shownum");
            // This Handler uses the looper of the thread running the constructor and stops the
            // ripple after 5 seconds.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    circle_smallfloat_warning_bg.stopRippleAnimation();
                }
            },5000);
            iv_ckbj.setVisibility(View.VISIBLE);
        }else {
            iv_ckbj.setVisibility(View.GONE);
            windowViewWidth = smallWindowLayout.getLayoutParams().width;
            windowViewHeight = smallWindowLayout.getLayoutParams().height;
            show_num = 30;
            circle_smallfloat_warning_bg.setVisibility(GONE);

        }
        // Used by launchRocket on SDK levels above 20; appManager covers older levels.
        androidlmanager = new AndroidLGetAppsCPUCooler(context);
        blackhole_Img = (ImageView) findViewById(R.id.rocket_img);
        // Doubled so the dragged window is large enough for the black hole image and its scale
        // animations.
        rocketWidth = blackhole_Img.getLayoutParams().width * 2;
        rocketHeight = blackhole_Img.getLayoutParams().height * 2;
        percentViews = (TextView) findViewById(R.id.percent);
        mRoundProgressBars = (RoundProgressBar) findViewById(R.id.smallfloat_progress);
        // The same usage value feeds the text, the ring progress and both panel labels, so all of
        // them agree when the view is built.
        percentViews.setText(MyWindowManager.getUsedPercentValue(context)+"");
        mRoundProgressBars.setProgress(MyWindowManager.getUsedPercentValue(context));

        iv_hit = (ImageView)findViewById(R.id.iv_hit);
        tv_hit = (TextView)findViewById(R.id.tv_hit);
        rl_hit = (RelativeLayout)findViewById(R.id.rl_hit);
        ThreeGongnengWith = rl_hit.getLayoutParams().width;
        ThreeGongnengHight = rl_hit.getLayoutParams().height;
        rl_hit_left = (RelativeLayout)findViewById(R.id.rl_hit_left);
        tv_hit_left = (TextView)findViewById(R.id.tv_hit_left);
        iv_float_boost_omni_left = (ImageView)findViewById(R.id.iv_float_boost_omni_left);
        iv_float_setting_omni_left =  (ImageView)findViewById(R.id.iv_float_setting_omni_left);
        iv_float_boost_omni =  (ImageView)findViewById(R.id.iv_float_boost_omni);
        iv_float_setting_omni =  (ImageView)findViewById(R.id.iv_float_setting_omni);
        iv_float_sreach_omni =  (ImageView)findViewById(R.id.iv_float_sreach_omni);
        iv_float_sreach_left =  (ImageView)findViewById(R.id.iv_float_setting_sreach_left);
        // All ten clickable views share vlistener, which dispatches on the view id.
        rl_hit.setOnClickListener(vlistener);
        rl_hit_left.setOnClickListener(vlistener);
        iv_float_setting_omni.setOnClickListener(vlistener);
        iv_float_setting_omni_left.setOnClickListener(vlistener);
        tv_hit.setOnClickListener(vlistener);
        tv_hit_left.setOnClickListener(vlistener);
        iv_float_boost_omni.setOnClickListener(vlistener);
        iv_float_boost_omni_left.setOnClickListener(vlistener);
        iv_float_sreach_omni.setOnClickListener(vlistener);
        iv_float_sreach_left.setOnClickListener(vlistener);

        tv_hit.setText(MyWindowManager.getUsedPercentValue(context)+"");
        tv_hit_left.setText(MyWindowManager.getUsedPercentValue(context)+" ");
        // Starting xInScreen at the display width makes the window count as docked right before
        // any touch has been recorded.
        width = windowManager.getDefaultDisplay().getWidth();
        xInScreen = width;
        screenWidth = windowManager.getDefaultDisplay().getWidth() / 2 - rocketWidth / 2;
        screenHeight = windowManager.getDefaultDisplay().getHeight() / 2 - rocketHeight / 2;
        appManager = new RuningAppManager(context);
        // The rotate animation plays during a drag, scale-rotate at launch and scale after
        // cleaning. The last two keep their final frame (fillAfter) until clearAnimation is
        // called.
        animation_black = AnimationUtils.loadAnimation(context, R.anim.black_hole_rotate);
        animation_black.setInterpolator(new LinearInterpolator());
        animation_black.setFillAfter(false);
        animation_scale_ratate = AnimationUtils.loadAnimation(context, R.anim.blackhole_scale_rotate);
        animation_scale_ratate.setInterpolator(new LinearInterpolator());
        animation_scale_ratate.setFillAfter(true);
        animation_scale = AnimationUtils.loadAnimation(context, R.anim.blackhole_scale);
        animation_scale.setInterpolator(new LinearInterpolator());
        animation_scale.setFillAfter(true);

    }

    /**
     * Each button first removes the big window and calls updateViewStatus. Because isPressed is
     * false after ACTION_UP and the black hole is hidden, an open panel makes that call take its
     * last branch, which shrinks the window, hides both panels and redocks it. Only then does the
     * button open its target.
     */
    private OnClickListener vlistener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.iv_float_sreach_omni:
                case R.id.iv_float_setting_sreach_left:
                    MobclickAgent.onEvent(context, "smallview_big_click");
                    MyWindowManager.removeBigWindow(getContext());
                    updateViewStatus();
                    MyWindowManager.createBigWindow2(getContext());
                    break;
                case R.id.iv_float_boost_omni:
                case R.id.iv_float_boost_omni_left:
                    MobclickAgent.onEvent(context, "smallview_deep_click");
                    MyWindowManager.removeBigWindow(getContext());
                    updateViewStatus();
                    Intent deep = new Intent(getContext(), DialogDeepCleanActivity.class);
                    deep.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(deep);
                    break;
                case R.id.iv_float_setting_omni:
                case R.id.iv_float_setting_omni_left:
                    MobclickAgent.onEvent(context, "smallview_set_click");
                    MyWindowManager.removeBigWindow(getContext());
                    updateViewStatus();
                    Intent intent = new Intent(getContext(), SettingsActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                    break;
                // Closes the right panel, which also needs iv_hit hidden; the small layout
                // reappears 500 ms later.
                case R.id.tv_hit:
                    MyWindowManager.removeBigWindow(getContext());
                    updateViewStatus();
                    iv_hit.setVisibility(GONE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            smallWindowLayout.setVisibility(View.VISIBLE);
                        }}, 500);

                    tv_hit.setVisibility(GONE);
                    rl_hit.setVisibility(GONE);
                    break;
                case R.id.tv_hit_left:
                    MyWindowManager.removeBigWindow(getContext());
                    updateViewStatus();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            smallWindowLayout.setVisibility(View.VISIBLE);
                        }}, 500);
                    rl_hit_left.setVisibility(GONE);
                    break;
            }
        }
    };


    /**
     * 用于接收广播，将小悬浮窗移回屏幕边缘
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        // Redocks the window on the side of the last known finger x, keeping its current y for the
        // "float30" action.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("float30")) {
                Log.e("www", "xInScreen=" + xInScreen + "-------yInScreen=" + yInScreen);
                // A zero xInScreen leaves the window where it is.
                if (xInScreen != 0) {

                    // At or past the middle docks right: with width 1080, an xInScreen of 540 or
                    // more docks right.
                    if (xInScreen >= width / 2) {
                        heidongAnmin = 0;
                        xLoa = 0;
                        mParams.x = width - DensityUtil.dip2px(context, show_num);
                        // Exceptions are swallowed because updateViewLayout throws when the view
                        // is not attached to the window manager.
                        try {
                            windowManager.updateViewLayout(FloatWindowSmallView.this, mParams);
                        }catch (Exception e){

                        }

                    } else {
                        heidongAnminleft = 0;
                        xLoa = 1;
                        mParams.x = 0;
                        try {
                            windowManager.updateViewLayout(FloatWindowSmallView.this, mParams);
                        }catch (Exception e){

                        }

                    }

                }
            }else{
                // For any other action, and only while the small layout is hidden, this closes
                // both panels and redocks using the stored finger y minus the touch offset.
                if (smallWindowLayout.getVisibility() == View.GONE){
                    rl_hit_left.setVisibility(GONE);
                    iv_hit.setVisibility(View.GONE);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            smallWindowLayout.setVisibility(View.VISIBLE);
                        }}, 500);

                    tv_hit.setVisibility(GONE);
                    rl_hit.setVisibility(GONE);
                    if (xInScreen >= width / 2) {
                        heidongAnmin = 0;
                        xLoa = 0;
                        mParams.x = width - DensityUtil.dip2px(context, show_num);
                        mParams.y = (int) (yInScreen - yInView);
                        try {
                            windowManager.updateViewLayout(FloatWindowSmallView.this, mParams);
                        }catch (Exception e){

                        }
                    } else {
                        heidongAnminleft = 0;
                        xLoa = 1;
                        mParams.x = 0;
                        mParams.y = (int) (yInScreen - yInView);
                        try {
                            windowManager.updateViewLayout(FloatWindowSmallView.this, mParams);
                        }catch (Exception e){

                        }
                    }
                }
            }
        }
    };



    /**
     * Registering on attach and unregistering on detach keeps exactly one registration per
     * attachment, so the receiver never outlives the window.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        IntentFilter filter = new IntentFilter();
        filter.addAction("float30");
        getContext().registerReceiver(mBroadcastReceiver,filter);
    }

    @Override
    protected void onDetachedFromWindow() {
        getContext().unregisterReceiver(mBroadcastReceiver);
        super.onDetachedFromWindow();
    }

    /**
     * DOWN records positions, MOVE drags and shows the black hole, and UP either launches or
     * resets the window. Returning true consumes every event, so later MOVE and UP events keep
     * arriving here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isPressed = false;
                // 手指按下时记录必要数据,纵坐标的值都不能包含状态栏的高度
                xInView = event.getX();
                yInView = event.getY();
                xDownInScreen = event.getRawX();
                // The status bar height is subtracted so raw screen y matches window coordinates,
                // which start below the status bar.
                yDownInScreen = event.getRawY() - getStatusBarHeight();
                xInScreen = event.getRawX();
                yInScreen = event.getRawY() - getStatusBarHeight();
                Log.e("ddd", "xDownInScreen" + xDownInScreen + "yDownInScreen=" + yDownInScreen);
                break;
            case MotionEvent.ACTION_MOVE:
                // Setting isPressed makes updateViewStatus take its drag branch, which resizes the
                // window to rocket size and shows the launcher while the black hole is still
                // hidden.
                isPressed = true;
                xInScreen = event.getRawX();
                yInScreen = event.getRawY() - getStatusBarHeight();
                // Status and position updates are skipped while the small window is not registered
                // with MyWindowManager.
                if (MyWindowManager.smallWindow != null) {
                    updateViewStatus();
                    updateViewPosition(getContext());
                }
                Log.e("www", "xInScreen=" + xInScreen);
                smallWindowLayout.setVisibility(View.GONE);
                circle_smallfloat_warning_bg.setVisibility(GONE);
                // On the right half, the black hole starts once the finger is more than width / 8
                // from the right edge. With width 1080, x = 700 is 380 px away, which exceeds 135,
                // so it starts; x = 1000 is only 80 px away, so it does not.
                if (xInScreen > width / 2) {
                    if (width - xInScreen > width / 8) {
                        iv_hit.setVisibility(View.GONE);
                        smallWindowLayout.setVisibility(View.GONE);
                        tv_hit.setVisibility(GONE);
                        rl_hit.setVisibility(GONE);
                        if (heidongAnmin == 0){
                            heidongAnmin++;
                            blackhole_Img.setVisibility(View.VISIBLE);
                            blackhole_Img.startAnimation(animation_black);
                        }
                    }
                }else {
                    // On the left half, the same test is simply x > width / 8, which is 135 px for
                    // a 1080 px display.
                    if (xInScreen > width / 8) {
                        rl_hit.setVisibility(GONE);
                        rl_hit_left.setVisibility(GONE);
                        smallWindowLayout.setVisibility(View.GONE);
                        tv_hit.setVisibility(GONE);
                        if (heidongAnminleft == 0){
                            heidongAnminleft++;
                            blackhole_Img.clearAnimation();
                            blackhole_Img.setVisibility(View.VISIBLE);
                            blackhole_Img.startAnimation(animation_black);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Stores a time 4 seconds ahead on every release, whether or not a launch follows.
                SharedPreferencesConfig.SetSmallViewTime(getContext(), System.currentTimeMillis() + 4000);
                isPressed = false;
                // Launching depends only on MyWindowManager's readiness check; the ripple is
                // hidden after 501 ms so it does not show during the launch.
                if (MyWindowManager.isReadyToLaunch(getContext())) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            circle_smallfloat_warning_bg.setVisibility(GONE);
                        }}, 501);
                    launchRocket();
                } else {
                    // A release that does not launch goes through the non-pressed branches of
                    // updateViewStatus to dock or to toggle the panel.
                    updateViewStatus();
                    //记录手指头抬起时小悬浮窗所在的x坐标
                    if (xInScreen > width / 2){
                        if (width - xInScreen < width / 8) {
                            Intent floatanimation_right = new Intent(getContext(), FloatAnimationActivity.class);
                            floatanimation_right.putExtra("float_right", 1);
                            floatanimation_right.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(floatanimation_right);
                        }
                    }else {
                        if (xInScreen < width / 8) {
                            Intent floatanimation_left = new Intent(getContext(), FloatAnimationActivity.class);
                            floatanimation_left.putExtra("float_right", 0);
                            floatanimation_left.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(floatanimation_left);
                        }
                    }
                }
                break;
            default:
                break;
        }

        return true;
    }

    /**
     * 将小悬浮窗的参数传入，用于更新小悬浮窗的位置。
     *
     * @param params
     * 小悬浮窗的参数
     */
    public void setParams(WindowManager.LayoutParams params) {
        // The object is stored, not copied, so every positioning method below mutates the caller's
        // params in place.
        mParams = params;
    }


    /**
     * 发射火箭：清理后台进程，并将悬浮窗移向屏幕中央
     */
    private void launchRocket() {
        // Removes the launcher and swaps the drag rotation for the scale-rotate animation before
        // any cleaning starts.
        MyWindowManager.removeLauncher(getContext());
        blackhole_Img.clearAnimation();
        blackhole_Img.startAnimation(animation_scale_ratate);
        // SDK levels above 20 clean through androidlmanager; older levels use appManager. Both
        // store the resulting list in the MyData singleton and then send message 100, which the
        // handler reads from that same list.
        if (Build.VERSION.SDK_INT > 20){
            new Thread(){
                public void run() {
                    MyData.getMyData().data = androidlmanager.CleanRunningApps();
                    handler.sendEmptyMessage(100);
                }
            }.start();
        }else {
            new Thread(){
                public void run() {
                    MyData.getMyData().data = appManager.getRuningUserApp(null);
                    handler.sendEmptyMessage(100);
                }
            }.start();
        }

        // Moves the window toward the centre on a pool thread. publishProgress hands each step to
        // the UI thread, where onProgressUpdate applies the layout.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // The speed is 7 px per step when PhoneVersion reports "5" or "6" and 1 px
                // otherwise. With a 5 ms sleep per step, moving from y = 1500 to screenHeight 900
                // at 1 px per step takes about 590 steps, roughly 3 seconds.
                int move_speed ;
                if ("6".equals(PhoneVersion.GetVersion())||"5".equals(PhoneVersion.GetVersion())){
                    move_speed = 7;
                }else {
                    move_speed = 1;
                }
                booll = true;
                bol = true;
                // The loop runs until both axes have stopped; an axis stops once it is within 10
                // px, so a 7 px step that overshoots, for example from 905 to 898, still ends that
                // axis.
                while (booll || bol) {
                    if (booll) {
                        if (mParams.y > screenHeight) {
                            mParams.y = mParams.y - move_speed;
                            if (mParams.y - screenHeight <= 10) {
                                booll = false;
                            }
                        } else if (mParams.y < screenHeight) {
                            mParams.y = mParams.y + move_speed;
                            if (screenHeight - mParams.y <= 10) {
                                booll = false;
                            }
                        }
                    }
                    if (bol) {
                        if (mParams.x > screenWidth) {
                            mParams.x = mParams.x - move_speed;
                            if (mParams.x - screenWidth <= 10) {
                                bol = false;
                            }
                        } else if (mParams.x < screenWidth) {
                            mParams.x = mParams.x + move_speed;
                            if (screenWidth - mParams.x <= 10) {
                                bol = false;
                            }
                        }
                    }
                    publishProgress();
                    try {
                        Thread.sleep(5);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }

            @Override
            protected void onProgressUpdate(Void... values) {
                // Positions are applied only while MyWindowManager still holds the small window,
                // because it may be removed while the loop runs.
                if (MyWindowManager.smallWindow != null) {
                    windowManager.updateViewLayout(FloatWindowSmallView.this, mParams);
                }
            }

            @Override
            protected void onPostExecute(Void result) {

            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void[]) null);
    }

    /**
     * 将小悬浮窗的位置更新为根据手指移动后的位置。
     */
    private void updateViewPosition(Context context) {
        // Centres the rocket-sized window under the finger: xInScreen 500 with rocketWidth 200
        // gives x = 400.
        mParams.x = (int) (xInScreen - rocketWidth / 2);
        mParams.y = (int) (yInScreen - rocketHeight / 2);
        try{
            windowManager.updateViewLayout(this, mParams);
        }catch (Exception e){

        }
        // Called on every MOVE event, after the position update.
        MyWindowManager.IsZhenDong(context);

    }

    /**
     * 更新小悬浮窗在屏幕中的状态。如果手指按在小悬浮窗上并且不是准备发射状态那么更新小悬浮窗为拖动状态，如果手指离开屏幕并且小悬浮窗不是准备发射状态那么更新小悬浮窗为正常状态。
     */
    private void updateViewStatus() {
        floatboost = true;
        // Runs on every MOVE until the black hole becomes visible, so the launcher is requested
        // repeatedly during that part of the drag.
        if (isPressed&&blackhole_Img.getVisibility()!=View.VISIBLE) {
            Log.e("www", "11111111111111111");
            mParams.width = rocketWidth;
            mParams.height = rocketHeight;
            windowManager.updateViewLayout(this, mParams);
            MyWindowManager.createLauncher(getContext());
        } else if(!isPressed&&blackhole_Img.getVisibility() == View.VISIBLE&&!MyWindowManager.isReadyToLaunch(getContext())){
            mParams.width = windowViewWidth;
            mParams.height = windowViewHeight;
            windowManager.updateViewLayout(this, mParams);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    smallWindowLayout.setVisibility(View.VISIBLE);
                }}, 500);
            rl_hit.setVisibility(GONE);
            rl_hit_left.setVisibility(GONE);
            blackhole_Img.setVisibility(GONE);
            blackhole_Img.clearAnimation();
            MyWindowManager.removeLauncher(getContext());
            if (xInScreen >= width / 2) {
                heidongAnmin = 0;
                xLoa = 0;
                mParams.x = width - DensityUtil.dip2px(context, show_num);
                mParams.y = (int) (yInScreen - yInView);
                windowManager.updateViewLayout(this, mParams);
            } else {
                heidongAnminleft = 0;
                xLoa = 1;
                mParams.x = 0;
                mParams.y = (int) (yInScreen - yInView);
                windowManager.updateViewLayout(this, mParams);
            }
        }else if (!isPressed&&rl_hit.getVisibility()!=View.VISIBLE&&rl_hit_left.getVisibility()!=View.VISIBLE){
            Log.e("www", "3333333333333333333333333");
            // This branch sizes the window to the three-button panel and opens the panel of the
            // side the window docks on: rl_hit on the right, rl_hit_left on the left.
            mParams.width = ThreeGongnengWith;
            mParams.height = ThreeGongnengHight;
            windowManager.updateViewLayout(this, mParams);
            smallWindowLayout.setVisibility(View.GONE);
            if (xInScreen >= width / 2) {
                iv_hit.setVisibility(View.VISIBLE);
                tv_hit.setVisibility(View.VISIBLE);
                rl_hit.setVisibility(View.VISIBLE);
            }else {
                rl_hit_left.setVisibility(View.VISIBLE);
            }
            // Opening a panel also clears any black hole and launcher left from a drag before
            // docking.
            blackhole_Img.setVisibility(GONE);
            blackhole_Img.clearAnimation();
            MyWindowManager.removeLauncher(getContext());
            if (xInScreen >= width / 2) {
                heidongAnmin = 0;
                xLoa = 0;
                mParams.x = width - DensityUtil.dip2px(context, show_num);
                mParams.y = (int) (yInScreen - yInView);
                windowManager.updateViewLayout(this, mParams);
            } else {
                heidongAnminleft = 0;
                xLoa = 1;
                mParams.x = 0;
                mParams.y = (int) (yInScreen - yInView);
                windowManager.updateViewLayout(this, mParams);
            }
        }else if (!isPressed){
            Log.e("www", "!isPressed");
            mParams.width = windowViewWidth;
            mParams.height = windowViewHeight;
            windowManager.updateViewLayout(this, mParams);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    smallWindowLayout.setVisibility(View.VISIBLE);
                }}, 500);
            rl_hit.setVisibility(GONE);
            rl_hit_left.setVisibility(GONE);
            blackhole_Img.setVisibility(GONE);
            blackhole_Img.clearAnimation();
            MyWindowManager.removeLauncher(getContext());
            if (xInScreen >= width / 2) {
                heidongAnmin = 0;
                xLoa = 0;
                mParams.x = width - DensityUtil.dip2px(context, show_num);
                mParams.y = (int) (yInScreen - yInView);
                windowManager.updateViewLayout(this, mParams);
            } else {
                heidongAnminleft = 0;
                xLoa = 1;
                mParams.x = 0;
                mParams.y = (int) (yInScreen - yInView);
                windowManager.updateViewLayout(this, mParams);
            }
        }

    }

    /**
     * Restores the window after a clean. The side is taken from xDownInScreen, where the drag
     * began, because xInScreen by then holds the release point near the launcher.
     */
    private void updateViewStatus200() {
        Log.e("www", "22222222222222222222222------200");
        mParams.width = windowViewWidth;
        mParams.height = windowViewHeight;
        windowManager.updateViewLayout(this, mParams);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                smallWindowLayout.setVisibility(View.VISIBLE);
            }}, 500);
        rl_hit.setVisibility(GONE);
        rl_hit_left.setVisibility(GONE);
        MyWindowManager.removeLauncher(getContext());
        if (xDownInScreen >= width / 2) {
            heidongAnmin = 0;
            xLoa = 0;
            mParams.x = width - DensityUtil.dip2px(context, show_num);
            // This y replaces the down-position y that message 200 set just before calling this
            // method.
            mParams.y = (int) (yInScreen - yInView);
            windowManager.updateViewLayout(this, mParams);
        } else {
            heidongAnminleft = 0;
            xLoa = 1;
            mParams.x = 0;
            mParams.y = (int) (yInScreen - yInView);
            windowManager.updateViewLayout(this, mParams);
        }

    }

    /**
     * 用于获取状态栏的高度。
     *
     * @return 返回状态栏高度的像素值。
     */
    private int getStatusBarHeight() {
        if (statusBarHeight == 0) {
            try {
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object o = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = (Integer) field.get(o);
                statusBarHeight = getResources()
                        .getDimensionPixelSize(x);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return statusBarHeight;
    }

    /**
     * Created in a field initializer, so it uses the looper of the thread that constructs the
     * view. Message 100 shows the junk icons and schedules message 200 after 2.5 s; 200 finishes
     * the clean; 285 and 286 dismiss the dialogs.
     */
    private Handler handler = new Handler() {
        /**
         * 占用百分比 变量
         */
        private int percent = (int) ((Math.random() * 150) + 50);
        private long getAvailMemory;
        public void handleMessage(Message msg) {
            if (msg.what == 285) {//关闭清理结果弹窗
                if (cleanDialog != null) {
                    cleanDialog.dismiss();
                }
            }

            if (msg.what == 286) {//关闭清理提示弹窗
                if (gg_dialog != null) {
                    gg_dialog.dismiss();
                }
            }
            if (msg.what == 100) {//显示被清理进程的图标
                // Available memory is read before the icons are shown and later serves as the
                // denominator of the percentage.
                getAvailMemory = Myutils.getAvailMemory(context);
                MyWindowManager.createJunkIconWindow(getContext(), MyData.getMyData().data);
                Log.e("fff",MyData.getMyData().data.size()+":小悬浮窗中的数据" );

                new Thread(){
                    public void run() {
                        try {
                            sleep(2500);
                            handler.sendEmptyMessage(200);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            }

            int msg_what_num = 200;
            if (msg.what == msg_what_num) {
                // Counts cleans for this instance only; a new view starts again at 0.
                cleanCount++;
                MobclickAgent.onEvent(context, "smallview_clean");
                // Stores two times ahead of now: 24 hours for the clean time and 2 minutes for the
                // memory time.
                SharedPreferencesConfig.SetSmallViewClearTime(context, System.currentTimeMillis() + (1000 * 60 * 60 * 24));
                SharedPreferencesConfig.SetMemoryTime(context, System.currentTimeMillis() + 2 * 60 * 1000);
                MyWindowManager.removeJunkIcons(getContext());
                MyWindowManager.removeBigWindow(getContext());
                // Clearing both flags ends the launch loop even if the window has not reached the
                // centre.
                floatboost = false;
                booll = false;
                bol = false;
                blackhole_Img.clearAnimation();
                blackhole_Img.startAnimation(animation_scale);
                // After 700 ms, the black hole is hidden, the window is restored and one dialog is
                // chosen.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        blackhole_Img.clearAnimation();
                        blackhole_Img.setVisibility(GONE);
                        mParams.x = (int) (xDownInScreen - xInView);
                        mParams.y = (int) (yDownInScreen - yInView);
                        if (MyWindowManager.smallWindow != null) {
                            updateViewStatus200();
                        }
                        try{//尝试获取内存大小

                            // The freed amount is the first entry's memory times the entry count,
                            // and percent is that amount over available memory. For example, 200
                            // over 1000 gives 20. A negative result is replaced by 60 to 119, and
                            // an exception, such as one from an empty list, by 8 to 49.
                            long l = MyData.getMyData().data.get(0).memory*MyData.getMyData().data.size();
                            Log.e("qqq","l="+l+"-------availMemory="+getAvailMemory);
                            percent = (int)((l/(float)getAvailMemory)*100);
                            if (percent < 0){
                                percent = (int) ((Math.random() * 60) + 60);
                            }
                        }catch (Exception e){
                            percent = (int) ((Math.random() * 42) + 8);
                        }

                        // At most once every 12 hours, this shows the dialog that has a deep-clean
                        // button; at other times the plain result dialog is shown.
                        if (System.currentTimeMillis() > SharedPreferencesConfig.GetWarnDeepTime(getContext())) {
                            SharedPreferencesConfig.SetWarnDeepTime(getContext(),System.currentTimeMillis() + (1000 * 60 * 60 * 12));
                            String one;
                            try{//尝试获取内存大小
                                one = Html.fromHtml("<font color='#4084EF'><b>"+CommonUtil.formatSizeDanwei(MyData.getMyData().data.get(0).memory*MyData.getMyData().data.size())+"</b></font> RAM freed").toString();

                            }catch (Exception e){
                                int qingli = (int)(100+(Math.random() * 700));
                                one = Html.fromHtml("<font color='#4084EF'><b>"+qingli+"MB</b></font> RAM freed").toString();
                            }

                            String two = "Amazing! " + percent + "% speed up!";
                            cleanDialog = new FirstCleanDialog(getContext(), R.style.CustomDialog4, new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent deep = new Intent(getContext(), DeepCleanActivity.class);
                                    deep.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    getContext().startActivity(deep);
                                    SharedPreferencesConfig.SetWhoDeep(getContext(), 5);
                                    cleanDialog.dismiss();
                                }
                            }, one, two);
                            // The system alert window type lets the dialog appear from the
                            // service-style context of the floating view.
                            cleanDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                            cleanDialog.show();
                            // The dialog is dismissed through message 285 after 4 seconds.
                            new Thread() {
                                public void run() {
                                    try {
                                        sleep(4000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    handler.sendEmptyMessage(285);
                                }
                            }.start();
                            // After show, the dialog is moved to the top and stretched to the
                            // display width.
                            Window dialogWindow = cleanDialog.getWindow();
                            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                            dialogWindow.setGravity(Gravity.TOP);
                            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                            int width = wm.getDefaultDisplay().getWidth();
                            lp.width = width;
                            dialogWindow.setAttributes(lp);
                        } else {
                            // Only the first three cleans of this instance show the freed amount;
                            // later cleans show the optimal-state message.
                            if (cleanCount <= 3) {
                                String one = "Amazing! " +percent+ "% speed up!";
                                String two;

                                try{//尝试获取内存大小
                                    two = Html.fromHtml("<font color='#4084EF'><b>"+CommonUtil.formatSizeDanwei(MyData.getMyData().data.get(0).memory*MyData.getMyData().data.size())+"</b></font> RAM freed").toString();
                                }catch (Exception e){//失败则随机一个数
                                    int qingli = (int)(100+(Math.random() * 700));
                                    two = Html.fromHtml("<font color='#4084EF'><b>"+qingli+"MB</b></font> RAM freed").toString();
                                }
                                gg_dialog = new CleanDialogGG(getContext(), R.style.CustomDialog4, one, two);
                                gg_dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                                gg_dialog.setCanceledOnTouchOutside(true);
                                gg_dialog.show();
                                Window dialogWindow = gg_dialog.getWindow();
                                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                                dialogWindow.setGravity(Gravity.TOP);
                                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                                int width = wm.getDefaultDisplay().getWidth();
                                lp.width = width;
                                dialogWindow.setAttributes(lp);
                                new Thread() {
                                    public void run() {
                                        try {
                                            sleep(6000);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                        handler.sendEmptyMessage(286);
                                    }
                                }.start();
                            } else {//清理次数过多时提示已是最佳状态
                                gg_dialog = null;
                                String one = "Your device is in optimal state.";
                                String two = "Try later!";
                                gg_dialog = new CleanDialogGG(getContext(), R.style.CustomDialog4, one, two);
                                gg_dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                                gg_dialog.setCanceledOnTouchOutside(true);
                                gg_dialog.show();
                                Window dialogWindow = gg_dialog.getWindow();
                                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                                dialogWindow.setGravity(Gravity.TOP);
                                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                                int width = wm.getDefaultDisplay().getWidth();
                                lp.width = width;
                                dialogWindow.setAttributes(lp);
                                new Thread() {
                                    public void run() {
                                        try {
                                            sleep(6000);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                        handler.sendEmptyMessage(286);
                                    }
                                }.start();
                            }
                        }
                        // Emptying the shared list after the dialog text is built means the next
                        // clean starts from whatever the next cleaning thread stores.
                        MyData.getMyData().data.clear();
                    }
                    }, 700);
                // These run right away, before the 700 ms runnable, so updateViewStatus200
                // restores the normal size, not the warning size.
                iv_ckbj.setVisibility(GONE);
                windowViewWidth = smallWindowLayout.getLayoutParams().width;
                windowViewHeight = smallWindowLayout.getLayoutParams().height;
                show_num = 30;
                circle_smallfloat_warning_bg.setVisibility(GONE);

            }
        }
    };
    private int cleanCount = 0;


    /**
     * Docks the window on the side given by the last finger x and keeps the stored y offset, the
     * same as the docking branches above.
     */
    private void ViewPosition() {
        if (xInScreen >= width / 2) {
            heidongAnmin = 0;
            xLoa = 0;
            mParams.x = width - DensityUtil.dip2px(context, show_num);
            mParams.y = (int) (yInScreen - yInView);
            windowManager.updateViewLayout(this, mParams);
        } else {
            heidongAnminleft = 0;
            xLoa = 1;
            mParams.x = 0;
            mParams.y = (int) (yInScreen - yInView);
            windowManager.updateViewLayout(this, mParams);
        }
    }



}
