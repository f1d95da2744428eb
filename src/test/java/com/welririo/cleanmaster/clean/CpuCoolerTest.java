package com.welririo.cleanmaster.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garnorio.material.demo.activity.CPUCoolerActivity;
import com.garnorio.material.demo.activity.CPUCoolerActivityWai;
import com.garnorio.material.demo.activity.DeepCleanActivity;
import com.garnorio.material.demo.activity.MoveToSDCardActivity;
import com.melvavio.utils.SharedPreferencesConfig;
import com.welririo.cleanmaster.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The CPU cooler screens, reached from home or built alone.
 */
@RunWith(RobolectricTestRunner.class)
public class CpuCoolerTest extends Host {
    @Before
    public void setUp() throws Exception {
        // Frames come when the test moves the clock (the scan sweep runs until the list is in).
        ShadowChoreographer.setPaused(true);
        // Sticky with 412 tenths of a degree, so the screen reads 41.2 and shows "41".
        app().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("temperature", 412));
        install("com.app.hot", "Hot", 1000, 0);
    }

    /** Cool down on a screen that lists the hot app: it is ended and the cooled state shows. */
    private static void coolDown(final Activity cooler) throws Exception {
        // The list fills after a scan, so the test waits for it.
        waitFor(() -> ((ListView) cooler.findViewById(R.id.cpu_listview)).getCount() > 0);
        // Once the list is in, the scan sweep stops.
        waitFor(() -> cooler.findViewById(R.id.cpu_scan).getAnimation() == null
                && cooler.findViewById(R.id.cpu_scantop).getAnimation() == null);
        String seen = texts(cooler);
        // The screen's texts serve as the failure message.
        assertTrue(seen, seen.contains("41\n") && seen.contains("Hot\n"));
        // The list must take up visible room, not just hold the entry.
        assertTrue(cooler.findViewById(R.id.cpu_listview).getGlobalVisibleRect(new Rect())); // has room on screen
        cooler.findViewById(R.id.bt_cooldown).performClick();
        ActivityManager am = (ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
        // The cooldown ends the listed app's background processes.
        assertEquals("com.app.hot", shadowOf(am).getBackgroundPackage());
        waitFor(() -> cooler.findViewById(R.id.rub_bottomcpu).getVisibility() == View.VISIBLE);
        // A drop of 1 to 3 degrees. The first text may break the line before the number.
        assertTrue(((TextView) cooler.findViewById(R.id.cooldown)).getText().toString().matches("Dropped ?\n +[123]\u2103"));
        assertTrue(((TextView) cooler.findViewById(R.id.textView1)).getText().toString().matches("Dropped [123]\u2103"));
        assertEquals(View.INVISIBLE, cooler.findViewById(R.id.rl_scan).getVisibility());
    }

    @Test
    public void coolerFromHomeListsTheRunningAppsWithTheTemperatureAndCoolsDown() throws Exception {
        used("com.app.hot");
        var home = home();
        home.findViewById(R.id.recom_cooler).performClick();
        coolDown(open(home, CPUCoolerActivity.class));

        // Second visit within the cooldown: straight to the cooled state, no list.
        home.findViewById(R.id.recom_cooler).performClick();
        // Still within the cooldown from the first visit.
        final CPUCoolerActivity again = open(home, CPUCoolerActivity.class);
        waitFor(() -> again.findViewById(R.id.rl_fanzhaun).getVisibility() == View.VISIBLE);
        assertEquals(0, ((ListView) again.findViewById(R.id.cpu_listview)).getCount());
        assertFalse(texts(again).contains("Hot"));
    }

    @Test
    public void otherVersionCoolerListsAndCoolsDownTheSameWay() throws Exception {
        used("com.app.hot");
        coolDown(Robolectric.buildActivity(CPUCoolerActivityWai.class).setup().get());
    }

    @Test
    public void nothingRunningGoesStraightToTheCooledStateWithItsButtons() throws Exception {
        // Nothing is marked used, so no app counts as running.
        final CPUCoolerActivity cooler = Robolectric.buildActivity(CPUCoolerActivity.class).setup().get();
        waitFor(() -> cooler.findViewById(R.id.rub_bottomcpu).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, cooler.findViewById(R.id.rl_fanzhaun).getVisibility());
        assertEquals(View.GONE, cooler.findViewById(R.id.tv_scanning).getVisibility());
        // Its own buttons.
        cooler.findViewById(R.id.recom_deepclean_cpu).performClick();
        assertNotNull(next(cooler, DeepCleanActivity.class));
        // The cooler's button stores 4 before opening deep clean.
        assertEquals(4, SharedPreferencesConfig.GetWhoDeep(app()));
        cooler.findViewById(R.id.recom_movesd_cpu).performClick();
        assertNotNull(next(cooler, MoveToSDCardActivity.class));
    }
}
