package com.welririo.cleanmaster.appmanager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.example.unstall.Unstall;
import com.garnorio.material.demo.activity.ApkManagerActivity;
import com.garnorio.material.demo.activity.ApkManagerActivity2;
import com.garnorio.material.demo.activity.MainActivity2;
import com.welririo.cleanmaster.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import appserver.AppServer;

/** App manager (MainActivity2's tile): the uninstall tab and the APK-files tab; the old ApkManagerActivity. */
@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = new AppServer();
        server.useAsProxy();
        // The tests put files under external storage, so it is marked as mounted for the screens
        // that read it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Installs a user app whose APK (its source path) has the given size; null bytes: no source path. */
    static void install(String pkg, String label, Integer bytes) throws Exception {
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.versionName = "1.0";
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = pkg;
        pi.applicationInfo.nonLocalizedLabel = label;
        if (bytes != null) {
            File apk = new File(RuntimeEnvironment.getApplication().getCacheDir(), pkg + ".apk");
            try (FileOutputStream out = new FileOutputStream(apk)) {
                // The file is all zeros; only its length matters, as the size the list shows.
                out.write(new byte[bytes]);
            }
            // Both paths point at the same file, so either one gives the size.
            pi.applicationInfo.sourceDir = pi.applicationInfo.publicSourceDir = apk.getPath();
        }
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pi);
    }

    /** MainActivity2, a tap on its app-manager tile, and the screen it opens. */
    private Activity openAppManager() {
        Activity home = Robolectric.buildActivity(MainActivity2.class).setup().get();
        home.findViewById(R.id.appmanager).performClick();
        Intent next;
        // The home screen may start other activities first, so those intents are skipped. If the
        // tile never starts ApkManagerActivity2, next becomes null and this throws.
        do {
            next = shadowOf(home).getNextStartedActivity();
        } while (!next.getComponent().getClassName().equals(ApkManagerActivity2.class.getName()));
        return Robolectric.buildActivity(ApkManagerActivity2.class, next).setup().get();
    }

    /**
     * Collects the non-empty text of every visible TextView, depth first, and appends it to out. A
     * view that is not VISIBLE is skipped along with all of its children.
     */
    static List<String> texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    static List<String> texts(View view) {
        return texts(view, new ArrayList<String>());
    }

    @Test
    public void uninstallTabListsUserAppsAndUninstallsTheCheckedOne() throws Exception {
        // 1536 * 1024 = 1,572,864 bytes, shown as "1.5MB"; 512 * 1024 = 524,288 bytes, shown as
        // "512KB".
        install("com.example.notes", "Notes", 1536 * 1024);
        install("com.example.radio", "Radio", 512 * 1024);
        Activity am = openAppManager();
        ListView list = am.findViewById(R.id.lv_uninstall);
        List<String> rows = texts(list);
        assertTrue(rows.toString(), rows.contains("Notes") && rows.contains("1.5MB"));
        assertTrue(rows.toString(), rows.contains("Radio") && rows.contains("512KB"));

        // Row order is not fixed, so the Notes row is found by its label. It stays -1 if absent,
        // and then the click below fails.
        int notes = -1;
        for (int i = 0; i < list.getCount(); i++) {
            if (texts(list.getChildAt(i)).contains("Notes")) notes = i;
        }
        list.performItemClick(list.getChildAt(notes), notes, notes);
        am.findViewById(R.id.uninsall).performClick();
        assertEquals(List.of("package:com.example.notes"), deletes(am));
        // the user confirms; the host removes it and the list follows
        shadowOf(am.getPackageManager()).removePackage("com.example.notes");
        am.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.notes")));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(texts(list).contains("Notes"));
        assertTrue(texts(list).contains("Radio"));
    }

    /**
     * "All" checks every row and the uninstall skips this app itself. A package the package manager reports
     * without an APK path (uninstalled with its data kept, or archived) is listed with 0KB.
     */
    @Test
    public void uninstallAllSkipsThisAppAndAppsWithoutApkAreListed() throws Exception {
        // 1024 bytes shows as "1KB"; a null size leaves no source path and shows as "0KB".
        install("com.example.notes", "Notes", 1024);
        install("com.example.archived", "Archived", null);
        Activity am = openAppManager();
        List<String> rows = texts(am.findViewById(R.id.lv_uninstall));
        // "Phone Cleaner" is the row for this app itself. It is listed but gets no delete intent
        // below.
        assertTrue(rows.toString(), rows.containsAll(List.of("Archived", "0KB", "Notes", "1KB", "Phone Cleaner")));

        ((CheckBox) am.findViewById(R.id.checkBox_bottom)).setChecked(true);
        am.findViewById(R.id.uninsall).performClick();
        // Sorted order; this app's own package must be absent.
        assertEquals(List.of("package:com.example.archived", "package:com.example.notes"), deletes(am));
    }

    /** The packages of the uninstall intents the screen started, sorted. */
    private static List<String> deletes(Activity am) {
        List<String> deletes = new ArrayList<>();
        // Each call takes an intent off the queue, so the loop drains every started activity and
        // drops those that are not deletes.
        for (Intent i; (i = shadowOf(am).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_DELETE.equals(i.getAction())) deletes.add(i.getDataString());
        }
        // Natural order, so the order in which the intents were started does not matter.
        deletes.sort(null);
        return deletes;
    }

    /** Runs the main looper until the condition holds (worker threads post their results). */
    static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        await(done, 2000);
    }

    /**
     * Checks before each wait, then sleeps 10 ms and runs the main looper, at most ms / 10 times.
     * With 2000 ms that is 200 rounds. The final check fails the test if the condition still does
     * not hold.
     */
    static void await(java.util.function.BooleanSupplier done, int ms) throws InterruptedException {
        for (int i = 0; i < ms / 10 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void apkFilesTabFindsApksAndDeletesOnlyTheCheckedOne() throws Exception {
        File sd = Environment.getExternalStorageDirectory();
        // Two valid APKs in different folders and one file that only has the extension. The scan
        // must find both APKs and leave out the broken one.
        File game = Apks.build(new File(sd, "Download/game.apk"), "com.example.game", "Game");
        File tool = Apks.build(new File(sd, "bluetooth/tool.apk"), "com.example.tool", "Tool");
        File broken = new File(sd, "broken.apk");
        try (FileOutputStream out = new FileOutputStream(broken)) {
            out.write("not an apk".getBytes());
        }
        Activity am = openAppManager();
        ViewGroup tabs = am.findViewById(R.id.tab_indicator);
        // The second indicator is the APK-files tab.
        tabs.getChildAt(1).performClick();
        final ListView list = am.findViewById(R.id.listView1);
        // The scan runs off the main thread, so the list fills later.
        await(() -> list.getCount() == 2);
        List<String> rows = texts(list);
        // "2.1" is the versionName Apks.build writes.
        assertTrue(rows.toString(), rows.containsAll(List.of("Game", "Tool", "2.1")));
        assertFalse(rows.toString(), rows.contains("broken.apk"));
        assertEquals(View.GONE, am.findViewById(R.id.tv_apk).getVisibility());

        // Row order is not fixed, so the Tool row is located first.
        int row = texts(list.getChildAt(0)).contains("Tool") ? 0 : 1;
        list.performItemClick(list.getChildAt(row), row, row);
        ((View) list.getParent().getParent()).findViewById(R.id.uninsall).performClick();
        // Runs the deletion and the list refresh the click posts.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(tool.exists());
        assertTrue(game.exists() && broken.exists());
        assertEquals(1, list.getCount());
        assertEquals("Game", texts(list).get(0));
    }

    /**
     * The old manager opens with its two tabs. Robolectric cannot run the activities a TabHost embeds through
     * LocalActivityManager, so its uninstall tab, Unstall, is built on its own.
     */
    @Test
    public void oldApkManagerOpensAndItsUninstallTabListsTheSameApps() throws Exception {
        install("com.example.notes", "Notes", 1024);
        Activity old = Robolectric.buildActivity(ApkManagerActivity.class).setup().get();
        assertTrue(texts(old.getWindow().getDecorView()).containsAll(List.of("Uninstall", "APK files")));

        Activity tab = Robolectric.buildActivity(Unstall.class).setup().get();
        ListView list = tab.findViewById(R.id.lv_uninstall);
        // Robolectric does not lay out the list, so its row views are made here; without this
        // getChildCount() is 0.
        shadowOf(list).populateItems();
        int notes = -1;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains("Notes")) notes = i;
        }
        assertTrue(texts(list).toString(), notes >= 0);
        // The row's own button starts the uninstall directly, without checking the row.
        list.getChildAt(notes).findViewById(R.id.button).performClick();
        Intent delete = shadowOf(tab).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals("package:com.example.notes", delete.getDataString());
    }
}
