package com.welririo.cleanmaster.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.PackageInfo;
import android.os.*;

import com.garnorio.material.demo.activity.*;
import com.garnorio.material.dialog.*;
import com.melvavio.utils.*;
import com.welririo.cleanmaster.R;
import com.zenvatro.permanent.MyService;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

import appserver.AppServer;

/** The update check and promotion (ping.php) and the statistics, answered by the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class ServerTest {

    private static final String PING = "/gonglue_xilie/ping.php";
    private Context c;
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        c = RuntimeEnvironment.getApplication();
        server = new AppServer();
        server.useAsProxy();
        install("com.android.vending"); // the Play Store build
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void install(String name) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        shadowOf(c.getPackageManager()).installPackage(info);
    }

    private static String reply(int inControl, String updateUrl, String imgUrl) {
        // in_control 0 lets the update and promotion prompts show, and 1 holds them back. An empty
        // imgUrl makes the promotion a dialog instead of a page.
        return "{\"status\":1,\"in_control\":" + inControl + ",\"update_url\":\"" + updateUrl
                + "\",\"big_ad_interval\":\"0\",\"neitui_list\":[{\"headline\":\"Try Gallery\",\"description\":\"A new gallery\","
                + "\"thumb_url\":\"\",\"url\":\"http://market.example/gallery\",\"url_scheme\":\"com.aioapp.gallery\","
                + "\"img_url\":\"" + imgUrl + "\"}]}";
    }

    /** Waits until the server got its n-th request for path. */
    private void waitFor(String path, int n) throws Exception {
        // Waits up to 300 rounds of 10 ms, about 3 s. The count must then equal n exactly, so an
        // extra request fails too.
        for (int i = 0; i < 300 && requests(path) < n; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(path, n, requests(path));
        Thread.sleep(200); // the app reads the reply
    }

    private int requests(String path) {
        int n = 0;
        // Matching is by substring over every recorded URL, query strings included.
        for (String url : server.getRequests()) if (url.contains(path)) n++;
        return n;
    }

    @Test
    public void updateDialogThenPromotionPage() throws Exception {
        server.answer(PING, reply(0, "http://files.example/cleaner.apk", "http://img.example/gallery.png"));
        server.answer("/gallery.png", new byte[] { (byte) 0x89, 'P', 'N', 'G' });
        MainActivity2 home = HomeTest.home(c);
        waitFor(PING, 1);
        // The first recorded request is the ping, carrying the package id, version and platform
        // flag.
        assertTrue(server.getRequests().get(0).endsWith("ping.php?id=com.welririo.cleanmaster&version=1.3.8&is_android=1"));
        // The update dialog comes on a delay, and 5 s of looper time is enough for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update instanceof LAlertDialog && update.isShowing());
        assertEquals("New version", HomeTest.text(update.getWindow().getDecorView(), R.id.alertTitle));
        update.findViewById(R.id.button1).performClick();
        assertEquals("http://files.example/cleaner.apk", shadowOf(home).getNextStartedActivity().getDataString());

        // Another 10 s of looper time brings the promotion page after the update dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Intent promo = shadowOf(home).getNextStartedActivity();
        assertEquals(NeituiActivity.class.getName(), promo.getComponent().getClassName());
        NeituiActivity page = Robolectric.buildActivity(NeituiActivity.class, promo).setup().get();
        waitFor("/gallery.png", 1);
        page.findViewById(R.id.iv_neitui).performClick();
        assertEquals("http://market.example/gallery", shadowOf(page).getNextStartedActivity().getDataString());
        assertTrue(page.isFinishing());
    }

    @Test
    public void promotionRules() throws Exception {
        // without a picture the promotion is a dialog with its headline; OK opens its page
        server.answer(PING, reply(0, "", ""));
        MainActivity2 home = HomeTest.home(c);
        waitFor(PING, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        Dialog promo = ShadowDialog.getLatestDialog();
        assertEquals("Try Gallery", HomeTest.text(promo.getWindow().getDecorView(), R.id.alertTitle));
        assertEquals("A new gallery", HomeTest.text(promo.getWindow().getDecorView(), R.id.message));
        promo.findViewById(R.id.button1).performClick();
        assertEquals("http://market.example/gallery", shadowOf(home).getNextStartedActivity().getDataString());

        // the server holds the prompts back (in_control 1), or the promoted app is installed: nothing shows
        for (int i = 0; i < 2; i++) {
            // Clears earlier dialogs, so a null latest dialog means none showed this round.
            ShadowDialog.reset();
            // For i = 0, in_control 1 holds the prompts back. For i = 1, in_control is 0 but the
            // promoted package is installed.
            server.answer(PING, reply(1 - i, "", "http://img.example/gallery.png"));
            if (i == 1) install("com.aioapp.gallery");
            home = Robolectric.buildActivity(MainActivity2.class).setup().get();
            // Pings accumulate over the test: one from the first screen, then one from each new
            // screen.
            waitFor(PING, 2 + i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
            assertNull(ShadowDialog.getLatestDialog());
            assertNull(shadowOf(home).getNextStartedActivity());
        }

        // an entry without the picture field is a dialog too
        shadowOf(c.getPackageManager()).removePackage("com.aioapp.gallery");
        // The img_url key is dropped entirely rather than left empty. The promoted package was
        // removed first, so the promotion is allowed again.
        server.answer(PING, reply(0, "", "").replace(",\"img_url\":\"\"", ""));
        Robolectric.buildActivity(MainActivity2.class).setup();
        waitFor(PING, 4);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals("Try Gallery", HomeTest.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.alertTitle));
    }

    @Test
    public void statisticsReachTheServer() throws Exception {
        HomeTest.home(c);
        // The "traffic" broadcast sends a hit and opens the home screen from the application
        // context.
        c.sendBroadcast(new Intent("traffic"));
        shadowOf(Looper.getMainLooper()).idle();
        waitFor("hits.php?type=cleaner_push&action=cleaner_datausage_click", 1);
        assertEquals(MainActivity2.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // the background service reports how long the app has been installed: here two hours
        c.getSharedPreferences("uninstall_ratio", 0).edit().putInt("uninstall_first", 1).commit();
        // 2 * 3600 * 1000 = 7200000 ms, which is reported as 7200 s.
        SharedPreferencesConfig.SetinstallTime(c, System.currentTimeMillis() - 2 * 3600 * 1000);
        Robolectric.buildService(MyService.class).create();
        waitFor("user_active_detection_info.php", 1);
        assertTrue(server.getRequests().get(server.getRequests().size() - 1).contains("\"duratin\":7200"));
    }
}
