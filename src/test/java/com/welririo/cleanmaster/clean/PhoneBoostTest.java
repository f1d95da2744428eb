package com.welririo.cleanmaster.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garnorio.material.demo.activity.PhoneBoostActivity;
import com.garnorio.material.demo.activity.ShowCleanActivity_Rom;
import com.ixmelia.db.TypeDbUtils_baimingdan;
import com.welririo.cleanmaster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.MemoryShadow.class)
public class PhoneBoostTest extends Host {
    @Test
    public void boostFromHomeEndsTheCheckedAppsAndShowsTheMemoryFreed() throws Exception {
        install("com.app.one", "One", 1000, 0);
        install("com.app.two", "Two", 1000, 0);
        install("com.app.white", "White", 1000, 0);
        install("com.app.sys", "Sys", 1000, ApplicationInfo.FLAG_SYSTEM);
        // A package stored in the "baimingdan" table is kept out of the boost list.
        new TypeDbUtils_baimingdan(app()).insertApk("com.app.white", "White", "baimingdan");
        // Each process has 17 * 1024 KB = 17 MB. Only One and Two are listed; the whitelisted,
        // system and own-app processes are skipped, so 2 × 17 = 34.0MB.
        running(17 * 1024, "com.app.one", "com.app.two", "com.app.white", "com.app.sys", "com.welririo.cleanmaster");
        var home = home();

        home.findViewById(R.id.phoneboost).performClick();
        final PhoneBoostActivity boost = open(home, PhoneBoostActivity.class);
        waitFor(() -> boost.findViewById(R.id.bt_clean).isEnabled());
        String seen = texts(boost);
        assertTrue(seen, seen.contains("34.0MB\nRunning: 2\nOne\n17.0MB\nTwo\n17.0MB\n"));
        assertFalse(seen, seen.contains("White") || seen.contains("Sys") || seen.contains("Phone Cleaner"));
        ListView list = (ListView) boost.findViewById(R.id.lv_boost_list);
        // The row icon comes from the package manager's icon set by install().
        assertNotNull(((ImageView) list.getChildAt(0).findViewById(R.id.soft_icon)).getDrawable());
        ((CheckBox) list.getChildAt(1).findViewById(R.id.soft_check)).performClick();

        boost.findViewById(R.id.bt_clean).performClick();
        ActivityManager am = (ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
        // The last package ended is One. The unchecked second row, Two, was not ended.
        assertEquals("com.app.one", shadowOf(am).getBackgroundPackage());
        final ShowCleanActivity_Rom result = open(boost, ShowCleanActivity_Rom.class);
        final TextView freed = (TextView) result.findViewById(R.id.tv_jieguo);
        // Only One's 17 MB was freed.
        waitFor(() -> freed.getText().toString().equals("17")); // not a whole count-up step
        assertEquals("MB", ((TextView) result.findViewById(R.id.tv_jieguo_rub_danwei)).getText().toString());

        // Cooldown: within two minutes the tile shows the result instead of a new scan.
        home.findViewById(R.id.phoneboost).performClick();
        assertNotNull(next(home, ShowCleanActivity_Rom.class));
    }
}
