package com.welririo.cleanmaster.versionb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowStatFs;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.PopupWindow;

import com.garnorio.material.demo.activity.ApkManagerActivity2;
import com.garnorio.material.demo.activity.CPUCoolerActivity;
import com.garnorio.material.demo.activity.JunkActivity;
import com.garnorio.material.demo.activity.MainActivity;
import com.garnorio.material.demo.activity.PhoneBoostActivity;
import com.garnorio.material.demo.activity.QRCodeActivity;
import com.garnorio.material.demo.activity.SettingsActivity;
import com.garnorio.material.demo.activity.ShowCleanActivity_Rub;
import com.garnorio.material.demo.activity.ToolBoxActivity;
import com.garnorio.material.demo.activity.TuijianActivity;
import com.ixmelia.dialog.ExitDialog;
import com.ixmelia.dialog.FullscreenDialog;
import com.ixmelia.dialog.ShareDialog;
import com.ixmelia.liuliang.SaveBatteryActivity;
import com.melvavio.applock.SetPassWordActivity;
import com.melvavio.localmedia.LocalMediaActivity;
import com.melvavio.utils.LockPrefs;
import com.melvavio.utils.SharedPreferencesConfig;
import com.melvavio.view.MainRoundProgressBar;
import com.melvavio.view.MainScrollView;
import com.welririo.cleanmaster.R;

/** Version B's home MainActivity: gauges, tiles, scroll, warning card, exit, share, update check, drawer. */
public class HomeBTest extends VersionB {
    /**
     * Sizes here are in binary units: 1 GB is 2^30 bytes.
     */
    static final long GB = 1L << 30;

    @Before
    public void device() {
        LockPrefs.setWarningSuppressed(app, false); // not the first start, whose warning check is skipped
        LockPrefs.setRateDialogTime(app, System.currentTimeMillis() + 86400000L); // the weekly page prompt was shown
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4 * GB;
        memory.availMem = GB; // 75 % used
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        storage(24 * GB); // of 32: 25 % used
    }

    static void storage(long free) {
        // ShadowStatFs reports 4096-byte blocks, so 32 × 262144 blocks make 32 GB. Dividing by
        // 4096 turns bytes into free blocks: 24 GB gives 6 291 456. Even 32 GB gives only 8 388
        // 608 blocks, which fits the int cast.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 32 * 262144, (int) (free / 4096), (int) (free / 4096));
    }

