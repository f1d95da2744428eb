package com.welririo.cleanmaster.appmanager;

import static com.welririo.cleanmaster.appmanager.AppManagerTest.await;
import static com.welririo.cleanmaster.appmanager.AppManagerTest.texts;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.widget.AdapterView;
import android.widget.TextView;

import com.garnorio.material.demo.activity.AppFrozenActivity;
import com.garnorio.material.demo.activity.FrozenListActivity;
import com.garnorio.material.demo.activity.IceBoxGuideActivity;
import com.melvavio.rooticebox.RootIceBoxActivity;
import com.pribelio.supercleanmaster.service.MyAccessibilityService;
import com.welririo.cleanmaster.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder;
import org.robolectric.util.ReflectionHelpers;

/** App freezer (version B): the ice box, its app list with recommendations, its guide, and the root ice box. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperShadow.class)
public class FreezerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final File iceBox = new File(Environment.getExternalStorageDirectory(), "AIO_IceBox");

    /** Notes (not used for a month) and Chat (used an hour ago) are installed. */
    @Before
    public void setUp() throws Exception {
        // Notes gets no usage record at all; Chat gets one below.
        AppManagerTest.install("com.example.notes", "Notes", 4096);
        AppManagerTest.install("com.example.chat", "Chat", 1024);
        long now = System.currentTimeMillis();
        // 7200_000 ms is 2 hours and 3600_000 ms is 1 hour, so Chat was last used an hour ago.
        shadowOf(app.getSystemService(UsageStatsManager.class)).addUsageStats(UsageStatsManager.INTERVAL_BEST,
                UsageStatsBuilder.newBuilder().setPackageName("com.example.chat").setFirstTimeStamp(now - 7200_000)
                        .setLastTimeStamp(now - 3600_000).setLastTimeUsed(now - 3600_000).build());
    }

    /** The host turns the app's accessibility service on (it connects). */
    private void accessibilityOn() {
        // Robolectric does not connect the service. onServiceConnected is protected, so it is
        // called by reflection.
        ReflectionHelpers.callInstanceMethod(Robolectric.setupService(MyAccessibilityService.class), "onServiceConnected");
    }

    /** What each row of the list or grid shows. */
    private static List<List<String>> rows(AdapterView<?> view) {
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            rows.add(texts(view.getAdapter().getView(i, null, view)));
        }
        return rows;
    }

    private static void tap(AdapterView<?> view, int position) {
        view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
    }

    /**
     * Consumes started intents until one has the action and drops the rest; null if none has it.
     */
    private static Intent next(Activity from, String action) {
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (action.equals(i.getAction())) return i;
        }
        return null;
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.message)).getText().toString();
    }

    @Test
    public void freezeAndThawThroughTheAccessibilityFlow() throws Exception {
        accessibilityOn();
        // The installed APK is read now because the backup must match it byte for byte, and the
        // package is removed later.
        byte[] notesApk = Files.readAllBytes(new File(app.getPackageManager()
                .getApplicationInfo("com.example.notes", 0).sourceDir).toPath());
        Activity box = Robolectric.buildActivity(AppFrozenActivity.class).setup().get();
        AdapterView<?> grid = box.findViewById(R.id.gridview);
        // An empty ice box shows only the Add tile.
        await(() -> grid.getAdapter().getCount() == 1);
        assertEquals(List.of(List.of("Add")), rows(grid));
        tap(grid, 0);
        Intent intent = shadowOf(box).getNextStartedActivity();
        assertEquals(FrozenListActivity.class.getName(), intent.getComponent().getClassName());

        Activity list = Robolectric.buildActivity(FrozenListActivity.class, intent).setup().get();
        AdapterView<?> recommended = list.findViewById(R.id.recommend_listview);
        AdapterView<?> others = list.findViewById(R.id.frozen_listview);
        // Only Notes, which has no usage, is recommended; Chat, used recently, is among the
        // others.
        await(() -> recommended.getAdapter().getCount() == 1 && others.getAdapter().getCount() > 0);
        assertEquals(List.of(List.of("Notes")), rows(recommended));
        assertTrue(rows(others).toString(), rows(others).contains(List.of("Chat")));
        tap(recommended, 0);
        list.findViewById(R.id.confirm).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("In order to save space, your personal data in Notes will be deleted. Are you going to continue ?",
                message(confirm));
        confirm.findViewById(R.id.bt_ok).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        // The backup and the uninstall start run on a worker thread.
        await(() -> shadowOf(list).peekNextStartedActivity() != null);
        assertEquals("package:com.example.notes", next(list, Intent.ACTION_DELETE).getDataString());
        // The freeze sets INVOKE_TYPE to 3 before the uninstall.
        assertEquals(3, MyAccessibilityService.INVOKE_TYPE);
        // The backup is named after the label with .swf and holds the exact APK bytes.
        File backup = new File(iceBox, "Notes.swf");
        assertArrayEquals(notesApk, Files.readAllBytes(backup.toPath()));
        // the host uninstalls it; the service reports the uninstaller's OK
        shadowOf(app.getPackageManager()).removePackage("com.example.notes");
        // INVOKE_TYPE is static, so it is reset here; the later check for 2 then proves the thaw
        // set it again.
        MyAccessibilityService.INVOKE_TYPE = 0;
        app.sendBroadcast(new Intent("un_oktofrozen"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Done!", message(progress));

        // A new activity reloads the grid from the ice box folder.
        box = Robolectric.buildActivity(AppFrozenActivity.class).setup().get();
        AdapterView<?> frozen = box.findViewById(R.id.gridview);
        await(() -> frozen.getAdapter().getCount() == 2);
        // Frozen apps come before the Add tile.
        assertEquals(List.of(List.of("Notes"), List.of("Add")), rows(frozen));
        tap(frozen, 0);
        Dialog thaw = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure to thaw Notes?", message(thaw));
        thaw.findViewById(R.id.bt_ok).performClick();
        progress = ShadowDialog.getLatestDialog();
        final Activity ice = box;
        await(() -> shadowOf(ice).peekNextStartedActivity() != null);
        Intent install = next(box, Intent.ACTION_VIEW);
        // Thawing copies the backup to Notes.apk and asks the installer to open it.
        File apk = new File(iceBox, "Notes.apk");
        assertEquals("file://" + apk.getPath(), install.getDataString());
        assertArrayEquals(notesApk, Files.readAllBytes(apk.toPath()));
        assertEquals(2, MyAccessibilityService.INVOKE_TYPE);
        // the host installs it again; the service reports the installer's Done
        AppManagerTest.install("com.example.notes", "Notes", 4096);
        app.sendBroadcast(new Intent("in_oktofrozen"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Done!", message(progress));
        // After the reinstall both the .apk copy and the .swf backup are gone.
        assertFalse(apk.exists() || backup.exists());
        // The box is back to just the Add tile.
        AdapterView<?> empty = Robolectric.buildActivity(AppFrozenActivity.class).setup().get().findViewById(R.id.gridview);
        await(() -> empty.getAdapter().getCount() == 1);
    }

    /** Without the accessibility service the ice box and its list ask for it and open its settings. */
    @Test
    public void freezerAsksForAccessibility() throws Exception {
        Activity box = Robolectric.buildActivity(AppFrozenActivity.class).setup().get();
        AdapterView<?> grid = box.findViewById(R.id.gridview);
        await(() -> grid.getAdapter().getCount() == 1);
        tap(grid, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.accessibilitygot).performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(box).getNextStartedActivity().getAction());

        // The list is started with no intent extras.
        Activity list = Robolectric.buildActivity(FrozenListActivity.class).setup().get();
        AdapterView<?> others = list.findViewById(R.id.frozen_listview);
        await(() -> others.getAdapter().getCount() > 0);
        tap(others, 0);
        list.findViewById(R.id.confirm).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.accessibilitygot).performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(list).getNextStartedActivity().getAction());
        // No uninstall is started while the service is off.
        assertNull(next(list, Intent.ACTION_DELETE));
    }

    @Test
    public void guideShowsTheRecommendedAppsAndOpensTheList() throws Exception {
        Activity guide = Robolectric.buildActivity(IceBoxGuideActivity.class).setup().get();
        AdapterView<?> strip = guide.findViewById(R.id.list_view);
        await(() -> strip.getAdapter().getCount() == 1);
        assertEquals(List.of(List.of("Notes")), rows(strip));
        guide.findViewById(R.id.freezenow).performClick();
        assertEquals(FrozenListActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        // The guide finishes itself once it has opened the list.
        assertTrue(guide.isFinishing());
    }

    /** The root ice box lists disabled apps as frozen; without su a freeze ends in its "no root" message. */
    @Test
    public void rootIceBoxWithoutRootSaysSo() throws Exception {
        // A user-disabled package is what the root ice box lists as frozen.
        app.getPackageManager().setApplicationEnabledSetting("com.example.chat",
                android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER, 0);
        Activity root = Robolectric.buildActivity(RootIceBoxActivity.class).setup().get();
        AdapterView<?> grid = root.findViewById(R.id.root_gridview);
        await(() -> grid.getAdapter().getCount() == 2);
        assertEquals(List.of(List.of("Chat"), List.of("Add")), rows(grid));
        // Position 1 is the Add tile, which shows the list of apps not frozen.
        tap(grid, 1);
        AdapterView<?> unfrozen = root.findViewById(R.id.root_listview);
        assertTrue(unfrozen.isShown());
        // Chat is disabled, so only Notes is offered.
        assertEquals(List.of(List.of("Notes")), rows(unfrozen));
        tap(unfrozen, 0);
        root.findViewById(R.id.confirm).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // endsWith because the message has a leading part before the question.
        assertTrue(message(confirm).endsWith("Are you sure to freeze Notes?"));
        confirm.findViewById(R.id.bt_ok).performClick();
        String noRoot = app.getString(R.string.error_no_root);
        // Waits up to 5000 ms, which is 500 rounds of 10 ms.
        await(() -> noRoot.equals(ShadowToast.getTextOfLatestToast()), 5000);
    }
}
