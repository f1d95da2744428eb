package com.welririo.cleanmaster.clean;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Debug;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.garnorio.material.demo.activity.MainActivity2;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import appserver.AppServer;

/**
 * Base of the cleaning tests: the host's state (files, apps, usage, processes), the app's server replacement,
 * and following the user's way from screen to screen.
 */
abstract class Host {
    /**
     * Each test gets its own server, created before and stopped after it, so no server state
     * carries over between tests.
     */
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = new AppServer();
        server.useAsProxy();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Parent folders are made first so deep paths such as Android/data/<pkg>/cache work. The file
     * holds the given number of zero bytes and replaces any file already there.
     */
    static File write(File file, int bytes) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[bytes]);
        return file;
    }

    /** An installed app with an APK file of the given size; flags as ApplicationInfo's. */
    static void install(String pkg, String label, int apkBytes, int flags) throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionName = "1.0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        // The APK is a real file in the app's cache folder, so its length on disk is the APK size
        // the app reads from sourceDir.
        File apk = write(new File(app().getCacheDir(), pkg + ".apk"), apkBytes);
        info.applicationInfo.sourceDir = info.applicationInfo.publicSourceDir = apk.getPath();
        shadowOf(app().getPackageManager()).installPackage(info);
        shadowOf(app().getPackageManager()).setApplicationIcon(pkg, new ColorDrawable(0xff3949ab));
    }

    /** The apps were used a moment ago (usage stats). */
    static void used(String... pkgs) {
        // Each package gets one entry: the interval starts a minute before now, and the app was
        // last used one second ago.
        long now = System.currentTimeMillis();
        for (String pkg : pkgs) {
            shadowOf((UsageStatsManager) app().getSystemService(Context.USAGE_STATS_SERVICE)).addUsageStats(
                    UsageStatsManager.INTERVAL_BEST, UsageStatsBuilder.newBuilder().setPackageName(pkg)
                            .setFirstTimeStamp(now - 60000).setLastTimeStamp(now).setLastTimeUsed(now - 1000).build());
        }
    }

    /** Background processes, one a package, each with the given private memory (KB). */
    static void running(int kb, String... pkgs) {
        List<ActivityManager.RunningAppProcessInfo> list = new ArrayList<ActivityManager.RunningAppProcessInfo>();
        for (String pkg : pkgs) {
            // Pids are 1000, 1001, … in the order given, so they are unique within one call. A
            // later call replaces the process list but reuses the same pids.
            ActivityManager.RunningAppProcessInfo process =
                    new ActivityManager.RunningAppProcessInfo(pkg, 1000 + list.size(), new String[] { pkg });
            process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
            // KB is static and never cleared, so a pid keeps its figure until a later running()
            // call puts a new one.
            MemoryShadow.KB.put(process.pid, kb);
            list.add(process);
        }
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(list);
    }

    /** ActivityManager with the processes' memory figures, which Robolectric does not give (null). */
    @Implements(ActivityManager.class)
    public static class MemoryShadow extends ShadowActivityManager {
        /**
         * Map from pid to private dirty memory in KB. It is read by getProcessMemoryInfo and
         * shared by all tests.
         */
        static final Map<Integer, Integer> KB = new HashMap<Integer, Integer>();

        @Implementation
        protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
            Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
            for (int i = 0; i < pids.length; i++) {
                infos[i] = new Debug.MemoryInfo();
                // A pid with no entry reports 0 KB instead of failing.
                infos[i].dalvikPrivateDirty = KB.containsKey(pids[i]) ? KB.get(pids[i]) : 0;
            }
            return infos;
        }
    }

    /** The next activity of this class that the screen started (others skipped), or null. */
    static Intent next(Activity from, Class<?> cls) {
        return next(from, cls.getName());
    }

    /** The next started activity of this class name or action (others skipped), or null. */
    static Intent next(Activity from, String nameOrAction) {
        // Each read takes the intent off the started-activity queue. Intents skipped here are
        // gone, so later next() calls only see what was started afterwards.
        for (Intent intent; (intent = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (nameOrAction.equals(intent.getAction())
                    || (intent.getComponent() != null && nameOrAction.equals(intent.getComponent().getClassName()))) {
                return intent;
            }
        }
        return null;
    }

    /** The app started from its launcher. */
    static MainActivity2 home() {
        return Robolectric.buildActivity(MainActivity2.class).setup().get();
    }

    /** The row of the list that shows this label. */
    static int row(ListView list, String label) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only rows laid out as children are searched. The label must be the row's whole first
            // text, so "One" does not match "One more".
            if (texts(list.getChildAt(i)).startsWith(label + "\n")) {
                return i;
            }
        }
        throw new AssertionError(label + " not listed");
    }

    /** Follows the screen's start of cls, as the host does. */
    static <T extends Activity> T open(Activity from, Class<T> cls) {
        Intent intent = next(from, cls);
        assertNotNull(cls.getSimpleName() + " not started", intent);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Runs the main looper until the condition holds (worker threads of the app), at most 8 s; the clock moves
     * 10 ms a round, so that frames come also where the test holds them (ShadowChoreographer.setPaused).
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // 8000000000 ns is 8 s. The real 10 ms sleep gives the app's worker threads time to run
        // between looper rounds.
        for (long end = System.nanoTime() + 8000000000L; System.nanoTime() < end; Thread.sleep(10)) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            if (condition.call()) {
                return;
            }
        }
        fail("timed out");
    }

    /** The texts the user sees under this view, one a line. */
    static String texts(View view) {
        // GONE and INVISIBLE views, and everything under them, add no text.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : "";
        // Views with empty text add no blank line.
        String out = text.length() > 0 ? text + "\n" : "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out += texts(((ViewGroup) view).getChildAt(i));
        }
        return out;
    }

    static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }
}
