package com.welririo.cleanmaster.appmanager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.garnorio.material.demo.activity.UnInstallActivity;
import com.ixmelia.wenjian.AnzhuangActivity;
import com.welririo.cleanmaster.R;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The install and uninstall watcher GetBroadcast (declared for the host's package broadcasts). */
@RunWith(RobolectricTestRunner.class)
public class WatcherTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final File sd = Environment.getExternalStorageDirectory();

    /**
     * The host's broadcast for a package, delivered as the host delivers it to the receivers the manifest
     * declares for it (Robolectric registers manifest receivers without their data scheme, so they would
     * miss a package: broadcast); returns the screen the watcher opens for it (null: none).
     */
    private Intent broadcast(String action, String pkg) throws Exception {
        // The package: URI carries the package name, as the platform's package broadcasts do.
        Intent intent = new Intent(action, Uri.parse("package:" + pkg));
        // setPackage limits the query to this app's own receivers, so other packages' receivers
        // cannot match.
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(
                new Intent(intent).setPackage(app.getPackageName()), 0);
        // Exactly one watcher must handle the action; with more, the test could not tell which one
        // ran.
        assertEquals(1, receivers.size());
        // The receiver is created with its no-argument constructor and called directly, as the
        // host would deliver the broadcast.
        BroadcastReceiver receiver = (BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name)
                .getDeclaredConstructor().newInstance();
        receiver.onReceive(app, intent);
        shadowOf(Looper.getMainLooper()).idle();
        // Null when the watcher opened no screen.
        return shadowOf(app).getNextStartedActivity();
    }

    /** The text of the latest icon toast (TipsToast2). */
    static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tips_msg)).getText().toString();
    }

    @Test
    public void installOffersToDeleteTheApkAndUninstallCleansLeftovers() throws Exception {
        File apk = Apks.build(new File(sd, "Download/game.apk"), "com.example.game", "Game");
        // 2 * 1024 * 1024 = 2,097,152 bytes, which both prompts below are expected to show as
        // 2.0MB.
        AppManagerTest.install("com.example.game", "Game", 2 * 1024 * 1024);
        Intent next = broadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.game");
        assertEquals(AnzhuangActivity.class.getName(), next.getComponent().getClassName());
        Activity offer = Robolectric.buildActivity(AnzhuangActivity.class, next).setup().get();
        assertEquals("Game installed, you can delete its unneeded apk file to save 2.0MB.",
                ((TextView) offer.findViewById(R.id.activity_anzhuang_message)).getText().toString());
        offer.findViewById(R.id.activity_btn_anzhuang_ok).performClick();
        // OK deletes the APK and closes the offer.
        assertFalse(apk.exists());
        assertTrue(offer.isFinishing());

        File data = new File(sd, "Android/data/com.example.game/files/save.dat");
        data.getParentFile().mkdirs();
        assertTrue(data.createNewFile());
        // Another package's data folder must survive the cleanup.
        File other = new File(sd, "Android/data/com.example.other");
        other.mkdirs();
        // The package is deleted before PACKAGE_REMOVED, as on a device where the app is already
        // gone when the broadcast arrives.
        shadowOf(app.getPackageManager()).deletePackage("com.example.game");
        next = broadcast(Intent.ACTION_PACKAGE_REMOVED, "com.example.game");
        assertEquals(UnInstallActivity.class.getName(), next.getComponent().getClassName());
        Activity leftovers = Robolectric.buildActivity(UnInstallActivity.class, next).setup().get();
        assertEquals("Game left 2.0MB residual files,we recommend cleanup now.",
                ((TextView) leftovers.findViewById(R.id.descriptiontv)).getText().toString());
        leftovers.findViewById(R.id.cleanerupdate).performClick();
        // The whole Android/data folder of the package goes, not only the file created in it.
        assertFalse(new File(sd, "Android/data/com.example.game").exists());
        assertTrue(other.exists());
        assertEquals("Residual files deleted successfully.", toastText());
    }

    /**
     * "Don't ask again" deletes the next installer APK at once; without an installer APK nothing is offered;
     * the lock prompt is posted at most once in 12 hours.
     */
    @Test
    public void installRules() throws Exception {
        File apk = Apks.build(new File(sd, "Download/game.apk"), "com.example.game", "Game");
        AppManagerTest.install("com.example.game", "Game", 1024);
        Activity offer = Robolectric.buildActivity(AnzhuangActivity.class,
                broadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.game")).setup().get();
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // The install posts one notification; cancelAll below clears it so the later count shows
        // whether it was posted again.
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        ((CheckBox) offer.findViewById(R.id.cb_anzhuang)).setChecked(true);
        // With "Don't ask again" checked, Cancel still keeps this APK; the setting applies from
        // the next install.
        offer.findViewById(R.id.activity_btn_anzhuang_cancel).performClick();
        assertTrue(apk.exists());
        nm.cancelAll();

        AppManagerTest.install("com.example.chat", "Chat", 1024);
        // Chat has no installer APK on storage, so no screen opens.
        assertNull(broadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.chat"));
        // "Don't ask again" is set, so the game's APK is deleted at once with a toast and no
        // screen.
        assertNull(broadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.game"));
        assertFalse(apk.exists());
        assertEquals("Residual files deleted successfully.", toastText());
        // A second install within 12 hours posts no lock prompt.
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
    }

    /** An app installed before the watcher existed has no saved row: its removal still offers the clean. */
    @Test
    public void uninstallOfAnAppWithoutSavedRow() throws Exception {
        File data = new File(sd, "Android/obb/com.example.old");
        data.mkdirs();
        // No PACKAGE_ADDED was sent for this package, so the prompt names the package and shows no
        // size.
        Intent next = broadcast(Intent.ACTION_PACKAGE_REMOVED, "com.example.old");
        Activity leftovers = Robolectric.buildActivity(UnInstallActivity.class, next).setup().get();
        assertEquals("com.example.old left residual files,we recommend cleanup now.",
                ((TextView) leftovers.findViewById(R.id.descriptiontv)).getText().toString());
        leftovers.findViewById(R.id.cleanerupdate).performClick();
        // Data under Android/obb is cleaned as well as Android/data.
        assertFalse(data.exists());
    }
}
