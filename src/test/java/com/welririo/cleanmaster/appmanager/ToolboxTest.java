package com.welririo.cleanmaster.appmanager;

import static com.welririo.cleanmaster.appmanager.AppManagerTest.texts;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.garnorio.material.demo.activity.AatoUpActivity;
import com.garnorio.material.demo.activity.CPUCoolerActivity;
import com.garnorio.material.demo.activity.DeepCleanActivity;
import com.garnorio.material.demo.activity.MainActivity2;
import com.garnorio.material.demo.activity.MoveToSDCardActivity;
import com.garnorio.material.demo.activity.ShowBaimingdanApp;
import com.garnorio.material.demo.activity.ToolBoxActivity;
import com.ixmelia.liuliang.SaveBatteryActivity;
import com.ixmelia.wenjian.MoreActivity;
import com.melvavio.applock.InPutPassWordActivity;
import com.melvavio.applock.SetPassWordActivity;
import com.melvavio.utils.SharedPreferencesConfig;
import com.melvavio.whatsapp.WhatsAppActivity;
import com.velvatra.FileBrowerActivity;
import com.welririo.cleanmaster.R;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import appserver.AppServer;

/** Toolbox (MainActivity2's tile) and MoreActivity: each entry opens its screen; auto-start lists boot apps. */
@RunWith(RobolectricTestRunner.class)
public class ToolboxTest {
    /**
     * The Robolectric application that every shadow and preference in these tests is read from or
     * written to.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own AppServer, and tearDown stops it, so no server outlives its test.
        server = new AppServer();
        server.useAsProxy();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * MainActivity2 can start other screens during setup, so intents are skipped until the
     * ToolBoxActivity one. If it never comes, next becomes null and the loop throws
     * NullPointerException.
     */
    private Activity openToolbox() {
        Activity home = Robolectric.buildActivity(MainActivity2.class).setup().get();
        home.findViewById(R.id.toolbox).performClick();
        Intent next;
        do {
            next = shadowOf(home).getNextStartedActivity();
        } while (!next.getComponent().getClassName().equals(ToolBoxActivity.class.getName()));
        Activity toolbox = Robolectric.buildActivity(ToolBoxActivity.class, next).setup().get();
        // Drains whatever the toolbox started during setup, so the next started intent a test
        // reads is the one its tap caused.
        while (shadowOf(toolbox).getNextStartedActivity() != null) { }
        return toolbox;
    }

