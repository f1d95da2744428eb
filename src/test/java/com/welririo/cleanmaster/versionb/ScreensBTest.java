package com.welririo.cleanmaster.versionb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.garnorio.material.demo.activity.AutoBoostActivity;
import com.garnorio.material.demo.activity.DeepCleanActivity;
import com.garnorio.material.demo.activity.FourthEnterAppActivity;
import com.garnorio.material.demo.activity.MainActivity;
import com.garnorio.material.demo.activity.QRCodeActivity;
import com.garnorio.material.demo.activity.RemanderJunkActivity;
import com.garnorio.material.demo.activity.SettingsActivity;
import com.garnorio.material.demo.activity.ShowCleanActivity_Rub;
import com.garnorio.material.demo.activity.SwitchLanguageActivity;
import com.ixmelia.dialog.BreakDownDialogActivity;
import com.ixmelia.dialog.DialogLiwuhe;
import com.melvavio.utils.LockPrefs;
import com.melvavio.utils.app.AppInitializer;
import com.welririo.cleanmaster.R;

/** Version B's other screens: remaining junk, fourth start, auto boost, language, gift box, crash report. */
public class ScreensBTest extends VersionB {
    static final long MB = 1L << 20;

    /** Usage access as the user set it in the system settings. */
    void usageAccess(int mode) {
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, app.getApplicationInfo().uid, app.getPackageName(), mode);
    }

    /** Waits for the screen's worker threads or timers to open the next screen, cls. */
    static Intent waitNext(Activity from, Class<?> cls) throws Exception {
        final Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(cls.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    @Test
    public void remainingJunkCountsDownThenCleans() throws Exception {
        usageAccess(AppOpsManager.MODE_DEFAULT); // the screen is shown while usage access is missing
        Intent start = new Intent(app, RemanderJunkActivity.class).putExtra("juti", 500 * MB);
        ActivityController<RemanderJunkActivity> screen = Robolectric.buildActivity(RemanderJunkActivity.class, start);
        Activity junk = screen.create().get();
        assertEquals("200 MB", text(junk, R.id.num)); // two fifths are left without usage access
        screen.start().resume().visible();
        assertEquals(500 * MB, waitNext(junk, ShowCleanActivity_Rub.class).getLongExtra("juti", 0));
        assertEquals("0 MB", text(junk, R.id.num));
        assertTrue(junk.isFinishing());

        // Skipped while counting: the count's end opens no second cleaning screen.
        Activity skipped = Robolectric.buildActivity(RemanderJunkActivity.class, start).setup().get();
        skipped.findViewById(R.id.remainder_junk_skip).performClick();
        assertEquals(500 * MB / 5 * 3, next(skipped, ShowCleanActivity_Rub.class).getLongExtra("juti", 0));
        waitUntil(() -> "0 MB".equals(text(skipped, R.id.num)));
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(skipped).getNextStartedActivity());
    }

    @Test
    public void remainingJunkSkipAndUsageAccess() throws Exception {
        usageAccess(AppOpsManager.MODE_DEFAULT);
        Intent start = new Intent(app, RemanderJunkActivity.class).putExtra("juti", 2700 * MB);
        Activity junk = Robolectric.buildActivity(RemanderJunkActivity.class, start).create().get();
        assertEquals("1.1 GB", text(junk, R.id.num));
        junk.findViewById(R.id.remainder_junk_skip).performClick();
        assertEquals(2700 * MB / 5 * 3, next(junk, ShowCleanActivity_Rub.class).getLongExtra("juti", 0));

        junk = Robolectric.buildActivity(RemanderJunkActivity.class, start).create().get();
        junk.findViewById(R.id.remainder_junk_lb).performClick();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(junk).getNextStartedActivity().getAction());
        usageAccess(AppOpsManager.MODE_ALLOWED); // the user allows it in the settings and is brought back
        assertEquals(2700 * MB, waitNext(junk, RemanderJunkActivity.class).getLongExtra("juti", 0));
    }

    @Test
    public void fourthStartLeadsToDeepCleanOrHome() {
        Activity fourth = Robolectric.buildActivity(FourthEnterAppActivity.class).setup().get();
        open(fourth, R.id.lbutton, DeepCleanActivity.class);
        assertTrue(fourth.isFinishing());
        fourth = Robolectric.buildActivity(FourthEnterAppActivity.class).setup().get();
        open(fourth, R.id.header_right, MainActivity.class);
        assertTrue(fourth.isFinishing());
    }

    @Test
    public void autoBoostUsesTheIntervalSet() {
        Activity auto = Robolectric.buildActivity(AutoBoostActivity.class).setup().get();
        auto.findViewById(R.id.rl_aoto).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_dingshi)).setText("45");
        dialog.findViewById(R.id.btnEnterversion2).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(45, LockPrefs.getAutoBoostInterval(app));
        long next = app.getSharedPreferences("lockprefs", 0).getLong("auto_boost_time", 0);
        assertEquals(System.currentTimeMillis() + 45 * 60000L, next, 5000);

        ((EditText) dialog.findViewById(R.id.et_dingshi)).setText("soon"); // no number: the default
        auto.findViewById(R.id.rl_aoto).performClick();
        dialog.findViewById(R.id.btnEnterversion2).performClick();
        assertEquals(30, LockPrefs.getAutoBoostInterval(app));

        ((CompoundButton) auto.findViewById(R.id.aotu_clean_ls)).setChecked(false);
        assertFalse(LockPrefs.isAutoCleanEnabled(app));
        assertFalse(auto.findViewById(R.id.rl_aoto).isClickable());
        assertFalse(Robolectric.buildActivity(AutoBoostActivity.class).setup().get().findViewById(R.id.rl_aoto)
                .isClickable());
    }

    static String language(Activity screen) {
        return screen.getResources().getConfiguration().locale.getLanguage();
    }

    @Test
    public void chosenLanguageStays() {
        Activity languages = Robolectric.buildActivity(SwitchLanguageActivity.class).setup().get();
        assertEquals(View.VISIBLE, languages.findViewById(R.id.iv_english).getVisibility());
        assertEquals("es", language(open(languages, R.id.lf_xibanyu, SettingsActivity.class)));
        assertTrue(languages.isFinishing());
        assertEquals("es", language(Robolectric.buildActivity(QRCodeActivity.class).setup().get()));

        RuntimeEnvironment.setQualifiers("en-rUS"); // a restart: the phone's language again
        assertEquals("es", language(Robolectric.buildActivity(MainActivity.class).setup().get()));
        languages = Robolectric.buildActivity(SwitchLanguageActivity.class).setup().get();
        assertEquals(View.VISIBLE, languages.findViewById(R.id.iv_xibanya).getVisibility());
        assertEquals(View.INVISIBLE, languages.findViewById(R.id.iv_english).getVisibility());
    }

    @Test
    public void firstStartTakesThePhonesLanguage() {
        RuntimeEnvironment.setQualifiers("fr-rFR");
        Activity languages = Robolectric.buildActivity(SwitchLanguageActivity.class).setup().get();
        assertEquals(View.VISIBLE, languages.findViewById(R.id.iv_fayu).getVisibility());
        RuntimeEnvironment.setQualifiers("de-rDE"); // the phone's language changes later: the app keeps its own
        assertEquals("fr", language(Robolectric.buildActivity(QRCodeActivity.class).setup().get()));

        app.getSharedPreferences("lockprefs", 0).edit().clear().commit(); // a new install on a German phone
        RuntimeEnvironment.setQualifiers("de-rDE");
        assertEquals("en", language(Robolectric.buildActivity(QRCodeActivity.class).setup().get()));
    }

    @Test
    public void giftBoxOffersTheBatterySaver() throws Exception {
        final Activity gift = open(HomeBTest.home(), R.id.rl_gift_icons, DialogLiwuhe.class);
        // the bubbles play for four seconds, then (no ad) the app's own offer
        waitUntil(() -> gift.findViewById(R.id.ll_content).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, gift.findViewById(R.id.ll_animation).getVisibility());
        assertEquals(View.VISIBLE, gift.findViewById(R.id.ll_gg).getVisibility());
        gift.findViewById(R.id.go_tv).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.axapp.batterysaver",
                shadowOf(gift).getNextStartedActivity().getDataString());
        assertTrue(gift.isFinishing());
    }

    @Test
    public void crashReportIsMailed() throws Exception {
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        java.lang.reflect.Field initialized = AppInitializer.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        initialized.setBoolean(null, false); // a new process: the home screen installs the crash handler
        Robolectric.buildActivity(MainActivity.class).setup();
        Thread worker = new Thread() {
            public void run() {
                throw new IllegalStateException("boom in a worker");
            }
        };
        worker.start();
        worker.join(2000);
        Thread.setDefaultUncaughtExceptionHandler(before);
        Intent start = null;
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (BreakDownDialogActivity.class.getName().equals(next.getComponent().getClassName())) start = next;
        }
        Activity report = Robolectric.buildActivity(BreakDownDialogActivity.class, start).setup().get();
        report.findViewById(R.id.bt_ok).performClick();
        Intent mail = shadowOf(report).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).endsWith("Log Information"));
        String log = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(log.startsWith("PHONE_MODEL:"));
        assertTrue(log.contains("CLEANER_VERSION:1.5.4\njava.lang.IllegalStateException: boom in a worker"));
        assertTrue(report.isFinishing());
    }
}
