package com.welririo.cleanmaster;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnorio.material.demo.activity.MainActivity2;

import appserver.AppServer;

/**
 * The README's start command (not one of the tests): does the host's part only. It starts the launcher activity,
 * runs each service the app asked the host to start, and prints what the screen shows. The app's server is
 * the replacement in stubs/ (appserver.AppServer), here with no data.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        AppServer server = new AppServer();
        server.useAsProxy();
        Activity home = Robolectric.buildActivity(MainActivity2.class).setup().get();
        Intent service;
        // Drains the started services in order. A service started from another one's startCommand
        // joins the queue and runs here too.
        while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            Class<? extends Service> cls =
                    (Class<? extends Service>) Class.forName(service.getComponent().getClassName());
            // Robolectric only records a start, so each service is created and started by hand
            // with flags 0 and start id 1.
            Robolectric.buildService(cls, service).create().startCommand(0, 1);
            System.out.println("service started: " + cls.getName());
        }
        // Runs work posted by the activity and the services, so their activity starts are recorded
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent next; (next = shadowOf(home).getNextStartedActivity()) != null; ) {
            System.out.println("activity asked for: " + next.getComponent().getClassName());
        }
        for (String request : server.getRequests()) System.out.println("server asked for: " + request);
        server.stop();
        System.out.println("screen: " + home.getClass().getName());
        print(home.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A hidden view hides its whole subtree, so its children are not visited.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts are skipped, and the output follows the view tree depth first.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
