package com.welririo.cleanmaster.versionb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;

import com.garnorio.material.demo.activity.MainActivity;
import com.melvavio.aiojuzhen.BatteryLauncher_Activity;
import com.melvavio.aiojuzhen.Browser_Youtube_Activity;
import com.melvavio.aiojuzhen.CallerLanucherActivity;

/** The launcher shortcuts: each opens its app when installed, else its APK, store page or download. */
public class ShortcutsBTest extends VersionB {

    /** Installs pkg with a launcher activity. */
    static void installApp(String pkg) {
        VersionB.install(pkg);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        // The package alone has no activity. The MAIN/LAUNCHER filter on pkg.Main is what lets the
        // package manager find a launcher activity for it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    /** The home screen asks the launcher for its shortcuts; returns the one named so. */
    Intent shortcut(String name) {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Robolectric records broadcasts instead of delivering them. The list keeps the broadcasts
        // of earlier builds in the same test, so a later call still finds a shortcut the home
        // screen no longer offers.
        for (Intent broadcast : shadowOf(app).getBroadcastIntents()) {
            if (name.equals(broadcast.getStringExtra(Intent.EXTRA_SHORTCUT_NAME))) {
                return broadcast.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
            }
        }
        throw new AssertionError("no shortcut " + name);
    }

    /** Taps the shortcut: the screen opens what it opens and goes. */
    static Intent tap(Intent shortcut, Class<? extends Activity> cls) {
        // Each tap builds a fresh screen, so it sees the installed apps and saved files as they
        // are now.
        Activity screen = Robolectric.buildActivity(cls, shortcut).setup().get();
        assertTrue(screen.isFinishing());
        // This removes the intent from the queue and gives null if the screen started nothing.
        return shadowOf(screen).getNextStartedActivity();
    }

    static void apk(String name) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "AIOSWF");
        dir.mkdirs();
        // Files.copy throws if the file already exists, so each name can be used only once per
        // test.
        Files.copy(Paths.get("target/cleanmaster-res.apk"), new File(dir, name).toPath()); // any valid APK
    }

    @Test
    public void youtubeShortcut() throws Exception {
        // Each step keeps what the previous one added, so the order checks priority: installed app
        // over saved APK over store page.
        Intent shortcut = shortcut("YouTube Downloader");
        assertEquals("https://play.google.com/store/apps/details?id=com.ayamob.video",
                tap(shortcut, Browser_Youtube_Activity.class).getDataString());
        apk("youtube.apk");
        Intent installer = tap(shortcut, Browser_Youtube_Activity.class);
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertTrue(installer.getDataString().endsWith("/AIOSWF/youtube.apk"));
        installApp("com.ayamob.video");
        assertEquals("com.ayamob.video", tap(shortcut, Browser_Youtube_Activity.class).getComponent().getPackageName());
    }

    @Test
    public void callerShortcut() throws Exception {
        installApp("com.android.vending"); // the home screen offers it only with the store and without the app
        Intent store = tap(shortcut("Caller ID"), CallerLanucherActivity.class);
        assertEquals("com.google.android.finsky.activities.LaunchUrlHandlerActivity", store.getComponent().getClassName());
        assertEquals("market://details?id=com.jalnotia.callerid", store.getDataString());
        installApp("com.jalnotia.callerid");
        assertEquals("com.jalnotia.callerid",
                tap(shortcut("Caller ID"), CallerLanucherActivity.class).getComponent().getPackageName());
    }

    @Test
    public void batteryShortcut() throws Exception {
        Intent shortcut = new Intent(app, BatteryLauncher_Activity.class); // no screen creates it: the host starts it
        assertEquals("http://apk.example/upload_apk/201511/com.axapp.batterysaver.apk",
                tap(shortcut, BatteryLauncher_Activity.class).getDataString());
        // The order checks priority: installed app over saved APK over store app over direct
        // download.
        installApp("com.android.vending");
        assertEquals("market://details?id=com.axapp.batterysaver",
                tap(shortcut, BatteryLauncher_Activity.class).getDataString());
        apk("battery.apk");
        assertTrue(tap(shortcut, BatteryLauncher_Activity.class).getDataString().endsWith("/AIOSWF/battery.apk"));
        installApp("com.axapp.batterysaver");
        assertEquals("com.axapp.batterysaver",
                tap(shortcut, BatteryLauncher_Activity.class).getComponent().getPackageName());
    }
}
