package com.welririo.cleanmaster.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.garnorio.material.demo.activity.MainActivity2;
import com.ixmelia.liuliang.SaveBatteryActivity;
import com.welririo.cleanmaster.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServer;

/** The battery tile of MainActivity2 opens the battery saver, whose buttons do what they say. */
@RunWith(RobolectricTestRunner.class)
public class BatterySaverTest {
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
    public void batteryTileOpensSaverAndItsButtonsWork() {
        Activity home = Robolectric.buildActivity(MainActivity2.class).setup().get();
        // Drops what the home screen started during setup, so the next started intent is the
        // tile's.
        shadowOf(Host.app()).clearNextStartedActivities();
        home.findViewById(R.id.recom_batery).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(SaveBatteryActivity.class.getName(), opened.getComponent().getClassName());

        Activity saver = Robolectric.buildActivity(SaveBatteryActivity.class, opened).setup().get();
        saver.findViewById(R.id.start_now).performClick();
        Intent store = shadowOf(saver).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The exact Play Store URL, including the hl=en parameter, is what the button must open.
        assertEquals("https://play.google.com/store/apps/details?id=com.aioapp.battery&hl=en", store.getDataString());
        // The header's left button is the back button; from the tile it only finishes.
        saver.findViewById(R.id.header_left_wave).performClick();
        assertTrue(saver.isFinishing());
    }

    @Test
    public void backFromTheNotificationLeadsHome() {
        // chargenofi is the extra the ChargeService notification taps set; with it, back leads to
        // MainActivity2.
        Intent fromNotification = new Intent(Host.app(), SaveBatteryActivity.class).putExtra("chargenofi", true);
        Activity saver = Robolectric.buildActivity(SaveBatteryActivity.class, fromNotification).setup().get();
        saver.findViewById(R.id.header_left_wave).performClick();
        assertEquals(MainActivity2.class.getName(), shadowOf(saver).getNextStartedActivity().getComponent().getClassName());
        assertTrue(saver.isFinishing());
    }
}
