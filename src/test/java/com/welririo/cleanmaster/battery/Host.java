package com.welririo.cleanmaster.battery;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.app.Service;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import com.garnorio.material.demo.activity.MainActivity2;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** The host's part in these tests: the launcher is opened and every service it asks for is run. */
class Host {

    /** Opens MainActivity2 and runs those of the services it starts that are named; returns them by class. */
    @SuppressWarnings("unchecked")
    static Map<Class<?>, ServiceController<?>> start(Class<?>... wanted) throws Exception {
        // setup() creates, starts and resumes the home screen, which is what starts the services.
        Robolectric.buildActivity(MainActivity2.class).setup();
        Map<Class<?>, ServiceController<?>> services = new HashMap<>();
        Intent intent;
        // Drains every started service. A class started twice is run only once, with its first
        // intent.
        while ((intent = shadowOf(app()).getNextStartedService()) != null) {
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            if (Arrays.asList(wanted).contains(cls) && !services.containsKey(cls)) {
                // Start id 1, as for a first start.
                services.put(cls, Robolectric.buildService(cls, intent).create().startCommand(0, 1));
            }
        }
        // Runs what the services posted in onCreate and onStartCommand before they are handed
        // back.
        shadowOf(Looper.getMainLooper()).idle();
        return services;
    }

    /** The sticky battery broadcast as the host sends it. */
    static void battery(int level, int scale, int status, int tenthsOfDegree) {
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        battery.putExtra(BatteryManager.EXTRA_LEVEL, level);
        battery.putExtra(BatteryManager.EXTRA_SCALE, scale);
        battery.putExtra(BatteryManager.EXTRA_STATUS, status);
        battery.putExtra(BatteryManager.EXTRA_TEMPERATURE, tenthsOfDegree);
        // Sticky, so a receiver registered after this still gets the last state. For example, 412
        // tenths is 41.2 degrees.
        app().sendStickyBroadcast(battery);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A broadcast of the host (screen on/off, charger plugged), delivered at once. */
    static void send(String action) {
        app().sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view id of a posted notification's layout, as the user does in the bar. */
    static void tapNotification(Notification n, int id) {
        // The RemoteViews are inflated into a real view with no parent before the click.
        n.contentView.apply(app(), null).findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Notification notification(int id) {
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The activities started since the last call, by class name. */
    static Intent next(Class<?> cls) {
        Intent intent;
        // Other activities ahead of the match are dropped from the queue, and null comes back once
        // it is empty.
        while ((intent = shadowOf(app()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(cls.getName())) {
                return intent;
            }
        }
        return null;
    }
}
