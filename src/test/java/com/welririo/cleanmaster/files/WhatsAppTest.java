package com.welririo.cleanmaster.files;

import static com.welririo.cleanmaster.files.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;

import com.garnorio.material.demo.activity.MainActivity2;
import com.garnorio.material.demo.activity.ToolBoxActivity;
import com.melvavio.eneity.FileInfo;
import com.melvavio.whatsapp.ShowWhatsAppActivity;
import com.melvavio.whatsapp.ShowWhatsAppAudioActivity;
import com.melvavio.whatsapp.WhatsAppActivity;
import com.welririo.cleanmaster.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class WhatsAppTest {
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
    public void whatsAppCleanerSumsEveryKindListsAndDeletesChecked() throws Exception {
        File media = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media");
        file(media, "WhatsApp Images/IMG-1.jpg", 1024);
        file(media, "WhatsApp Images/IMG-2.jpg", 2048);
        file(media, "WhatsApp Video/VID-1.mp4", 4096);
        // Each file size is a multiple of 512 B, so the total below comes out even.
        file(media, "WhatsApp Audio/AUD-1.mp3", 1024);
        // newer WhatsApp versions keep their media under Android/media
        File voice = file(new File(Environment.getExternalStorageDirectory(), "Android/media/com.whatsapp/WhatsApp/Media"),
                "WhatsApp Voice Notes/202301/PTT-1.opus", 512);

        MainActivity2 home = Robolectric.buildActivity(MainActivity2.class).setup().get();
        // the home screen's own WhatsApp scan ends with its warning card
        until(() -> text(home, R.id.pager_jinggao_tv).endsWith("Found"));
        home.findViewById(R.id.toolbox).performClick();
        ToolBoxActivity toolbox = Robolectric.buildActivity(ToolBoxActivity.class, next(home, ToolBoxActivity.class))
                .setup().get();
        assertEquals(View.VISIBLE, toolbox.findViewById(R.id.whatsapp).getVisibility());
        toolbox.findViewById(R.id.whatsapp).performClick();
        WhatsAppActivity whatsApp = Robolectric.buildActivity(WhatsAppActivity.class,
                next(toolbox, WhatsAppActivity.class)).setup().get();
        // 1024 + 2048 + 4096 + 1024 + 512 = 8704 B, 8.5 KB, so the voice note under Android/media
        // counts too.
        until(() -> text(whatsApp, R.id.whatsapp_allsize).equals("8.5"));
        assertEquals("KB", text(whatsApp, R.id.whatsapp_dw));
        assertEquals("Contains 2 images", text(whatsApp, R.id.images_allnum));
        assertEquals("Contains 1 videos", text(whatsApp, R.id.video_allnum));
        assertEquals("Contains 1 audios", text(whatsApp, R.id.audio_allnum));
        // Found though it sits in a subfolder of the voice notes folder.
        assertEquals("Contains 1 voices", text(whatsApp, R.id.voice_allnum));

        // images: a grid; open one, delete the checked one
        whatsApp.findViewById(R.id.whatsapp_images_bt).performClick();
        Intent intent = next(whatsApp, ShowWhatsAppActivity.class);
        ShowWhatsAppActivity images = Robolectric.buildActivity(ShowWhatsAppActivity.class, intent).setup().get();
        assertEquals("Image Messages", text(images, R.id.whatsapp_single_title));
        GridView grid = images.findViewById(R.id.gridview);
        assertEquals(2, grid.getAdapter().getCount());
        // Which picture is item 0 is not fixed, so remember it.
        File first = new File(((FileInfo) grid.getAdapter().getItem(0)).path);
        shadowOf(grid).performItemClick(0);
        Intent open = shadowOf(images).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(first.getPath(), open.getData().getPath());
        ((CheckBox) grid.getChildAt(0).findViewById(R.id.whatsappiv_check)).performClick();
        // Deletes the checked picture at once, with no question asked.
        images.findViewById(R.id.whatsapp_singleshow_bt).performClick();
        assertFalse(first.exists());
        assertEquals(1, grid.getAdapter().getCount());
        images.findViewById(R.id.whatsapp_single_back).performClick();
        shadowOf(whatsApp).receiveResult(intent, shadowOf(images).getResultCode(), null);
        // The count is updated while the result is handled, with no wait.
        assertEquals("Contains 1 images", text(whatsApp, R.id.images_allnum));

        // voice notes: a list; select all and delete, the list closes when empty
        whatsApp.findViewById(R.id.whatsapp_voice_bt).performClick();
        intent = next(whatsApp, ShowWhatsAppAudioActivity.class);
        ShowWhatsAppAudioActivity voices = Robolectric.buildActivity(ShowWhatsAppAudioActivity.class, intent)
                .setup().get();
        assertEquals("Voice Messages", text(voices, R.id.whats2_titlename));
        assertEquals(1, ((ListView) voices.findViewById(R.id.listView_whatsapp_audio)).getAdapter().getCount());
        // Select all.
        voices.findViewById(R.id.whatsapp_audioshow_cb).performClick();
        voices.findViewById(R.id.whatsapp_audioshow_bt).performClick();
        assertFalse(voice.exists());
        // The list closes itself once empty.
        assertTrue(voices.isFinishing());
        shadowOf(whatsApp).receiveResult(intent, shadowOf(voices).getResultCode(), null);
        assertTrue(gone(whatsApp, R.id.content_voice));
        // Audio and video stay; the image left is 2048 B if IMG-1 went, else 1024 B: 7.0 or 6.0
        // KB.
        long left = 1024 + 4096 + (first.getName().equals("IMG-1.jpg") ? 2048 : 1024);
        assertEquals(String.format(java.util.Locale.US, "%.1f", left / 1024.0), text(whatsApp, R.id.whatsapp_allsize));
    }
}
