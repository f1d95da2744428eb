package com.welririo.cleanmaster.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.garnorio.material.demo.activity.WjjActivityTwo;
import com.melvavio.chargelockscreen.ChargeLockScreenActivity;
import com.zenvatro.permanent.MyService;
import com.welririo.cleanmaster.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;

/** While charging, screen off and on (ScreenReceiver, registered by MyService) open the charge lock screen. */
@RunWith(RobolectricTestRunner.class)
public class ChargeLockScreenTest {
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
    public void screenOffAndOnWhileChargingShowLockScreen() throws Exception {
        Host.start(MyService.class);
        // Level 45 of scale 100 is the 45 the screen shows.
        Host.battery(45, 100, BatteryManager.BATTERY_STATUS_CHARGING, 300);
        Host.send(Intent.ACTION_SCREEN_OFF);
        // Screen off while charging first opens WjjActivityTwo; the test sets it up as launched
        // before turning the screen on.
        assertNotNull(Host.next(WjjActivityTwo.class));
        Robolectric.buildActivity(WjjActivityTwo.class).setup();
        Host.send(Intent.ACTION_SCREEN_ON);
        Intent lock = Host.next(ChargeLockScreenActivity.class);

        ActivityController<ChargeLockScreenActivity> controller = Robolectric.buildActivity(ChargeLockScreenActivity.class, lock).setup();
        ChargeLockScreenActivity screen = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = screen.findViewById(R.id.viewpager1);
        // The pager opens on page 1; page 0, to its left, unlocks.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("45", text(screen, R.id.tv_dianliang));
        assertEquals("00:58", text(screen, R.id.tv_hour) + ":" + text(screen, R.id.tv_min));
        screen.findViewById(R.id.ll_kuaisu).performClick();
        // The fast-charge tip comes as a custom toast whose text is in tv_tips.
        assertEquals(screen.getString(R.string.charge_fast_tips),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_tips)).getText().toString());

        Host.send(Intent.ACTION_SCREEN_ON); // shown already: not opened twice
        assertNull(Host.next(ChargeLockScreenActivity.class));
        // Swiping to page 0 finishes the lock screen.
        pager.setCurrentItem(0); // swipe to the left page unlocks
        assertTrue(screen.isFinishing());
        Host.send(Intent.ACTION_SCREEN_OFF);
        assertNull(Host.next(WjjActivityTwo.class)); // at most every 3 h
    }

    @Test
    public void whenTheLockScreenShowsAndCloses() throws Exception {
        Host.start(MyService.class);
        Host.battery(45, 100, BatteryManager.BATTERY_STATUS_DISCHARGING, 300);
        Host.send(Intent.ACTION_SCREEN_OFF);
        Host.send(Intent.ACTION_SCREEN_ON);
        assertNull(Host.next(ChargeLockScreenActivity.class)); // not charging
        // A full battery counts as not charging for screen on, but screen off below still opens
        // the lock screen.
        Host.battery(100, 100, BatteryManager.BATTERY_STATUS_FULL, 300);
        Host.send(Intent.ACTION_SCREEN_ON);
        assertNull(Host.next(ChargeLockScreenActivity.class)); // screen on: only while charging
        Host.send(Intent.ACTION_SCREEN_OFF);
        Intent lock = Host.next(ChargeLockScreenActivity.class); // screen off: also when full

        ChargeLockScreenActivity screen = Robolectric.buildActivity(ChargeLockScreenActivity.class, lock).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // When full, the charged text shows and the charging section is hidden.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_charged).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_charge).getVisibility());
        screen.findViewById(R.id.lc_more).performClick();
        // Cancel in the more popup closes the lock screen and keeps it from opening for 12 hours.
        shadowOf(Host.app()).getLatestPopupWindow().getContentView().findViewById(R.id.rl_lc_cancel).performClick();
        assertTrue(screen.isFinishing());
        Host.send(Intent.ACTION_SCREEN_OFF); // closed for 12 h
        assertNull(Host.next(ChargeLockScreenActivity.class));

        // A lock screen built directly stays open until the charger is unplugged.
        ChargeLockScreenActivity again = Robolectric.buildActivity(ChargeLockScreenActivity.class, lock).setup().get();
        assertFalse(again.isFinishing());
        Host.battery(100, 100, BatteryManager.BATTERY_STATUS_DISCHARGING, 300); // unplugged
        assertTrue(again.isFinishing());
    }

    private static String text(ChargeLockScreenActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