    /** Taps the entry and opens the screen it asks for; returns that screen. */
    private static Activity open(Activity from, int entry, Class<? extends Activity> expected) {
        from.findViewById(entry).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        // The entry's resource name is the failure message, so a failing entry is named in the
        // report.
        assertNotNull(from.getResources().getResourceEntryName(entry), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(expected, next).setup().get();
        // Runs work the new screen posted during setup before the caller inspects it.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void toolboxEntriesOpenTheirScreens() throws Exception {
        // With this folder the WhatsApp entry can be tapped; toolboxGates creates none and expects
        // the entry to be GONE.
        new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media").mkdirs();
        // Usage access is granted here, so the cooler and deep clean open at once instead of the
        // dialog toolboxGates expects.
        shadowOf((AppOpsManager) app.getSystemService(AppOpsManager.class)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        Activity toolbox = openToolbox();
        // LinkedHashMap keeps the taps in the order written; every tap is made on the same toolbox
        // instance.
        Map<Integer, Class<? extends Activity>> entries = new LinkedHashMap<>();
        entries.put(R.id.files, FileBrowerActivity.class);
        entries.put(R.id.lf_baimingdan, ShowBaimingdanApp.class);
        entries.put(R.id.lf_applock, SetPassWordActivity.class);
        entries.put(R.id.lf_ziqi, AatoUpActivity.class);
        entries.put(R.id.lf_cooler, CPUCoolerActivity.class);
        entries.put(R.id.lf_moveSDcard, MoveToSDCardActivity.class);
        entries.put(R.id.deep_clean, DeepCleanActivity.class);
        entries.put(R.id.battery, SaveBatteryActivity.class);
        entries.put(R.id.whatsapp, WhatsAppActivity.class);
        for (Map.Entry<Integer, Class<? extends Activity>> e : entries.entrySet()) {
            open(toolbox, e.getKey(), e.getValue());
        }
    }

    @Test
    public void moreEntriesOpenTheirScreens() throws Exception {
        Activity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        // Two MoreActivity entries lead to the same screens as the toolbox's whitelist and
        // auto-start entries.
        open(more, R.id.six_more, ShowBaimingdanApp.class);
        open(more, R.id.seven_more, AatoUpActivity.class);
    }

    /** Installs an app with a receiver for BOOT_COMPLETED. */
    private void installBootApp(String pkg, String label, boolean system) {
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = pkg;
        pi.applicationInfo.nonLocalizedLabel = label;
        // FLAG_SYSTEM decides which auto-start page lists the app: system apps on the second page,
        // others on the first.
        pi.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        ActivityInfo receiver = new ActivityInfo();
        receiver.packageName = pkg;
        receiver.name = pkg + ".BootReceiver";
        receiver.applicationInfo = pi.applicationInfo;
        shadowOf(app.getPackageManager()).installPackage(pi);
        shadowOf(app.getPackageManager()).addOrUpdateReceiver(receiver);
        // Only this filter makes the receiver resolve for BOOT_COMPLETED; an app without it, like
        // Quiet, is listed nowhere.
        shadowOf(app.getPackageManager()).addIntentFilterForReceiver(new ComponentName(pkg, receiver.name),
                new IntentFilter(Intent.ACTION_BOOT_COMPLETED));
    }

    @Test
    public void autoStartListsTheAppsThatStartAtBoot() throws Exception {
        installBootApp("com.example.alarm", "Alarm", false);
        installBootApp("com.android.sync", "Sync", true);
        // Quiet has no boot receiver, so it must appear on neither page.
        AppManagerTest.install("com.example.quiet", "Quiet", 1024);
        Activity autoStart = open(openToolbox(), R.id.lf_ziqi, AatoUpActivity.class);
        // Page 0 holds the user apps and page 1 the system apps, as the asserts below read them.
        ViewGroup pager = autoStart.findViewById(R.id.vp_aoto);
        List<String> user = texts(pager.getChildAt(0));
        List<String> system = texts(pager.getChildAt(1));
        assertTrue(user.toString(), user.contains("Alarm") && !user.contains("Sync") && !user.contains("Quiet"));
        assertTrue(system.toString(), system.contains("Sync") && !system.contains("Alarm"));
    }

    /** Without usage access the cooler and deep clean ask for it; with a password the app lock asks for it. */
    @Test
    public void toolboxGates() throws Exception {
        // With a password saved, the app lock entry opens the password prompt instead of
        // SetPassWordActivity.
        SharedPreferencesConfig.SetPassWord(app, "1234");
        // MODE_DEFAULT is treated as not granted, so the cooler and deep clean show the dialog.
        shadowOf((AppOpsManager) app.getSystemService(AppOpsManager.class)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_DEFAULT);
        Activity toolbox = openToolbox();
        assertEquals(View.GONE, toolbox.findViewById(R.id.whatsapp).getVisibility());
        open(toolbox, R.id.lf_applock, InPutPassWordActivity.class);
        for (int entry : new int[] { R.id.lf_cooler, R.id.deep_clean }) {
            toolbox.findViewById(entry).performClick();
            Dialog ask = ShadowDialog.getLatestDialog();
            assertTrue(ask.isShowing());
            // While the dialog shows, the tap itself must not have started anything.
            assertNull(shadowOf(toolbox).getNextStartedActivity());
            ask.findViewById(R.id.bt_gotit1).performClick();
            assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS,
                    shadowOf(toolbox).getNextStartedActivity().getAction());
        }
    }
}
