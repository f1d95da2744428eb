package com.welririo.cleanmaster.files;

import static com.welririo.cleanmaster.files.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ListView;

import com.garnorio.material.demo.activity.MainActivity;
import com.melvavio.localmedia.BigFileActivity;
import com.melvavio.localmedia.ImageEntry;
import com.melvavio.localmedia.LocalImageActivity;
import com.melvavio.localmedia.LocalMediaActivity;
import com.melvavio.localmedia.LocalMusicActivity;
import com.melvavio.localmedia.LocalVideoActivity;
import com.velvatra.FileBrowerActivity;
import com.welririo.cleanmaster.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.RandomAccessFile;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class LocalMediaTest {
    private static final Uri IMAGES = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    private static final Uri AUDIO = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
    private static final Uri VIDEO = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = new AppServer();
        server.useAsProxy();
        Robolectric.setupContentProvider(MediaRows.class, "media");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A file of size bytes under the external storage, and its row in the MediaStore table (null: none). */
    private static File media(Uri table, String path, long size, String mime) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // Sets the length without writing, so the 6 MB file is made cheaply.
            out.setLength(size);
        }
        if (table != null) {
            ContentValues row = new ContentValues();
            // The same file's path, name, size and type, as the app reads them from the row.
            row.put(MediaStore.MediaColumns.DATA, file.getPath());
            row.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
            row.put(MediaStore.MediaColumns.SIZE, size);
            row.put(MediaStore.MediaColumns.MIME_TYPE, mime);
            // The MediaStore keeps seconds, not milliseconds.
            row.put(MediaStore.MediaColumns.DATE_MODIFIED, file.lastModified() / 1000);
            RuntimeEnvironment.getApplication().getContentResolver().insert(table, row);
        }
        return file;
    }

    private static int rows(Uri table) {
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(table, null, null, null, null)) {
            return c.getCount();
        }
    }

    /** Confirms the SweetAlert question that the delete button opened. */
    private static void confirm() {
        // button1 is the confirm button of the latest dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
    }

    @Test
    public void localMediaShowsStorageAndGroupsAndEachListDeletesChecked() throws Exception {
        // With Robolectric's 4096-byte blocks, 2^20 blocks are 4 GB and 2^18 available blocks are
        // 1 GB: 75% used.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 << 20, 1 << 18, 1 << 18);
        File p1 = media(IMAGES, "DCIM/p1.jpg", 3000, "image/jpeg");
        media(IMAGES, "DCIM/p2.jpg", 1000, "image/jpeg");
        File song = media(AUDIO, "Music/s.mp3", 2048, "audio/mpeg");
        File movie = media(VIDEO, "Movies/v.mp4", 6 << 20, "video/mp4");
        File clip = media(VIDEO, "Movies/w.mp4", 4096, "video/mp4");
        // Exactly 5 MB counts as a big file.
        media(null, "Download/big.zip", 5 << 20, null);
        media(null, "Download/almost.zip", (5 << 20) - 1, null); // under 5 MB: no big file

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.lframelayout_enterfilemanager).performClick();
        ActivityController<LocalMediaActivity> c =
                Robolectric.buildActivity(LocalMediaActivity.class, next(main, LocalMediaActivity.class)).setup();
        LocalMediaActivity local = c.get();
        // The big-file scan and the image size come in separately; wait for both.
        until(() -> !gone(local, R.id.bigfile_size) && text(local, R.id.image_size).length() > 0);
        assertEquals("75%", text(local, R.id.num));
        assertEquals("Free:1.0 GB Total:4.0 GB", text(local, R.id.total));
        // 3000 + 1000 = 4000 B, 3.9 KB.
        assertEquals("Image files 3.9 KB ", text(local, R.id.image_size));
        assertEquals("Audio files 2.0 KB ", text(local, R.id.music_size));
        // 6 MB + 4096 B shows as 6.0 MB.
        assertEquals("Video files 6.0 MB ", text(local, R.id.video_size));
        // The 6 MB video and the 5 MB zip make 11 MB.
        assertEquals("Found 2 big files,using 11.0 MB ", text(local, R.id.bigfile_size));

        // images: a grid, a long press checks one, delete and confirm
        local.findViewById(R.id.bt_image).performClick();
        Intent intent = next(local, LocalImageActivity.class);
        LocalImageActivity images = Robolectric.buildActivity(LocalImageActivity.class, intent).setup().get();
        until(() -> gone(images, R.id.progress_wheel));
        GridView grid = images.findViewById(R.id.gridview);
        assertEquals(2, grid.getAdapter().getCount());
        // Grid order is not fixed, so find p1's cell.
        int at = ((ImageEntry) grid.getAdapter().getItem(0)).getPath().equals(p1.getPath()) ? 0 : 1;
        // A long press checks the cell; the listener is called directly with that cell.
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(at), at, at);
        images.findViewById(R.id.whatsapp_singleshow_bt).performClick();
        confirm();
        assertFalse(p1.exists());
        // The deleted picture's row is gone from the table as well.
        assertEquals(1, rows(IMAGES));
        assertEquals(1, grid.getAdapter().getCount());
        back(c, intent, images, R.id.whatsapp_single_back);
        // The 1000 B left are shown in bytes.
        until(() -> text(local, R.id.image_size).equals("Image files 1000 B "));

        // audio: a list, check the row, delete and confirm
        local.findViewById(R.id.bt_audio).performClick();
        intent = next(local, LocalMusicActivity.class);
        LocalMusicActivity music = Robolectric.buildActivity(LocalMusicActivity.class, intent).setup().get();
        ListView list = music.findViewById(R.id.listView_whatsapp_audio);
        shadowOf(list).populateItems();
        assertEquals("s.mp3", text(music, R.id.whatsapp_audioname));
        list.getChildAt(0).findViewById(R.id.whatsappiv_check).performClick();
        music.findViewById(R.id.whatsapp_audioshow_bt).performClick();
        confirm();
        assertFalse(song.exists());
        assertEquals(0, rows(AUDIO));
        back(c, intent, music, R.id.whatsapp_audio_back);
        // With no audio left, the audio group is hidden.
        until(() -> gone(local, R.id.content_music));

        // big files, largest first: a tap offers the file's folder in the file browser; check, delete, confirm
        local.findViewById(R.id.bt_bigfile).performClick();
        intent = next(local, BigFileActivity.class);
        BigFileActivity big = Robolectric.buildActivity(BigFileActivity.class, intent).setup().get();
        list = big.findViewById(R.id.listView);
        shadowOf(list).populateItems();
        // Row 0 is the 6 MB video, row 1 the 5 MB zip.
        shadowOf(list).performItemClick(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();
        FileBrowerActivity browser = Robolectric.buildActivity(FileBrowerActivity.class, next(big, FileBrowerActivity.class))
                .setup().get();
        assertEquals("Download", text(browser, R.id.file_path));
        // big.zip and almost.zip.
        assertEquals(2, ((ListView) browser.findViewById(R.id.lv_filebrower)).getAdapter().getCount());
        // Checks the largest, the 6 MB video.
        list.getChildAt(0).findViewById(R.id.whatsappiv_check).performClick();
        big.findViewById(R.id.clean).performClick();
        confirm();
        assertFalse(movie.exists());
        assertEquals(1, rows(VIDEO));
        assertEquals(1, list.getAdapter().getCount());
        back(c, intent, big, R.id.back);
        // Only the 4096-byte clip is left; the 5 MB zip is now the one big file.
        until(() -> text(local, R.id.video_size).equals("Video files 4.0 KB ")
                && text(local, R.id.bigfile_size).startsWith("Found 1 "));

        // videos
        local.findViewById(R.id.bt_video).performClick();
        intent = next(local, LocalVideoActivity.class);
        LocalVideoActivity videos = Robolectric.buildActivity(LocalVideoActivity.class, intent).setup().get();
        list = videos.findViewById(R.id.listView_whatsapp_audio);
        shadowOf(list).populateItems();
        // The video deleted as a big file is no longer listed.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("w.mp4", text(videos, R.id.whatsapp_audioname));
        list.getChildAt(0).findViewById(R.id.whatsappiv_check).performClick();
        videos.findViewById(R.id.whatsapp_audioshow_bt).performClick();
        confirm();
        assertFalse(clip.exists());
        assertEquals(0, rows(VIDEO));
        back(c, intent, videos, R.id.whatsapp_audio_back);
        // With no video left, the video group is hidden.
        until(() -> gone(local, R.id.content_videos));
    }

    /** The list screen's back button; the media screen gets its result and comes back to the front. */
    private static void back(ActivityController<LocalMediaActivity> c, Intent intent, Activity list, int backId) {
        list.findViewById(backId).performClick();
        assertTrue(list.isFinishing());
        // As on a device: the result comes while the media screen is paused, and what it does on
        // resume runs after that.
        c.pause();
        shadowOf(c.get()).receiveResult(intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        c.resume();
    }
}
