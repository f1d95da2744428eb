package com.welririo.cleanmaster.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.graphics.*;
import android.os.*;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.*;
import android.widget.*;

import com.example.filebrowerapp.*;
import com.garnorio.material.demo.activity.*;
import com.garnorio.material.dialog.*;
import com.ixmelia.dialog.*;
import com.ixmelia.liuliang.*;
import com.melvavio.applock.*;
import com.melvavio.utils.*;
import com.melvavio.whatsapp.*;
import com.pribelio.supercleanmaster.widget.circleprogress.*;
import com.welririo.cleanmaster.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowWebView;

import appserver.AppServer;

/** The home screen MainActivity2, from the app's start: first run, gauges, tiles, warning card, menus, exit. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private Context c;
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        c = RuntimeEnvironment.getApplication();
        server = new AppServer(); // ping.php answers 404: no update, no promotion
        server.useAsProxy();
        // jg_num is static and outlives the activity, so it is reset before each test.
        MainActivity2.jg_num = 0;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The device: free and total RAM in MB, free and total 4 KB blocks of the phone's storage. */
    private void device(long freeMb, long totalMb, int freeBlocks, int blocks) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // Shifting left by 20 turns megabytes into bytes: 2560 MB gives 2684354560.
        info.availMem = freeMb << 20;
        info.totalMem = totalMb << 20;
        shadowOf((ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
        // Free and available blocks get the same count. At 4 KB a block, 4194304 blocks are 16 GB.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), blocks, freeBlocks, freeBlocks);
    }

    /** The home screen of a user past the first run, once its start-up scan has set the warning card. */
    static MainActivity2 home(Context c) throws Exception {
        // These flags put the user past the first run, so no start page, guide or hint gets in the
        // way.
        SharedPreferencesConfig.SetIsFirstEnter(c, false);
        SharedPreferencesConfig.SetIsCheckJunk(c, false);
        SharedPreferencesConfig.SetHomeToTop(c, false);
        MainActivity2 home = Robolectric.buildActivity(MainActivity2.class).setup().get();
        // The start-up scan leaves SYJS non-zero when it is done. This waits up to 200 rounds of
        // 10 ms, about 2 s, and ends without failing if the scan never finishes. Because it stops
        // at a non-zero SYJS, callers reset SYJS to 0 when they need a fresh scan.
        for (int i = 0; i < 200 && SharedPreferencesConfig.GetSYJS(c) == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return home;
    }

    static String text(Object screen, int id) {
        // Accepts a View or an Activity; anything else throws ClassCastException.
        View root = screen instanceof View ? (View) screen : ((android.app.Activity) screen).getWindow().getDecorView();
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private Class<?> opened(android.app.Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        // getActivityInfo throws NameNotFoundException for an undeclared activity, so the test
        // fails here. If nothing was started, or the intent is implicit, it fails with a
        // NullPointerException.
        c.getPackageManager().getActivityInfo(next.getComponent(), 0); // declared in the manifest
        return Class.forName(next.getComponent().getClassName());
    }

    @Test
    public void firstRunShowsStartPageThenEachGuideOnce() throws Exception {
        // The first resume opens only the start page. Each later pause and resume brings the next
        // step: the toolbox guide, then the to-top hint, then nothing.
        ActivityController<MainActivity2> start = Robolectric.buildActivity(MainActivity2.class).setup();
        MainActivity2 home = start.get();
        Intent first = shadowOf(home).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), first.getComponent().getClassName());
        StartActivity page = Robolectric.buildActivity(StartActivity.class, first).setup().get();
        page.findViewById(R.id.start_bt).performClick();
        assertTrue(page.isFinishing());

        start.pause().resume(); // back on the home screen: the toolbox guide
        assertNull(shadowOf(home).getNextStartedActivity());
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide instanceof ToolBoxDialogGudie && guide.isShowing());
        guide.findViewById(R.id.toolboxguide_dialog).performClick();
        assertFalse(guide.isShowing());

        start.pause().resume(); // then the "to top" hint
        View toTop = home.findViewById(R.id.main_totop);
        assertEquals(View.VISIBLE, home.findViewById(R.id.homell_scroll).getVisibility());
        assertNotNull(toTop.getAnimation());
        // With the hint's animation cleared, the last resume can show that no new one starts.
        toTop.clearAnimation();

        start.pause().resume(); // and then nothing more
        assertNull(shadowOf(home).getNextStartedActivity());
        // A single dialog shown over the whole run proves the guide came only once.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertNull(toTop.getAnimation());
    }

    @Test
    public void gaugesShowMemoryAndStorageOfTheDevice() throws Exception {
        // RAM used is (4096 - 2560) / 4096 = 37.5 %. Storage used is 6 of 16 GB, also 37.5 %, so
        // both gauges settle at 37.
        device(2560, 4096, 2621440, 4194304); // RAM 37 % used; storage 6 GB of 16 GB used
        MainActivity2 home = home(c);
        assertEquals("6.0GB/16.0GB", text(home, R.id.pager_capacity));
        ArcProgress memory = (ArcProgress) home.findViewById(R.id.pagerarc_process);
        ArcProgress storage = (ArcProgress) home.findViewById(R.id.pager_arc_store);
        // The arcs animate upward. This waits up to 300 rounds of 10 ms, about 3 s.
        for (int i = 0; i < 300 && (memory.getProgress() < 37 || storage.getProgress() < 37); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A further 100 ms shows the arcs stop at 37 and do not run past it.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(37, memory.getProgress());
        assertEquals(37, storage.getProgress());
        assertEquals(View.GONE, home.findViewById(R.id.dashedcircularpb).getVisibility()); // version B's ring
        assertEquals(View.GONE, home.findViewById(R.id.phone_boost_red).getVisibility());
    }

    @Test
    public void gaugeRules() throws Exception {
        // a removable card counts with the phone's storage; full memory and storage put red figures on the tiles
        device(200, 4096, 100000, 1000000);
        // RAM used is 3896 of 4096 MB, 95 %. The phone has 1000000 blocks of 4 KB, about 3.8 GB,
        // with 0.4 GB free. The card adds 3.8 GB with none free, so 7.2 of 7.6 GB is used, also 95
        // %.
        File card = Environment.getExternalStorageDirectory();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStorageRemovable(card, true);
        ShadowStatFs.registerStats(card, 1000000, 0, 0);
        MainActivity2 home = home(c);
        assertEquals("95%", text(home, R.id.phone_boost_red));
        assertEquals(View.VISIBLE, home.findViewById(R.id.phone_boost_red).getVisibility());
        assertEquals("95%", text(home, R.id.junk_files_red));
        assertEquals("7.2GB/7.6GB", text(home, R.id.pager_capacity));

        // just after a boost the memory figure is 20 points lower, and no red figure shows
        SharedPreferencesConfig.SetMemoryTime(c, System.currentTimeMillis() + 120000);
        // Both stamps sit 120000 ms (two minutes) past now, which the screen treats as a boost and
        // a clean just done.
        SharedPreferencesConfig.SetNewTime(c, System.currentTimeMillis() + 120000);
        // SYJS is still set from the first call, so home() returns without waiting for another
        // scan.
        home = home(c);
        assertEquals(View.GONE, home.findViewById(R.id.phone_boost_red).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.junk_files_red).getVisibility());
    }

    @Test
    public void tilesOpenTheirScreens() throws Exception {
        MainActivity2 home = home(c);
        // tiles and screens pair by index. Each gauge opens the same screen as its matching tile.
        int[] tiles = { R.id.junkfiles, R.id.phoneboost, R.id.pagerarc_process, R.id.recom_cooler, R.id.recom_batery,
                R.id.appmanager, R.id.toolbox, R.id.recom_filemanager, R.id.pager_arc_left, R.id.gift };
        Class<?>[] screens = { JunkActivity.class, PhoneBoostActivity.class, PhoneBoostActivity.class,
                CPUCoolerActivity.class, SaveBatteryActivity.class, ApkManagerActivity2.class, ToolBoxActivity.class,
                AllKindsOfFile.class, AllKindsOfFile.class, ChapingActivity.class };
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            assertEquals(screens[i], opened(home));
        }
    }

    @Test
    public void tileRules() throws Exception {
        // right after a clean or a boost the tiles show the result screens
        SharedPreferencesConfig.SetNewTime(c, System.currentTimeMillis() + 120000);
        SharedPreferencesConfig.SetMemoryTime(c, System.currentTimeMillis() + 120000);
        MainActivity2 home = home(c);
        home.findViewById(R.id.junkfiles).performClick();
        assertEquals(ShowCleanActivity_Rub.class, opened(home));
        home.findViewById(R.id.phoneboost).performClick();
        assertEquals(ShowCleanActivity_Rom.class, opened(home));

        // without usage access the cooler first guides the user to the setting; cancelling goes on to the cooler
        shadowOf((AppOpsManager) c.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), c.getPackageName(), AppOpsManager.MODE_IGNORED);
        // MODE_IGNORED for GET_USAGE_STATS is the state without usage access.
        home.findViewById(R.id.recom_cooler).performClick();
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide instanceof Version5Dialog && guide.isShowing());
        guide.findViewById(R.id.bt_cancel1).performClick();
        assertEquals(CPUCoolerActivity.class, opened(home));
        // The drawer's cooler entry goes straight to the usage access setting and shows
        // Version5Dialog3.
        home.findViewById(R.id.cpu_cooler).performClick();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
        assertTrue(ShadowDialog.getLatestDialog() instanceof Version5Dialog3);
    }

    @Test
    public void warningCardShowsItsCaseAndOpensItsScreen() throws Exception {
        // Memory is (4096 - 1024) / 4096 = 75 % used and storage 25 % used, so only the memory
        // case applies.
        device(1024, 4096, 3000000, 4000000); // memory 75 %
        MainActivity2 home = home(c);
        View card = home.findViewById(R.id.pager_jinggao_bt);
        assertEquals("Memory usage over 75%", text(home, R.id.pager_jinggao_tv));
        assertEquals("Check to boost", text(home, R.id.pager_jinggao_bt));
        card.performClick();
        assertEquals(PhoneBoostActivity.class, opened(home));

        // Swapped: memory is 25 % used and storage 75 % used.
        device(3072, 4096, 1000000, 4000000); // storage 75 %
        // Clearing SYJS also makes home() wait for the new scan instead of returning at once.
        SharedPreferencesConfig.SetSYJS(c, 0); // a day later
        SharedPreferencesConfig.SetCCJS(c, 0);
        home = home(c);
        assertEquals("75% SPACE USED", text(home, R.id.pager_jinggao_tv));
        home.findViewById(R.id.pager_jinggao_bt).performClick();
        assertEquals(JunkActivity.class, opened(home));

        File images = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/WhatsApp Images");
        images.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(images, "IMG-1.jpg"));
        // 3 * 1024 * 1024 bytes is the 3.0MB the card reports.
        out.write(new byte[3 * 1024 * 1024]);
        out.close();
        SharedPreferencesConfig.SetSYJS(c, 0);
        SharedPreferencesConfig.SetCCJS(c, 0);
        home = home(c);
        // Storage is still 75 % used, yet the card shows the found images, so this case comes
        // before the storage one.
        assertEquals("3.0MB Found", text(home, R.id.pager_jinggao_tv));
        home.findViewById(R.id.pager_jinggao_bt).performClick();
        assertEquals(WhatsAppActivity.class, opened(home));
    }

    @Test
    public void drawerAndPageDots() throws Exception {
        device(1024, 4096, 3000000, 4000000); // the warning card makes two pages
        MainActivity2 home = home(c);
        ImageView[] dots = { home.findViewById(R.id.imageView1_pager), home.findViewById(R.id.imageView2_pager) };
        assertEquals(View.VISIBLE, home.findViewById(R.id.pager_yuandian).getVisibility());
        // The screen opens on the second page, the warning card, whose dot is the filled one.
        assertEquals(R.drawable.circle_main_pager_true, shadowOf(dots[1].getDrawable()).getCreatedFromResId());
        ((ViewPager) home.findViewById(R.id.main_viewpager)).setCurrentItem(0);
        assertEquals(R.drawable.circle_main_pager_true, shadowOf(dots[0].getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.circle_main_pager_false, shadowOf(dots[1].getDrawable()).getCreatedFromResId());

        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        home.findViewById(R.id.header_left).performClick();
        // The drawer only slides while frames are drawn.
        frames(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
        home.findViewById(R.id.filemanager).performClick();
        assertEquals(AllKindsOfFile.class, opened(home));
        home.findViewById(R.id.eight).performClick(); // app lock: no password yet
        assertEquals(SetPassWordActivity.class, opened(home));
        // With a password stored, the app-lock entry opens the password prompt instead of the
        // setup.
        SharedPreferencesConfig.SetPassWord(c, "1234");
        home.findViewById(R.id.eight).performClick();
        assertEquals(InPutPassWordActivity.class, opened(home));
        home.findViewById(R.id.cpu_cooler).performClick();
        assertEquals(CPUCoolerActivity.class, opened(home));
        // Opening a screen from the drawer also closes the drawer.
        frames(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.LEFT));
    }

    /** The frames the host draws while the drawer slides. */
    private static void frames(View view) {
        // Draws the whole window into an off-screen bitmap. The view must already be laid out,
        // since createBitmap throws on a zero width or height.
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        // 40 frames of 16 ms give the drawer 640 ms to finish sliding.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            view.getRootView().draw(canvas);
        }
    }

    @Test
    public void menuItemsSendTheirIntents() throws Exception {
        MainActivity2 home = home(c);
        home.findViewById(R.id.header_right).performClick();
        // The popup is tracked by the application's shadow, not the activity's.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        View items = menu.getContentView();

        items.findViewById(R.id.lf_commemt).performClick(); // rate
        assertEquals("https://play.google.com/store/apps/details?id=com.welririo.cleanmaster",
                shadowOf(home).getNextStartedActivity().getDataString());
        items.findViewById(R.id.lf_share).performClick();
        // Share and mail go through a chooser, and the real intent is its EXTRA_INTENT.
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.welririo.cleanmaster"));
        items.findViewById(R.id.lf_email).performClick();
        Intent mail = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("feedback@cleaner.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        items.findViewById(R.id.lf_settings).performClick();
        assertEquals(SettingsActivity.class, opened(home));
        items.findViewById(R.id.lf_versions).performClick();
        assertEquals("Current version is 1.3.8", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.message));

        assertEquals(View.VISIBLE, items.findViewById(R.id.recommend_bottom).getVisibility()); // red dot until seen
        items.findViewById(R.id.lf_rec).performClick();
        assertEquals(View.GONE, items.findViewById(R.id.recommend_bottom).getVisibility());
        Intent recommend = shadowOf(home).getNextStartedActivity();
        TuijianActivity list = Robolectric.buildActivity(TuijianActivity.class, recommend).setup().get();
        android.widget.ListView rows = list.findViewById(R.id.lv_tuijian);
        // The shadow has to populate the ListView before getChildAt returns rows.
        shadowOf(rows).populateItems();
        assertEquals(10, rows.getCount());
        assertEquals("Battery Saver", text(rows.getChildAt(1), R.id.tv_name));
        rows.getChildAt(1).findViewById(R.id.lf).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.aioapp.battery&hl=en",
                shadowOf(list).getNextStartedActivity().getDataString());
        list.findViewById(R.id.LIB_tuijian).performClick();
        assertTrue(list.isFinishing());
        // The menu is dismissed only once the main looper runs after the list closes.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(menu.isShowing());
    }

    @Test
    public void giftOpensItsPageAndRestsTwoHours() throws Exception {
        ActivityController<MainActivity2> start = Robolectric.buildActivity(MainActivity2.class);
        // Only the first-run flag is cleared and no scan is awaited, because the gift tile is read
        // right after setup.
        SharedPreferencesConfig.SetIsFirstEnter(c, false);
        MainActivity2 home = start.setup().get();
        home.findViewById(R.id.gift).performClick();
        Intent gift = shadowOf(home).getNextStartedActivity();
        // The gift hides as soon as it is clicked and stays hidden across resumes until ClickTime
        // has passed.
        assertEquals(View.GONE, home.findViewById(R.id.gift).getVisibility());
        ChapingActivity page = Robolectric.buildActivity(ChapingActivity.class, gift).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // no ad comes: the page closes
        assertTrue(page.isFinishing());
        start.pause().resume();
        assertEquals(View.GONE, home.findViewById(R.id.gift).getVisibility());
        // A ClickTime one millisecond in the past ends the rest, as two hours passing would.
        SharedPreferencesConfig.SetClickTime(c, System.currentTimeMillis() - 1); // two hours later
        start.pause().resume();
        assertEquals(View.VISIBLE, home.findViewById(R.id.gift).getVisibility());
    }

    @Test
    public void ratingPageShowsTheStorePage() throws Exception {
        Intent push = new Intent(c, Give_Rating_Activity.class).putExtra("myid", "com.aioapp.battery");
        Give_Rating_Activity page = Robolectric.buildActivity(Give_Rating_Activity.class, push).setup().get();
        ShadowWebView web = shadowOf((android.webkit.WebView) page.findViewById(R.id.mywebview));
        assertEquals("https://play.google.com/store/apps/details?id=com.aioapp.battery", web.getLastLoadedUrl());
        page.findViewById(R.id.header_left_jpush).performClick();
        assertEquals(MainActivity2.class, opened(page));
        assertTrue(page.isFinishing());
    }

    @Test
    public void backKeyShowsExitDialog() throws Exception {
        MainActivity2 home = home(c);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        home.dispatchKeyEvent(back);
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit instanceof ExitDialog && exit.isShowing());
        // No only closes the dialog. The second back shows the same dialog instance again.
        exit.findViewById(R.id.btn_no1).performClick();
        assertFalse(exit.isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());
        home.dispatchKeyEvent(back);
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.btn_ok1).performClick();
        assertFalse(exit.isShowing());
        // OK leaves for the launcher by starting a CATEGORY_HOME intent.
        assertTrue(shadowOf(home).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }
}
