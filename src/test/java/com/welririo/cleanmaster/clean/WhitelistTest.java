package com.welririo.cleanmaster.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garnorio.material.demo.activity.BaimingdanActivity;
import com.garnorio.material.demo.activity.DeepCleanActivity;
import com.garnorio.material.demo.activity.IgnoreListActivity;
import com.garnorio.material.demo.activity.PhoneBoostActivity;
import com.garnorio.material.demo.activity.ShowBaimingdanApp;
import com.garnorio.material.demo.activity.ToolBoxActivity;
import com.ixmelia.db.TypeDbUtils_baimingdan;
import com.welririo.cleanmaster.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WhitelistTest extends Host {
    @Before
    public void setUp() throws Exception {
        // A system app is installed too, so the tests can check that system apps are never
        // offered.
        install("com.app.one", "One", 1000, 0);
        install("com.app.two", "Two", 1000, 0);
        install("com.app.sys", "Sys", 1000, android.content.pm.ApplicationInfo.FLAG_SYSTEM);
    }

    /** The context menu item the user picks on a row. */
    private static RoboMenuItem onRow(int id, final int row) {
        // The overridden getMenuInfo gives the row as both position and id, as a long press on
        // that row would. The view is left null.
        return new RoboMenuItem(id) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return new AdapterView.AdapterContextMenuInfo(null, row, row);
            }
        };
    }

    @Test
    public void whitelistedAppIsLeftOutOfBoostAndDeepCleanUntilRemoved() throws Exception {
        // Both apps run and were used, so they would show in boost and deep clean if nothing were
        // whitelisted.
        running(1024, "com.app.one", "com.app.two");
        used("com.app.one", "com.app.two");
        var home = home();
        home.findViewById(R.id.toolbox).performClick();
        ToolBoxActivity toolbox = open(home, ToolBoxActivity.class);
        toolbox.findViewById(R.id.lf_baimingdan).performClick();
        // The controller is kept so the list screen can be paused and resumed after adding.
        ActivityController<ShowBaimingdanApp> controller =
                Robolectric.buildActivity(ShowBaimingdanApp.class, next(toolbox, ShowBaimingdanApp.class)).setup();
        final ShowBaimingdanApp whitelist = controller.get();
        assertEquals(View.VISIBLE, whitelist.findViewById(R.id.tv_app).getVisibility());

        whitelist.findViewById(R.id.main_add1).performClick();
        final BaimingdanActivity add = open(whitelist, BaimingdanActivity.class);
        final ListView apps = (ListView) add.findViewById(R.id.lv_game);
        // Only One and Two are offered; Sys is not.
        waitFor(() -> apps.getCount() == 2);
        assertFalse(texts(add).contains("Sys"));
        int one = row(apps, "One");
        apps.performItemClick(apps.getChildAt(one), one, one);
        assertEquals("One added", ShadowToast.getTextOfLatestToast());
        // An app that has been added leaves the list of apps that can be added.
        assertEquals(1, apps.getCount());

        // The whitelist screen reloads its list on resume.
        controller.pause().resume();
        waitFor(() -> texts(whitelist).contains("One\n"));
        assertEquals(View.GONE, whitelist.findViewById(R.id.tv_app).getVisibility());

        home.findViewById(R.id.phoneboost).performClick();
        final PhoneBoostActivity boost = open(home, PhoneBoostActivity.class);
        waitFor(() -> boost.findViewById(R.id.bt_clean).isEnabled());
        // One is whitelisted, so only Two is running in the boost list.
        assertTrue(texts(boost).contains("Running: 1\nTwo\n"));
        toolbox.findViewById(R.id.deep_clean).performClick();
        final DeepCleanActivity deep = open(toolbox, DeepCleanActivity.class);
        waitFor(() -> texts(deep).contains("Running: 1\n"));
        assertTrue(texts(deep).contains("Two\n") && !texts(deep).contains("One\n"));

        // Row 0 is One, the only entry.
        whitelist.onContextItemSelected(onRow(R.id.menu_delete, 0));
        assertEquals(0, ((ListView) whitelist.findViewById(R.id.lv_game)).getCount());
        // queryApk gives null once the table is empty.
        assertNull(new TypeDbUtils_baimingdan(app()).queryApk("baimingdan", "timesort"));
    }

    @Test
    public void otherVersionListRemovesOnTapAndClearsAll() throws Exception {
        TypeDbUtils_baimingdan store = new TypeDbUtils_baimingdan(app());
        store.insertApk("com.app.one", "One", "baimingdan");
        store.insertApk("com.app.two", "Two", "baimingdan");
        IgnoreListActivity ignore = Robolectric.buildActivity(IgnoreListActivity.class).setup().get();
        ListView list = (ListView) ignore.findViewById(R.id.lv_ignorelist);
        assertEquals(2, list.getCount());
        assertEquals(View.GONE, ignore.findViewById(R.id.tv_app).getVisibility());

        int one = row(list, "One");
        list.performItemClick(list.getChildAt(one), one, one);
        assertEquals(1, list.getCount());
        // queryfile gives back the package name while it is stored, and null once it is removed.
        assertEquals("com.app.two", store.queryfile("com.app.two"));
        assertNull(store.queryfile("com.app.one"));

        ignore.findViewById(R.id.main_add1).performClick();
        assertNotNull(next(ignore, BaimingdanActivity.class));
        // "Delete all" empties both the list and the table, whatever row was pressed.
        ignore.onContextItemSelected(onRow(R.id.menu_deleteall, 0));
        assertEquals(0, list.getCount());
        assertNull(store.queryApk("baimingdan", "timesort"));
    }
}
