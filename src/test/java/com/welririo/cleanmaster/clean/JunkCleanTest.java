package com.welririo.cleanmaster.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Process;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.garnorio.material.demo.activity.JunkActivity;
import com.garnorio.material.demo.activity.MoveToSDCardActivity;
import com.garnorio.material.demo.activity.RemanderJunkActivity;
import com.garnorio.material.demo.activity.ToolBoxActivity;
import com.garnorio.material.demo.activity.ShowCleanActivity_Rub;
import com.welririo.cleanmaster.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class JunkCleanTest extends Host {
    /**
     * 1 << 20 is 1048576 bytes, the MB the app shows.
     */
    private static final int MB = 1 << 20;
    private File root;

    @Before
    public void setUp() throws Exception {
        root = Environment.getExternalStorageDirectory();
    }

    /**
     * The clean button turns enabled only when the scan has finished, so the test waits for that.
     */
    private JunkActivity scanned(Activity home) throws Exception {
        home.findViewById(R.id.junkfiles).performClick();
        final JunkActivity junk = open(home, JunkActivity.class);
        waitFor(() -> junk.findViewById(R.id.junk_bt).isEnabled());
        return junk;
    }

    @Test
    public void junkCleanFromHomeDeletesTheFilesAndShowsTheSizeFreed() throws Exception {
        install("com.app.recent", "Recent", 1000, 0);
        used("com.app.recent");
        // Cache of an installed app: the file goes, the package's data folder stays.
        File cache = write(new File(root, "Android/data/com.app.recent/cache/c.bin"), MB);
        // Data of a package that is not installed is listed under its package name.
        File residual = write(new File(root, "Android/data/com.app.gone/files/a.bin"), 2 * MB);
        File apk = write(new File(root, "Download/old.apk"), 3 * MB);
        // The four sizes add up to 1 + 2 + 3 + 13 = 19 MB.
        File log = write(new File(root, "logs/run.log"), 13 * MB); // 19 MB in all: not a whole count-up step
        var home = home();

        final JunkActivity junk = scanned(home);
        String seen = texts(junk);
        assertTrue(seen, seen.contains("Recent\n1.0MB\n") && seen.contains("com.app.gone\n2.0MB\n")
                && seen.contains("old.apk\n3.0MB\n") && seen.contains("run.log\n13.0MB\n"));
        assertEquals("19.0", ((TextView) junk.findViewById(R.id.junk_memory)).getText().toString());

        junk.findViewById(R.id.junk_bt).performClick();
        waitFor(junk::isFinishing);
        assertFalse(cache.exists() || residual.exists() || apk.exists() || log.exists());
        // Only the cache file is deleted, not the installed app's own data folder.
        assertTrue(new File(root, "Android/data/com.app.recent").exists());

        final ShowCleanActivity_Rub result = open(junk, ShowCleanActivity_Rub.class);
        final TextView freed = (TextView) result.findViewById(R.id.tv_jieguo_rub);
        // The result counts up, so the test waits for the final figure instead of reading it at
        // once.
        waitFor(() -> freed.getText().toString().equals("19MB"));
        assertTrue(texts(result).contains("Total 19.0MB cleaned"));

        // Cooldown: the second visit goes straight to the result.
        home.findViewById(R.id.junkfiles).performClick();
        assertNotNull(next(home, ShowCleanActivity_Rub.class));
    }

    @Test
    public void scanKeepsInstalledAppsDataAndCleansOnlyCheckedRows() throws Exception {
        install("com.app.kept", "Kept", 1000, 0);
        File data = write(new File(root, "Android/data/com.app.kept/files/d.bin"), MB);
        File obbApk = write(new File(root, "Android/obb/com.app.kept/main.apk"), MB);
        File keep = write(new File(root, "a.tmp"), 2 * MB);
        File gone = write(new File(root, "b.temp"), 3 * MB);
        var home = home();

        final JunkActivity junk = scanned(home);
        String seen = texts(junk);
        // Files under an installed app's data or obb folder are never listed, even an APK.
        assertFalse(seen, seen.contains("com.app.kept") || seen.contains("main.apk"));
        // Only the two temp files count here: 2 MB + 3 MB = 5.0MB.
        assertEquals("5.0MB", ((TextView) junk.findViewById(R.id.temp_num)).getText().toString());
        ListView temps = (ListView) junk.findViewById(R.id.lv_junktemp);
        ((CheckBox) temps.getChildAt(row(temps, "a.tmp")).findViewById(R.id.canliu_cb)).performClick();

        junk.findViewById(R.id.junk_bt).performClick();
        waitFor(junk::isFinishing);
        assertTrue(keep.exists() && data.exists() && obbApk.exists());
        assertFalse(gone.exists());
        // The result is passed only the size of the checked row, b.temp's 3 MB.
        assertEquals(3L * MB, next(junk, ShowCleanActivity_Rub.class).getLongExtra("juti", 0));
    }

    @Test
    public void moveToSdListsUserAppsInPhoneMemoryAndOpensThePickedOnesSettings() throws Exception {
        // The user app's 2 MB APK sits in phone memory. The system app and the app already on
        // external storage must be left out.
        install("com.app.user", "User app", 2 * MB, 0);
        install("com.app.system", "System app", MB, ApplicationInfo.FLAG_SYSTEM);
        install("com.app.onsd", "On SD", MB, ApplicationInfo.FLAG_EXTERNAL_STORAGE);
        var home = home();
        home.findViewById(R.id.toolbox).performClick();
        ToolBoxActivity toolbox = open(home, ToolBoxActivity.class);
        toolbox.findViewById(R.id.lf_moveSDcard).performClick();
        final MoveToSDCardActivity move = open(toolbox, MoveToSDCardActivity.class);
        final ListView list = (ListView) move.findViewById(R.id.listview_sdcard);
        // This app and the user app; not the system app nor the one already on the SD card.
        waitFor(() -> list.getCount() == 2);

        String seen = texts(move);
        // "1.0" is the version name set by install(), and 2.0MB is the APK size.
        assertTrue(seen, seen.contains("User app\n1.0\n2.0MB\n"));
        assertFalse(seen, seen.contains("System app") || seen.contains("On SD"));
        int row = row(list, "User app");
        list.performItemClick(list.getChildAt(row), row, row);
        // Tapping a row opens the system's details screen for that package.
        assertEquals("package:com.app.user", next(move, "android.settings.APPLICATION_DETAILS_SETTINGS").getDataString());

        // A package removed with its data kept has no APK path; it is listed too.
        PackageInfo kept = new PackageInfo();
        kept.packageName = "com.app.kept";
        kept.applicationInfo = new ApplicationInfo();
        kept.applicationInfo.packageName = "com.app.kept";
        kept.applicationInfo.nonLocalizedLabel = "Kept data";
        shadowOf(app().getPackageManager()).installPackage(kept);
        // A new activity is built because the list is filled when the screen is created.
        final MoveToSDCardActivity again = Robolectric.buildActivity(MoveToSDCardActivity.class).setup().get();
        final ListView keptList = (ListView) again.findViewById(R.id.listview_sdcard);
        waitFor(() -> keptList.getCount() == 3);
        assertTrue(texts(again).contains("Kept data"));
    }

    @Test
    public void remainingJunkShowsTwoFifthsAndLeadsToTheResult() throws Exception {
        Intent intent = new Intent(app(), RemanderJunkActivity.class).putExtra("juti", 50L * MB);
        RemanderJunkActivity remaining = Robolectric.buildActivity(RemanderJunkActivity.class, intent).setup().get();
        // 2/5 of 50 MB is 20 MB.
        assertEquals("20 MB", ((TextView) remaining.findViewById(R.id.num)).getText().toString());
        // Skip: the result gets the three fifths that are cleaned without usage access.
        remaining.findViewById(R.id.remainder_junk_skip).performClick();
        // 3/5 of 50 MB is 30 MB.
        assertEquals(30L * MB, next(remaining, ShowCleanActivity_Rub.class).getLongExtra("juti", 0));

        // Without usage access the shown size counts down, then the result gets the whole size.
        shadowOf((AppOpsManager) app().getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app().getPackageName(), AppOpsManager.MODE_IGNORED);
        final RemanderJunkActivity counting = Robolectric.buildActivity(RemanderJunkActivity.class, intent).setup().get();
        waitFor(counting::isFinishing);
        // The countdown ends at 0 before the result is opened.
        assertEquals("0 MB", ((TextView) counting.findViewById(R.id.num)).getText().toString());
        assertEquals(50L * MB, next(counting, ShowCleanActivity_Rub.class).getLongExtra("juti", 0));
    }
}
