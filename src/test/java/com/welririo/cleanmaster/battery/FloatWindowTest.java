package com.welririo.cleanmaster.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.demo.floatwindowdemo.DialogDeepCleanActivity;
import com.demo.floatwindowdemo.FirstCleanDialog;
import com.demo.floatwindowdemo.FloatAnimationActivity;
import com.demo.floatwindowdemo.FloatGuideFirstActivity;
import com.demo.floatwindowdemo.FloatWindowBigView;
import com.demo.floatwindowdemo.FloatGuideActivity;
import com.demo.floatwindowdemo.FloatWindowService;
import com.demo.floatwindowdemo.FloatWindowSmallView;
import com.demo.floatwindowdemo.JunkIcons;
import com.demo.floatwindowdemo.MyWindowManager;
import com.demo.floatwindowdemo.RocketLauncher;
import com.garnorio.material.demo.activity.CPUCoolerActivity;
import com.garnorio.material.demo.activity.DeepCleanActivity;
import com.garnorio.material.demo.activity.MainActivity2;
import com.garnorio.material.demo.activity.SettingsActivity;
import com.ixmelia.dialog.CleanDialogGG;
import com.melvavio.utils.SharedPreferencesConfig;
import com.melvavio.view.HorizontalListView;
import com.welririo.cleanmaster.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowUsageStatsManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.io.File;
import java.lang.reflect.Field;
import java.io.RandomAccessFile;
import java.util.List;
import java.util.concurrent.TimeUnit;

import appserver.AppServer;

