package com.welririo.cleanmaster.files;

import static com.welririo.cleanmaster.files.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.CheckBox;
import android.widget.ListView;

import com.example.filebrowerapp.AllKindsOfFile;
import com.example.filebrowerapp.ShowFileActivity;
import com.garnorio.material.demo.activity.MainActivity2;
import com.velvatra.FileBrowerActivity;
import com.welririo.cleanmaster.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import appserver.AppServer;

/**
 * Each test starts the app's server as a proxy and stops it afterwards, so no test depends on
 * another's server.
 */
@RunWith(RobolectricTestRunner.class)
public class FileManagerTest {
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = new AppServer();
        server.useAsProxy();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void fileManagerSizesKindsListsOpensAndDeletes() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File jpg = file(root, "DCIM/a.jpg", 3000);
        file(root, "Music/b.mp3", 2048);
        file(root, "Movies/c.mp4", 4096);
        file(root, "Documents/d.txt", 100);
        // The 5000-byte hidden and no-kind files would add 10000 B to the total below if they were
        // counted.
        file(root, ".thumbnails/t.jpg", 5000); // hidden: not counted
        file(root, "Download/x.bin", 5000); // no kind: not counted

        MainActivity2 home = Robolectric.buildActivity(MainActivity2.class).setup().get();
        home.findViewById(R.id.recom_filemanager).performClick();
        AllKindsOfFile kinds = Robolectric.buildActivity(AllKindsOfFile.class, next(home, AllKindsOfFile.class))
                .setup().get();
        // Sizes are filled in by a worker, which hides the progress bar when it is done.
        until(() -> gone(kinds, R.id.progressBarall));
        // 3000 B is 2.93 KB, shown to one decimal.
        assertEquals("2.9KB", text(kinds, R.id.picafter));
        assertEquals("2.0KB", text(kinds, R.id.audioafter));
        assertEquals("4.0KB", text(kinds, R.id.videoafter));
        assertEquals("100B", text(kinds, R.id.docafter));
        // 3000 + 2048 + 4096 + 100 = 9244 B, 9.03 KB; the unit is in its own view.
        assertEquals("9.0", text(kinds, R.id.bingsmall));
        assertEquals("KB", text(kinds, R.id.tv_danwei));
        // Only checks that "all" starts the browser; the intent is used up by next.
        kinds.findViewById(R.id.layoutall).performClick();
        next(kinds, FileBrowerActivity.class);

        kinds.findViewById(R.id.layoutpic).performClick();
        // Kept so the result can be handed back for this same request.
        Intent intent = next(kinds, ShowFileActivity.class);
        ShowFileActivity images = Robolectric.buildActivity(ShowFileActivity.class, intent).setup().get();
        assertEquals("1", text(images, R.id.textView1_count));
        ListView list = images.findViewById(R.id.listView_stylefile);
        // Lays out the rows so that row views and their texts can be found.
        shadowOf(list).populateItems();
        // The one picture listed is a.jpg, not the hidden t.jpg.
        assertEquals(jpg.getPath(), text(images, R.id.textView_appname));

        shadowOf(list).performItemClick(0);
        Intent view = shadowOf(images).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/*", view.getType());

        ((CheckBox) list.getChildAt(0).findViewById(R.id.check_box)).performClick();
        // Clear deletes the checked file at once, with no question asked.
        images.findViewById(R.id.textView_fileone_clear).performClick();
        assertFalse(jpg.exists());
        assertEquals("0", text(images, R.id.textView1_count));
        images.findViewById(R.id.header_left_search).performClick();
        assertTrue(images.isFinishing());
        shadowOf(kinds).receiveResult(intent, shadowOf(images).getResultCode(), shadowOf(images).getResultIntent());
        // The pictures screen's result makes the kinds screen scan again; 2048 + 4096 + 100 = 6244
        // B is 6.1 KB.
        until(() -> "0B".equals(text(kinds, R.id.picafter)));
        assertEquals("6.1", text(kinds, R.id.bingsmall));
    }
}
