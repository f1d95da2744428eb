package com.welririo.cleanmaster.appmanager;

import static com.welririo.cleanmaster.appmanager.AppManagerTest.await;
import static com.welririo.cleanmaster.appmanager.AppManagerTest.texts;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ListView;

import com.garnorio.material.demo.activity.BackUpApkActivity;
import com.welririo.cleanmaster.R;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Backups: BackUpApkActivity lists the APKs in AIO_C, installs the tapped one, deletes the checked ones. */
@RunWith(RobolectricTestRunner.class)
public class BackupTest {

    @Test
    public void listsInstallsAndDeletesBackups() throws Exception {
        // One backup sits directly in AIO_C and one in a subfolder, so subfolders are scanned.
        // other.apk lies outside AIO_C and must not be listed.
        File dir = new File(Environment.getExternalStorageDirectory(), "AIO_C");
        File game = Apks.build(new File(dir, "game.apk"), "com.example.game", "Game");
        File tool = Apks.build(new File(dir, "old/tool.apk"), "com.example.tool", "Tool");
        Apks.build(new File(Environment.getExternalStorageDirectory(), "Download/other.apk"), "com.example.other", "Other");
        Activity backups = Robolectric.buildActivity(BackUpApkActivity.class).setup().get();
        final ListView list = backups.findViewById(R.id.listview);
        // Backups load off the main thread.
        await(() -> list.getCount() == 2);
        List<String> rows = texts(list);
        assertTrue(rows.toString(), rows.containsAll(List.of("Game", "Tool")) && !rows.contains("Other"));

        // Row order is not fixed, so the Game row is located.
        int gameRow = texts(list.getChildAt(0)).contains("Game") ? 0 : 1;
        list.performItemClick(list.getChildAt(gameRow), gameRow, gameRow);
        Dialog install = ShadowDialog.getLatestDialog();
        // The message is "Path:" followed by the full path, with no space.
        assertEquals("Path:" + game.getPath(), ((android.widget.TextView) install.findViewById(R.id.message)).getText().toString());
        install.findViewById(R.id.bt_ok).performClick();
        Intent started = shadowOf(backups).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("file://" + game.getPath(), started.getDataString());
        assertEquals("application/vnd.android.package-archive", started.getType());

        ((CheckBox) list.getChildAt(1 - gameRow).findViewById(R.id.soft_check)).setChecked(true);
        backups.findViewById(R.id.uninsall).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.button1).performClick();
        // Runs the deletion and the refresh posted by the confirm button.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(tool.exists());
        assertTrue(game.exists());
        assertEquals(1, list.getCount());
        // The same dialog is reused to report the result.
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("Deleted!"));
    }
}