/**
 * The floating ball run by FloatWindowService, with its panel, drag-to-clean and big view. Memory
 * is set so that every screen reads 75% used.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatWindowTest {
    private AppServer server;
    /**
     * tearDown destroys this if a test left it running. A test that destroys it itself sets it to
     * null first.
     */
    private ServiceController<?> floatService;

    @Before
    public void setUp() throws Exception {
        // each test is a new process: the managers MyWindowManager keeps in statics are the new host's
        for (String name : new String[] {"mWindowManager", "mActivityManager", "percentReceiver"}) {
            // Without this, the statics would still hold the previous test's managers, and windows
            // would go to a WindowManager that window() never looks at.
            Field f = MyWindowManager.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
        // Started for every test and stopped in tearDown.
        server = new AppServer();
        server.useAsProxy();
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        // 4 GiB total and 1 GiB free means 3 of 4 used, which is the "75" and "75%" the screens
        // are expected to show.
        mi.totalMem = 4L << 30;
        mi.availMem = 1L << 30;
        shadowOf((ActivityManager) Host.app().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(mi);
    }

    @After
    public void tearDown() {
        if (floatService != null) floatService.destroy();
        server.stop();
    }

    @Test
    public void smallWindowShowsMemoryUsedAndGuideShowsOnce() throws Exception {
        // The home screen starts the service, and only that one is run here.
        floatService = Host.start(FloatWindowService.class).get(FloatWindowService.class);
        FloatWindowSmallView small = (FloatWindowSmallView) window(FloatWindowSmallView.class);
        assertEquals("75", ((TextView) small.findViewById(R.id.percent)).getText().toString());
        // The first start opens the guide, once.
        Activity guide = Robolectric.buildActivity(FloatGuideActivity.class, Host.next(FloatGuideActivity.class)).setup().get();
        guide.findViewById(R.id.floatguide_button).performClick();
        assertTrue(guide.isFinishing());

        floatService.destroy();
        assertNull(window(FloatWindowSmallView.class));
        // A fresh start of the service, with start id 2, as when the window is brought back.
        floatService = Robolectric.buildService(FloatWindowService.class).create().startCommand(0, 2);
        // Runs what onStartCommand posted, which is where the window comes back.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(window(FloatWindowSmallView.class));
        // The guide was already seen, so it is not started again.
        assertNull(Host.next(FloatGuideActivity.class));
    }

    @Test
    public void dragOntoTargetEndsRunningApps() throws Exception {
        // 3 MB used 1 s ago, then 1 MB used 2 s ago.
        runningApp("com.example.chat", 3 << 20, 1000);
        runningApp("com.example.game", 1 << 20, 2000);
        floatService = Host.start(FloatWindowService.class).get(FloatWindowService.class);
        Dialog result = dragToTarget((FloatWindowSmallView) window(FloatWindowSmallView.class));

        assertTrue(result instanceof FirstCleanDialog);
        assertEquals("6.0MB RAM freed", text(result, R.id.test_one)); // first app's 3 MB x 2 apps
        assertEquals("com.example.game", shadowOf(activityManager()).getBackgroundPackage()); // the last one ended
        assertNull(window(JunkIcons.class));
        // Moves the clock 500 ms so the ball's percentage is refreshed.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals("55", text(window(FloatWindowSmallView.class), R.id.percent)); // 20 less for 2 min after a clean
        result.findViewById(R.id.dialog_commentdeep).performClick();
        assertNotNull(Host.next(DeepCleanActivity.class));
    }

    @Test
    public void laterCleansShowCleanDialogGG() throws Exception {
        runningApp("com.example.chat", 2 << 20, 1000);
        // An hour ahead, so the first-clean dialog is not due and the other dialog shows.
        SharedPreferencesConfig.SetWarnDeepTime(Host.app(), System.currentTimeMillis() + 3600000); // first dialog: once in 12 h
        floatService = Host.start(FloatWindowService.class).get(FloatWindowService.class);
        Dialog result = dragToTarget((FloatWindowSmallView) window(FloatWindowSmallView.class));
        assertTrue(result instanceof CleanDialogGG);
        // A single app of 2 MB.
        assertEquals("2.0MB RAM freed", text(result, R.id.test_twogg));
    }

    @Test
    public void tapOpensPanelAndWhatItsButtonsName() throws Exception {
        floatService = Host.start(FloatWindowService.class).get(FloatWindowService.class);
        FloatWindowSmallView small = (FloatWindowSmallView) window(FloatWindowSmallView.class);
        tap(small);
        // The tap opens the shortcut panel, and its intent is kept to build the panel below.
        Intent panel = Host.next(FloatAnimationActivity.class);
        assertEquals(1, panel.getIntExtra("float_right", 0));
        assertEquals(View.VISIBLE, small.findViewById(R.id.rl_hit).getVisibility());
        small.findViewById(R.id.iv_float_boost_omni).performClick();
        assertNotNull(Host.next(DialogDeepCleanActivity.class));
        // Each button is reached through its own tap.
        tap(small);
        small.findViewById(R.id.iv_float_sreach_omni).performClick();
        assertNotNull(Host.next(FloatWindowBigView.class));
        // Takes away usage access, which the big view needs.
        shadowOf((AppOpsManager) Host.app().getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Host.app().getApplicationInfo().uid, Host.app().getPackageName(), AppOpsManager.MODE_IGNORED);
        tap(small);
        small.findViewById(R.id.iv_float_sreach_omni).performClick(); // without usage access: its settings first
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(Host.app()).getNextStartedActivity().getAction());
        tap(small);
        small.findViewById(R.id.iv_float_setting_omni).performClick();
        assertNotNull(Host.next(SettingsActivity.class));

        // Built from the intent the first tap sent.
        Activity shortcuts = Robolectric.buildActivity(FloatAnimationActivity.class, panel).setup().get();
        shortcuts.findViewById(R.id.cpucooling).performClick();
        assertNotNull(Host.next(CPUCoolerActivity.class));
        assertTrue(shortcuts.isFinishing());
    }

    @Test
    public void settingOffRemovesTheWindow() throws Exception {
        floatService = Host.start(FloatWindowService.class).get(FloatWindowService.class);
        FloatWindowSmallView small = (FloatWindowSmallView) window(FloatWindowSmallView.class);
        tap(small);
        small.findViewById(R.id.iv_float_setting_omni).performClick();
        Activity settings = Robolectric.buildActivity(SettingsActivity.class, Host.next(SettingsActivity.class)).setup().get();
        settings.findViewById(R.id.cb_show_xuanfu).performClick();
        // Unchecking asks the service to stop, and Robolectric only records that.
        assertEquals(FloatWindowService.class.getName(), shadowOf(Host.app()).getNextStoppedService().getComponent().getClassName());
        // The stop is carried out by hand, and the field is cleared so tearDown does not destroy
        // it twice.
        floatService.destroy();
        floatService = null;
        assertNull(window(FloatWindowSmallView.class));

        // Only what the home screen starts below is checked.
        shadowOf(Host.app()).clearStartedServices();
        Robolectric.buildActivity(MainActivity2.class).setup(); // not started again from home
        Intent started;
        while ((started = shadowOf(Host.app()).getNextStartedService()) != null) {
            assertFalse(started.getComponent().getClassName().equals(FloatWindowService.class.getName()));
        }
    }

    @Test
    public void bigViewShowsMemoryAppsAndToggles() throws Exception {
        runningApp("com.example.chat", 3 << 20, 1000);
        runningApp("com.example.game", 1 << 20, 2000);
        floatService = Host.start(FloatWindowService.class).get(FloatWindowService.class);
        FloatWindowSmallView small = (FloatWindowSmallView) window(FloatWindowSmallView.class);
        tap(small);
        small.findViewById(R.id.iv_float_sreach_omni).performClick();
        Activity big = Robolectric.buildActivity(FloatWindowBigView.class, Host.next(FloatWindowBigView.class)).setup().get();
        HorizontalListView list = big.findViewById(R.id.mylistview);
        // Up to 100 rounds of 30 ms, about 3 s. Real time is let pass between idles, and the loop
        // ends as soon as both the list and the percentage are in.
        for (int i = 0; i < 100 && (list.getAdapter().getCount() < 2 || !"75%".equals(text(big, R.id.first_num))); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("75%", text(big, R.id.first_num));

        WifiManager wifi = (WifiManager) Host.app().getSystemService(Context.WIFI_SERVICE);
        boolean wifiOn = wifi.isWifiEnabled();
        big.findViewById(R.id.ll_wifi).performClick();
        assertEquals(!wifiOn, wifi.isWifiEnabled());
        AudioManager audio = (AudioManager) Host.app().getSystemService(Context.AUDIO_SERVICE);
        // From silent, one click rings at full volume and the next one switches to vibrate.
        audio.setStreamVolume(AudioManager.STREAM_RING, 0, 0);
        big.findViewById(R.id.ll_zhengdong).performClick();
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_RING), audio.getStreamVolume(AudioManager.STREAM_RING));
        big.findViewById(R.id.ll_zhengdong).performClick();
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
        // From 15 s, the sleep toggle goes to 30 s.
        Settings.System.putInt(Host.app().getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 15000);
        big.findViewById(R.id.ll_sleep).performClick();
        assertEquals(30000, Settings.System.getInt(Host.app().getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT));

        big.findViewById(R.id.fan_hou).performClick(); // the back face ends the listed apps
        assertEquals("com.example.game", shadowOf(activityManager()).getBackgroundPackage());
        // The clean stores a time after now.
        assertTrue(SharedPreferencesConfig.GetMemoryTime(Host.app()) > System.currentTimeMillis());
        big.findViewById(R.id.bigview_setting).performClick();
        assertNotNull(Host.next(SettingsActivity.class));
    }

    @Test
    public void guideFirstShowsProgress() {
        Activity guide = Robolectric.buildActivity(FloatGuideFirstActivity.class).setup().get();
        assertEquals("75", text(guide, R.id.tv_percent_f));
        guide.findViewById(R.id.bt_dismiss).performClick();
        assertTrue(guide.isFinishing());
    }

    /** Drags the ball onto the launcher target and waits for the result dialog. */
    private static Dialog dragToTarget(FloatWindowSmallView small) throws Exception {
        // Down at the same point a tap uses, then a move away from it, which starts the drag and
        // shows the launcher target.
        touch(small, MotionEvent.ACTION_DOWN, 318, 120);
        touch(small, MotionEvent.ACTION_MOVE, 200, 200);
        assertNotNull(window(RocketLauncher.class));
        WindowManager.LayoutParams target = MyWindowManager.launcherParams;
        // The centre of the target window, with the status bar height added to y. For example, x
        // 100 and width 200 give x 200.
        int x = target.x + target.width / 2, y = target.y + target.height / 2 + statusBar();
        touch(small, MotionEvent.ACTION_MOVE, x, y);
        touch(small, MotionEvent.ACTION_UP, x, y);
        // Up to 100 rounds, each 50 ms of real time and 100 ms of looper clock, until a dialog
        // appears. Returns null if none does.
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Down and up at one point with no move, so the view sees a tap and not a drag.
     */
    private static void tap(View v) {
        touch(v, MotionEvent.ACTION_DOWN, 318, 120);
        touch(v, MotionEvent.ACTION_UP, 318, 120);
    }

    /**
     * Takes a Dialog, a View or else an Activity, and the view found must be a TextView.
     */
    private static String text(Object screen, int id) {
        View v = screen instanceof Dialog ? ((Dialog) screen).findViewById(id)
                : screen instanceof View ? ((View) screen).findViewById(id) : ((Activity) screen).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    private static ActivityManager activityManager() {
        return (ActivityManager) Host.app().getSystemService(Context.ACTIVITY_SERVICE);
    }

    private static int statusBar() {
        int id = Host.app().getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The id is 0 when the platform has no such dimen, and the height then counts as 0.
        return id == 0 ? 0 : Host.app().getResources().getDimensionPixelSize(id);
    }

    private static void touch(View v, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        v.dispatchTouchEvent(e);
        // Recycled after dispatch, and the idle then runs anything the touch posted.
        e.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The first attached window view of that class, or null when none is attached.
     */
    private static View window(Class<?> cls) {
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(Host.app().getSystemService(Context.WINDOW_SERVICE))).getViews();
        for (View v : views) if (cls.isInstance(v)) return v;
        return null;
    }

    /** An installed app whose APK has the given size, used lately (usage stats). */
    private static void runningApp(String pkg, int apkSize, long usedAgo) throws Exception {
        // A file of apkSize bytes as the package's source dir, so its size reads as apkSize. For
        // example, 3 << 20 is 3 MB.
        File apk = new File(Host.app().getCacheDir(), pkg + ".apk");
        try (RandomAccessFile f = new RandomAccessFile(apk, "rw")) { f.setLength(apkSize); }
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.sourceDir = info.applicationInfo.publicSourceDir = apk.getPath();
        shadowOf(Host.app().getPackageManager()).installPackage(info);
        long now = System.currentTimeMillis();
        ((ShadowUsageStatsManager) Shadow.extract(Host.app().getSystemService(Context.USAGE_STATS_SERVICE)))
                .addUsageStats(UsageStatsManager.INTERVAL_BEST, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                        .setPackageName(pkg).setFirstTimeStamp(now - 30 * 60000).setLastTimeStamp(now).setLastTimeUsed(now - usedAgo).build());
    }
}
