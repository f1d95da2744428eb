package com.welririo.cleanmaster.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.*;
import android.provider.MediaStore;
import android.view.*;

import com.garnorio.material.demo.activity.*;
import com.pribelio.supercleanmaster.service.*;
import com.welririo.cleanmaster.R;
import com.zenvatro.permanent.MyService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

import appserver.AppServer;

/** The notification toggle bar (ServiceToggle, handled by MyService) and the boot receiver. */
@RunWith(RobolectricTestRunner.class)
public class BarTest {

    private Context c;
    private ShadowApplication host;
    private AppServer server;
    private NotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        // Routing the app's requests through this server keeps the tests off the network.
        server = new AppServer(); // ping.php answers 404
        server.useAsProxy();
        c = RuntimeEnvironment.getApplication();
        host = shadowOf(RuntimeEnvironment.getApplication());
        notifications = (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** The host runs each service the app asked for. */
    @SuppressWarnings("unchecked")
    private void runServices() throws Exception {
        // Drains the host's queue of started services until it is empty. A service started while
        // this loop runs is picked up by the same loop.
        for (Intent service; (service = host.getNextStartedService()) != null; ) {
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(service.getComponent().getClassName());
            // Only the toggle service and MyService are built and started. Other queued services
            // stay unrun.
            if (cls == ServiceToggle.class || cls == MyService.class) {
                // No flags and start id 1, as for a first start.
                Robolectric.buildService(cls, service).create().startCommand(0, 1);
            }
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void toggleBarButtonsDoTheirActions() throws Exception {
        MainActivity2 home = HomeTest.home(c);
        runServices();
        Notification bar = shadowOf(notifications).getNotification(ServiceToggle.NOTIFICATION_ID);
        // The bar must be an ongoing notification, which the user cannot clear.
        assertTrue((bar.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        View shown = bar.contentView.apply(c, null);
        // buttons and opens pair by index. An entry in opens is a class name for an explicit
        // intent, and an action for the camera and alarm buttons.
        int[] buttons = { R.id.noti_toggle_home, R.id.noti_toggle_boost, R.id.noti_toggle_games, R.id.noti_toggle_Camera,
                R.id.noti_toggle_set, R.id.noti_toggle_flash };
        String[] opens = { MainActivity2.class.getName(), PhoneBoostActivity.class.getName(), JunkActivity.class.getName(),
                MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA, SettingsActivity.class.getName(), "android.intent.action.SET_ALARM" };
        for (int i = 0; i < buttons.length; i++) {
            shown.findViewById(buttons[i]).performClick();
            // Work from the click is posted to the main looper, so idling runs it before the
            // started activity is read.
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = host.getNextStartedActivity();
            assertEquals(opens[i], next.getComponent() != null ? next.getComponent().getClassName() : next.getAction());
            // These activities start from outside an activity context, which needs
            // FLAG_ACTIVITY_NEW_TASK.
            assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        }

        // the settings switch hides the bar and shows it again
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.cb_show).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(notifications).getNotification(ServiceToggle.NOTIFICATION_ID));
        // After the first click the bar is gone and "show" holds 1. The second click must bring
        // back exactly one notification.
        assertEquals(1, c.getSharedPreferences("showbar", 0).getInt("show", 0));
        settings.findViewById(R.id.cb_show).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    public void bootStartsTheServiceAndItsPages() throws Exception {
        c.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MyService.class.getName(), host.getNextStartedService().getComponent().getClassName());
        assertEquals(WjjActivity.class.getName(), host.getNextStartedActivity().getComponent().getClassName());
        // With auto start off, the boot opens no other page.
        assertNull(host.getNextStartedActivity());

        // with "auto start" on in the reminder settings the home screen opens too
        NotifiSettingActivity settings = Robolectric.buildActivity(NotifiSettingActivity.class).setup().get();
        // This turns auto start on, so the second boot starts MainActivity before WjjActivity.
        settings.findViewById(R.id.auto_check).performClick();
        c.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(WjjActivity.class.getName(), host.getNextStartedActivity().getComponent().getClassName()); // last one first
        assertEquals(MainActivity.class.getName(), host.getNextStartedActivity().getComponent().getClassName());
    }
}
