package com.welririo.cleanmaster.files;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

/** What the tests of the file screens share: files of a given size, the next screen asked for, waiting for workers. */
final class Host {
    /**
     * Only static helpers; never instantiated.
     */
    private Host() {
    }

    /** Makes the file (and its folders) with size bytes in it. */
    static File file(File dir, String path, int size) throws IOException {
        File file = new File(dir, path);
        // Only the length matters; the content is zeros.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    /** The next activity that from asked for, skipping others, which must be of class cls. */
    static Intent next(Activity from, Class<?> cls) {
        // Every call takes one started activity off the queue, so the skipped ones are gone for
        // later calls too.
        for (Intent intent; (intent = shadowOf(from).getNextStartedActivity()) != null; ) {
            // Implicit intents such as ACTION_VIEW have no component.
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(cls.getName())) {
                return intent;
            }
        }
        throw new AssertionError(cls.getSimpleName() + " was not started");
    }

    /** Runs the main looper until done is true (worker threads post to it), for at most 10 s. */
    static void until(Callable<Boolean> done) throws Exception {
        // Wall-clock deadline; the condition is still checked once after it passes.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs what the workers posted, so their results reach the views.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Gives worker threads time before the looper runs again.
            Thread.sleep(10);
        }
    }

    /**
     * Throws if the view is missing or not a TextView.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static boolean gone(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.GONE;
    }
}
