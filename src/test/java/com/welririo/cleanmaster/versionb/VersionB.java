package com.welririo.cleanmaster.versionb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.melvavio.utils.SharedPreferencesConfig;

import appserver.AppServer;

/** What the tests of version B's screens share: the app's server, a used app, the user's steps. */
@RunWith(RobolectricTestRunner.class)
public abstract class VersionB {
    AppServer server;
    Application app;

    @Before
    public void startHost() throws Exception {
        server = new AppServer();
        // This is set before any screen is built, so every plain-HTTP request of the app reaches
        // this test's server; stop() undoes it.
        server.useAsProxy();
        app = RuntimeEnvironment.getApplication();
        SharedPreferencesConfig.SetIsFirstEnter(app, false); // the first-run screen was seen before
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Waits briefly in real time (the screens count and animate on worker threads and timers). */
    static void waitUntil(Callable<Boolean> condition) throws Exception {
        boolean met = condition.call();
        for (int i = 0; i < 500 && !met; i++) { // 10 s at most
            Thread.sleep(20);
            // Runs tasks posted to the main looper, which the test thread does not process while
            // it sleeps.
            ShadowLooper.idleMainLooper();
            met = condition.call();
        }
        // Fails the test when the condition still does not hold after the last try.
        assertTrue(met);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The next screen the app asked for, which must be cls. */
    static Intent next(Activity from, Class<?> cls) {
        // Takes the intent off the queue, so the next call sees the one started after it.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Taps the view and builds the screen it opens. */
    static <T extends Activity> T open(View tapped, Activity from, Class<T> cls) {
        tapped.performClick();
        return Robolectric.buildActivity(cls, next(from, cls)).setup().get();
    }

    static <T extends Activity> T open(Activity from, int id, Class<T> cls) {
        return open(from.findViewById(id), from, cls);
    }

    static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.sourceDir = info.applicationInfo.publicSourceDir = "/data/app/" + pkg + "/base.apk";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }
}
