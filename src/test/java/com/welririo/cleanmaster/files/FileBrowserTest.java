package com.welririo.cleanmaster.files;

import static com.welririo.cleanmaster.files.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garnorio.material.demo.activity.MainActivity2;
import com.garnorio.material.demo.activity.ToolBoxActivity;
import com.velvatra.FileBrowerActivity;
import com.velvatra.FileItem;
import com.welririo.cleanmaster.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class FileBrowserTest {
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

    /**
     * Names are read from the adapter, so rows not laid out are counted too.
     */
    private static String names(ListView list) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.append(((FileItem) list.getAdapter().getItem(i)).name).append(' ');
        }
        return names.toString().trim();
    }

    /** Menu, "new", the name typed, then the button (folder or file). */
    private static void create(FileBrowerActivity browser, String name, int button) {
        browser.findViewById(R.id.header_right_menu).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.rl_xinjian).performClick();
        AlertDialog create = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(create).getView()).setText(name);
        create.getButton(button).performClick();
        // Lets the list refresh posted by the dialog run before the test checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void browserListsGoesInAndBackShowsDetailsCreatesOpensAndDeletes() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File notes = file(root, "Docs/notes.txt", 10);
        File a = file(root, "a.txt", 2048);

        MainActivity2 home = Robolectric.buildActivity(MainActivity2.class).setup().get();
        home.findViewById(R.id.toolbox).performClick();
        ToolBoxActivity toolbox = Robolectric.buildActivity(ToolBoxActivity.class, next(home, ToolBoxActivity.class))
                .setup().get();
        toolbox.findViewById(R.id.files).performClick();
        FileBrowerActivity browser = Robolectric.buildActivity(FileBrowerActivity.class,
                next(toolbox, FileBrowerActivity.class)).setup().get();
        ListView list = browser.findViewById(R.id.lv_filebrower);
        AdapterView<?> bar = browser.findViewById(R.id.lv_horizontal);
        assertEquals("Docs a.txt", names(list));

        // into Docs, back along the path bar, into Docs again and back with the back key
        shadowOf(list).performItemClick(0);
        assertEquals("notes.txt", names(list));
        // The path bar holds one entry per level: the start folder and Docs.
        assertEquals(2, bar.getAdapter().getCount());
        // Tapping the first entry goes back to the start folder and drops the Docs entry.
        bar.performItemClick(null, 0, 0);
        assertEquals("Docs a.txt", names(list));
        assertEquals(1, bar.getAdapter().getCount());
        shadowOf(list).performItemClick(0);
        // Back inside a subfolder goes up one level instead of closing the browser.
        browser.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("Docs a.txt", names(list));
        assertFalse(browser.isFinishing());

        // a file: details, open, delete
        shadowOf(list).performItemClick(1);
        Dialog options = ShadowDialog.getLatestDialog();
        assertEquals("a.txt", ((TextView) options.findViewById(R.id.file_name)).getText().toString());
        options.findViewById(R.id.lf_detail).performClick();
        AlertDialog details = (AlertDialog) ShadowDialog.getLatestDialog();
        // 2048 bytes is shown as 2.0KB.
        assertTrue(shadowOf(details).getMessage().toString().startsWith("Size: 2.0KB"));
        details.dismiss();
        options.findViewById(R.id.lf_open).performClick();
        Intent open = shadowOf(browser).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("text/plain", open.getType());
        assertEquals(a.getPath(), open.getData().getPath());
        shadowOf(list).performItemClick(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.lf_delete).performClick();
        assertFalse(a.exists());
        // Deleting removes the file from disk and its row from the list.
        assertEquals("Docs", names(list));

        // menu: new folder, new file, a name that is taken
        create(browser, "New", DialogInterface.BUTTON_POSITIVE);
        assertTrue(new File(root, "New").isDirectory());
        create(browser, "b.txt", DialogInterface.BUTTON_NEUTRAL);
        assertTrue(new File(root, "b.txt").isFile());
        assertEquals("Docs New b.txt", names(list));
        // A file is refused when a folder of the same name exists.
        create(browser, "New", DialogInterface.BUTTON_NEUTRAL);
        assertEquals("\"New\" already exists", ShadowToast.getTextOfLatestToast());

        // back at the start folder closes the browser
        browser.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(browser.isFinishing());
        // Nothing under Docs was deleted along the way.
        assertTrue(notes.exists());
    }

    /** Opened in a folder, the menu's jump to the storage root makes the root its start: back there closes. */
    @Test
    public void jumpToTheStorageRootThenBackCloses() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        file(root, "Docs/notes.txt", 10);
        // The "browerpath" extra sets the start folder.
        FileBrowerActivity browser = Robolectric.buildActivity(FileBrowerActivity.class,
                new Intent().putExtra("browerpath", new File(root, "Docs").getPath())).setup().get();
        ListView list = browser.findViewById(R.id.lv_filebrower);
        assertEquals("notes.txt", names(list));
        browser.findViewById(R.id.header_right_menu).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.rl_tiao).performClick();
        assertEquals("Docs", names(list));
        browser.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(browser.isFinishing());
    }
}