    /**
     * Drains every screen started during setup. After this, getNextStartedActivity sees only what
     * the test itself starts.
     */
    static MainActivity home() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        while (shadowOf(home).getNextStartedActivity() != null) ;
        return home;
    }

    /**
     * Page 1 is the warning card, and page 0 is the view without it.
     */
    static int page(MainActivity home) {
        return ((ViewPager) home.findViewById(R.id.main_viewpager)).getCurrentItem();
    }

    @Test
    public void gaugesShowTheDevicesMemoryAndStorage() throws Exception {
        final MainActivity home = home();
        // The percentages are not filled in right after setup, so the test polls for them.
        waitUntil(() -> text(home, R.id.tv_right_pro).equals("75") && text(home, R.id.tv_left_pro).equals("25"));
        assertEquals(75, ((MainRoundProgressBar) home.findViewById(R.id.pagerarc_process)).getProgress());
        // The total shown is totalMem, 4 GB. Storage shows used of total: 32 − 24 = 8 GB.
        assertEquals("4.0 GB", text(home, R.id.tv_right_size));
        assertEquals("8.0 GB/32.0 GB", text(home, R.id.pager_capacity));
        // the storage gauge is the dashed ring with its figure, not version A's empty arc
        assertEquals(android.view.View.GONE, home.findViewById(R.id.pager_arc_store).getVisibility());
        // The storage figure's grandparent view must be pager_arc_left.
        assertEquals(R.id.pager_arc_left, ((android.view.View) home.findViewById(R.id.tv_left_pro).getParent().getParent()).getId());
    }

    @Test
    public void tilesOpenTheirScreens() {
        MainActivity home = home();
        open(home, R.id.junkfiles, JunkActivity.class);
        open(home, R.id.phoneboost, PhoneBoostActivity.class);
        // The memory gauge opens the same screen as its tile, and so does the storage gauge at
        // pager_arc_left_click.
        open(home, R.id.pagerarc_process, PhoneBoostActivity.class);
        open(home, R.id.toolbox, ToolBoxActivity.class);
        open(home, R.id.appmanager, ApkManagerActivity2.class);
        open(home, R.id.lframelayout_enterfilemanager, LocalMediaActivity.class);
        open(home, R.id.pager_arc_left_click, LocalMediaActivity.class);
        open(home, R.id.lframelayout_enterbatterysaver, SaveBatteryActivity.class);
        home.findViewById(R.id.lframelayout_entercpu).performClick(); // (the cooler's own tests open it)
        next(home, CPUCoolerActivity.class);
        // With a clean time stored, the junk tile and the boost button both open the clean result
        // instead.
        SharedPreferencesConfig.SetNewTime(app, System.currentTimeMillis() + 120000); // cleaned just now
        open(home, R.id.junkfiles, ShowCleanActivity_Rub.class);
        open(home, R.id.main_lb_boostphone, ShowCleanActivity_Rub.class);
    }

    @Test
    public void scrollSnapsToTheToolsAndBack() throws Exception {
        MainActivity home = home();
        final MainScrollView scroll = (MainScrollView) home.findViewById(R.id.scrollview_main);
        // scrollRange is private and read by reflection, so renaming the field breaks this test.
        java.lang.reflect.Field field = MainActivity.class.getDeclaredField("scrollRange");
        field.setAccessible(true);
        int range = field.getInt(home); // the screen height less the status bar and header
        // The view cannot scroll past its content height less its own height, so the snap target
        // is capped there.
        final int bottom = Math.min(range, scroll.getChildAt(0).getHeight() - scroll.getHeight());
        // The thresholds are a sixth of the range. With a range of 1200, a drag to 205 snaps down,
        // 995 snaps back up, and 195 returns to 0 on release.
        scroll.scrollTo(0, range / 6 + 5); // a short drag down
        waitUntil(() -> scroll.getScrollY() >= bottom);
        Thread.sleep(50);
        scroll.scrollTo(0, range / 6 * 5 - 5); // a drag up
        waitUntil(() -> scroll.getScrollY() == 0);
        Thread.sleep(50);
        scroll.scrollTo(0, range / 6 - 5); // too short a drag down, then the finger lifts
        // The arguments are downTime, eventTime, action, x, y and metaState. Only the ACTION_UP
        // matters here.
        scroll.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        waitUntil(() -> scroll.getScrollY() == 0);
    }

    @Test
    public void warningCardOffersBoostOnceADay() {
        MainActivity home = home();
        // At 75 % memory use the pager opens on the warning card.
        assertEquals(1, page(home));
        assertEquals("Memory usage over 75%", text(home, R.id.pager_jinggao_tv));
        open(home, R.id.pager_jinggao_bt, PhoneBoostActivity.class);
        // A second home the same day gets no card, so the pager starts on page 0.
        assertEquals(0, page(home()));
    }

    @Test
    public void warningCardKeepsToTheCleanCooldowns() {
        // Storage now reads 8 GB free of 32, which is 75 % used. Because a boost was just done,
        // the card warns about space and leads to JunkActivity.
        storage(8 * GB); // 75 % used
        SharedPreferencesConfig.SetMemoryTime(app, System.currentTimeMillis() + 120000); // boosted just now
        MainActivity home = home();
        assertEquals("75% SPACE USED", text(home, R.id.pager_jinggao_tv));
        open(home, R.id.pager_jinggao_bt, JunkActivity.class);

        app.getSharedPreferences("syjs", 0).edit().clear().commit(); // a day later
        SharedPreferencesConfig.SetNewTime(app, System.currentTimeMillis() + 120000); // cleaned just now
        // With both cooldowns running, no card is offered.
        assertEquals(0, page(home()));
    }

    @Test
    public void backOpensTheExitDialog() {
        MainActivity home = home();
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit instanceof ExitDialog && exit.isShowing());
        open(exit.findViewById(R.id.ll_batter), home, SaveBatteryActivity.class);
        exit.findViewById(R.id.exit).performClick();
        // Exiting starts the launcher (CATEGORY_HOME) and dismisses the dialog.
        assertTrue(shadowOf(home).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertFalse(exit.isShowing());
    }

    /** Taps the top-right menu and in it the item id. */
    static void menu(MainActivity home, int id) {
        home.findViewById(R.id.header_right).performClick();
        // The popup is looked up through the application's shadow, not the activity's.
        PopupWindow menu = shadowOf(home.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        menu.getContentView().findViewById(id).performClick();
        // Lets the dismissal posted by the click run before the check below.
        ShadowLooper.idleMainLooper();
        assertFalse(menu.isShowing());
    }

    @Test
    public void menuSharesByQrCode() {
        MainActivity home = home();
        menu(home, R.id.lf_share);
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof ShareDialog && share.isShowing());
        QRCodeActivity qr = open(share.findViewById(R.id.lb_qrcode), home, QRCodeActivity.class);
        qr.findViewById(R.id.qrcode_back).performClick();
        assertTrue(qr.isFinishing());
        menu(home, R.id.lf_share);
        ShadowDialog.getLatestDialog().findViewById(R.id.lb_app).performClick();
        Intent text = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.welririo.cleanmaster"));
        menu(home, R.id.lf_rec);
        next(home, TuijianActivity.class);
        // Opening the recommendations clears their badge.
        assertFalse(LockPrefs.hasRecommendBadge(app));
        menu(home, R.id.lf_settings);
        next(home, SettingsActivity.class);
    }

    /** Waits for the worker threads until a dialog newer than before shows. */
    static Dialog nextDialog(final Dialog before) throws Exception {
        // A null before accepts any showing dialog. Otherwise the test waits for a different
        // dialog object.
        waitUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void updateCheckAsksTheServer() throws Exception {
        // The stub is set before home() because the check starts during setup.
        server.answer("/gonglue_xilie/ping.php", "{\"status\":1,\"update_url\":\"http://files.example/new.apk\"}");
        MainActivity home = home();
        // outside the store the home screen's own check goes through AutoUpdateManager
        waitUntil(() -> server.getRequests().contains("http://config.appconfig.example/gonglue_xilie/ping.php"
                + "?id=com.welririo.cleanmaster&version=1.3.8&is_android=1"));
        // the drawer's "Check for updates" asks again and offers the new version
        home.findViewById(R.id.lf_versions).performClick();
        Dialog update = nextDialog(null);
        assertEquals(home.getString(R.string.update_dialog_title), text(update, R.id.alertTitle));
        update.findViewById(R.id.button1).performClick();
        // The download address keeps only the host of update_url, not its new.apk path.
        assertEquals("http://files.example/upload_apk/201506/com.welririo.cleanmaster.apk",
                shadowOf(home).getNextStartedActivity().getDataString());
        // An accepted offer is not repeated for a little under twelve hours (43 000 000 ms).
        assertTrue(LockPrefs.getUpdateRemindTime(app) > System.currentTimeMillis() + 43000000L);

        server.answer("/gonglue_xilie/ping.php", "{\"status\":0}"); // no newer version
        home.findViewById(R.id.lf_versions).performClick();
        // Status 0 shows the current version in a new dialog.
        assertEquals("Current version is 1.5.4", text(nextDialog(update), R.id.message));
    }

    static String text(Dialog dialog, int id) {
        return ((android.widget.TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void storeBuildOffersTheStorePage() throws Exception {
        // With the store app present, the update dialog links to the store page and no ping
        // request is sent.
        install("com.android.vending");
        MainActivity home = home();
        Dialog update = nextDialog(null);
        assertEquals(home.getString(R.string.versions), text(update, R.id.alertTitle));
        update.findViewById(R.id.button1).performClick();
        assertTrue(shadowOf(home).getNextStartedActivity().getDataString().endsWith("details?id=com.welririo.cleanmaster"));
        assertFalse(server.getRequests().toString().contains("ping.php"));
    }

    @Test
    public void drawerOpensItsItems() throws Exception {
        ShadowSettings.setCanDrawOverlays(true); // app lock and beta need drawing over other apps
        install("com.android.vending"); // beta is a store page
        LockPrefs.setUpdateRemindTime(app, System.currentTimeMillis() + 60000); // no update dialog now
        MainActivity home = home();
        DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.drawer_layout);
        home.findViewById(R.id.header_left).performClick();
        // The drawer only moves while computeScroll is called: 60 frames of 16 ms, about a second.
        for (int frame = 0; frame < 60; frame++) { // the frames that slide the drawer in
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
        // The lock item must pass where_lock = 2.
        assertEquals(2, open(home, R.id.eight, SetPassWordActivity.class).getIntent().getIntExtra("where_lock", 0));
        open(home, R.id.filemanager, LocalMediaActivity.class);
        home.findViewById(R.id.cpu_cooler).performClick();
        next(home, CPUCoolerActivity.class);
        home.findViewById(R.id.lf_email).performClick();
        Intent mail = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("support@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        home.findViewById(R.id.lf_commemt).performClick();
        assertTrue(shadowOf(home).getNextStartedActivity().getDataString().endsWith("details?id=com.welririo.cleanmaster"));
        home.findViewById(R.id.lf_ldsb).performClick();
        assertTrue(shadowOf(home).getNextStartedActivity().getDataString().endsWith("details?id=com.callerapp.block"));
        home.findViewById(R.id.lf_gobeta).performClick();
        assertTrue(shadowOf(home).getNextStartedActivity().getDataString().endsWith("details?id=com.welririo.cleanmaster"));
        // The guide shows between 1500 and 1600 ms after the beta tap.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertFalse(ShadowDialog.getLatestDialog() instanceof FullscreenDialog);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // the guide comes over the store page
        assertTrue(ShadowDialog.getLatestDialog() instanceof FullscreenDialog);
        // (it closes itself when its hand has swiped three times, 3.6 s; Robolectric's runner of view
        // animations ends a repeating animation early, so that is not checked here)
    }
}
