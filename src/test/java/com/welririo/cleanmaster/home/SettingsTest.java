package com.welririo.cleanmaster.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.ResolveInfo;
import android.view.*;
import android.widget.*;

import com.demo.floatwindowdemo.FloatWindowService;
import com.garnorio.material.demo.activity.*;
import com.ixmelia.wenjian.*;
import com.melvavio.utils.*;
import com.welririo.cleanmaster.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import appserver.AppServer;

/** The settings screens: each change is kept and shows again when the screen reopens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private Context c;
    private ShadowApplication host;
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = new AppServer(); // ping.php answers 404
        server.useAsProxy();
        c = RuntimeEnvironment.getApplication();
        host = shadowOf(RuntimeEnvironment.getApplication());
    }

    private static boolean[] checked(Activity screen, int... ids) {
        boolean[] states = new boolean[ids.length];
        // Every id must name a CheckBox, else ClassCastException.
        for (int i = 0; i < ids.length; i++) states[i] = ((CheckBox) screen.findViewById(ids[i])).isChecked();
        return states;
    }

    private <T extends Activity> T reopen(ActivityController<T> open, Class<T> cls) {
        // The old screen is destroyed first, so the new one can show only what was stored.
        open.pause().stop().destroy();
        return Robolectric.buildActivity(cls).setup().get();
    }

    /** From the home screen's menu, as the user opens it. */
    private ActivityController<SettingsActivity> openSettings() throws Exception {
        MainActivity2 home = HomeTest.home(c);
        home.findViewById(R.id.header_right).performClick();
        host.getLatestPopupWindow().getContentView().findViewById(R.id.lf_settings).performClick();
        // The settings screen is built from the intent the menu actually started.
        return Robolectric.buildActivity(SettingsActivity.class, shadowOf(home).getNextStartedActivity()).setup();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void settingsSwitchesAreKept() throws Exception {
        ActivityController<SettingsActivity> open = openSettings();
        SettingsActivity settings = open.get();
        assertEquals("Version 1.3.8", HomeTest.text(settings, R.id.preference_summary)); // SettingsFragment
        int[] boxes = { R.id.cb_show_xuanfu, R.id.cb_show, R.id.cb_cunchu, R.id.cb_liuliang, R.id.aotuclean,
                R.id.cb_show_toggle, R.id.chargelock_cb };
        // Keeping the starting states lets each box be checked against its flipped state, whatever
        // its default.
        boolean[] before = checked(settings, boxes);
        while (host.getNextStoppedService() != null) ;
        for (int box : boxes) settings.findViewById(box).performClick();

        // Turning the floating window box stops FloatWindowService and stores XuanFu 1.
        assertEquals(FloatWindowService.class.getName(), host.getNextStoppedService().getComponent().getClassName());
        assertEquals(1, SharedPreferencesConfig.GetXuanFu(c));
        // cb_show writes the 1 that BarTest sees with the bar hidden. The storage and traffic
        // boxes write 1 under their own keys.
        assertEquals(1, c.getSharedPreferences("showbar", 0).getInt("show", 0));
        assertEquals(1, c.getSharedPreferences("showbar_cunchu", 0).getInt("show_cunchu", 0));
        assertEquals(1, c.getSharedPreferences("showbar_liuliang", 0).getInt("show_liuliang", 0));
        assertFalse(SharedPreferencesConfig.GetAutoClean(c));
        // The read defaults to 1, so 0 can only come from the click.
        assertEquals(0, c.getSharedPreferences("battery_low", 0).getInt("b_low", 1));
        assertEquals("toggle_on_cleaner", host.getBroadcastIntents().get(host.getBroadcastIntents().size() - 1).getAction());
        // This is compared with the starting state, since the charge lock's default is not fixed
        // here.
        assertEquals(!before[6], SharedPreferencesConfig.GetChargeScreenLockON(c));

        boolean[] after = checked(reopen(open, SettingsActivity.class), boxes);
        // Every box reads back flipped on a fresh screen, so each change was stored.
        for (int i = 0; i < boxes.length; i++) assertEquals(!before[i], after[i]);
    }

    @Test
    public void scheduledCleanKeepsTheTypedInterval() throws Exception {
        ActivityController<SettingsActivity> open = openSettings();
        open.get().findViewById(R.id.rl_aoto).performClick();
        Dialog time = ShadowDialog.getLatestDialog();
        ((EditText) time.findViewById(R.id.et_dingshi)).setText("45");
        time.findViewById(R.id.btnEnterversion2).performClick();
        assertFalse(time.isShowing());
        assertEquals("Regularly cleaned already open", HomeTest.text(ShadowToast.getLatestToast().getView(), R.id.tips_msg));
        // The read defaults to 30, so 45 can only come from the dialog.
        assertEquals(45, c.getSharedPreferences("cleanautoboolean", 0).getInt("autocleantime", 30));

        // The dialog is prefilled with the stored interval.
        reopen(open, SettingsActivity.class).findViewById(R.id.rl_aoto).performClick();
        time = ShadowDialog.getLatestDialog();
        assertEquals("45", ((EditText) time.findViewById(R.id.et_dingshi)).getText().toString());
        ((EditText) time.findViewById(R.id.et_dingshi)).setText("10");
        time.findViewById(R.id.btnCancelversion2).performClick(); // cancel keeps the old interval
        assertEquals(45, c.getSharedPreferences("cleanautoboolean", 0).getInt("autocleantime", 30));
    }

    @Test
    public void shortcutPagesAndBack() throws Exception {
        SettingsActivity settings = openSettings().get();
        settings.findViewById(R.id.cliclbt).performClick();
        Intent install = host.getBroadcastIntents().get(host.getBroadcastIntents().size() - 1);
        // The shortcut is requested through the launcher's install broadcast, not by starting an
        // activity.
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", install.getAction());
        assertEquals("Memory Cleaner", install.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        assertEquals(c.getString(R.string.Shortcutdes), ShadowToast.getTextOfLatestToast());
        Intent shortcut = install.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        // targetActivity is set for an activity alias, so the shortcut resolves to an alias of
        // PhoneBoostActivity.
        ResolveInfo answers = c.getPackageManager().resolveActivity(shortcut, 0);
        assertEquals(PhoneBoostActivity.class.getName(), answers.activityInfo.targetActivity);

        settings.findViewById(R.id.rl_tran).performClick();
        TuansActivity translate = Robolectric.buildActivity(TuansActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        translate.findViewById(R.id.btn_contact).performClick();
        Intent mail = shadowOf(translate).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("feedback@cleaner.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        settings.findViewById(R.id.go_seeting).performClick();
        assertEquals(NotifiSettingActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        settings.findViewById(R.id.header_left_search).performClick();
        Intent home = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity2.class.getName(), home.getComponent().getClassName());
        // The way back to home carries kongzhi 1, the same extra the older screen's back key
        // sends.
        assertEquals(1, home.getIntExtra("kongzhi", 0));
    }

    @Test
    public void reminderSettingsStoreWhatTheUserPicked() throws Exception {
        SettingsActivity settings = openSettings().get();
        settings.findViewById(R.id.go_seeting).performClick();
        ActivityController<NotifiSettingActivity> open =
                Robolectric.buildActivity(NotifiSettingActivity.class, shadowOf(settings).getNextStartedActivity()).setup();
        NotifiSettingActivity reminders = open.get();
        int[] rows = { R.id.memshezhi, R.id.timeshezhi, R.id.sizeshezhi, R.id.dianliang };
        // rows and picks pair by index, and each pick must close its popup.
        int[] picks = { R.id.mem_rb60, R.id.radioButton3, R.id.radioButton300, R.id.radioButton20 };
        for (int i = 0; i < rows.length; i++) {
            reminders.findViewById(rows[i]).performClick();
            PopupWindow popup = host.getLatestPopupWindow();
            popup.getContentView().findViewById(picks[i]).performClick();
            assertFalse(popup.isShowing());
        }
        assertEquals(60, SharedPreferencesConfig.GetMem(c));
        assertEquals(3, SharedPreferencesConfig.GetT(c));
        assertEquals(80, SharedPreferencesConfig.GetS(c));
        assertEquals(20, SharedPreferencesConfig.GetRemaining(c));
        reminders.findViewById(R.id.ns_phoneboost).performClick(); // memory reminder off: its row is locked
        assertFalse(reminders.findViewById(R.id.memshezhi).isClickable());
        reminders.findViewById(R.id.header_back).performClick();
        assertTrue(reminders.isFinishing());

        // After reopening, the labels, the unchecked box and the locked row all come from storage.
        reminders = reopen(open, NotifiSettingActivity.class);
        assertEquals("Over 60%", HomeTest.text(reminders, R.id.memxuanze));
        assertEquals("Every 3 days", HomeTest.text(reminders, R.id.timexuanze));
        assertEquals("Over 80%", HomeTest.text(reminders, R.id.sizexuanze));
        assertEquals("Remaining 20%", HomeTest.text(reminders, R.id.dianliangxuanze));
        assertFalse(((CheckBox) reminders.findViewById(R.id.ns_phoneboost)).isChecked());
        assertFalse(reminders.findViewById(R.id.memshezhi).isClickable());
    }

    @Test
    public void olderSettingsScreensShareTheSwitches() throws Exception {
        ActivityController<SettingActivity> open = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity oldest = open.get();
        // The oldest screen and QiangliZhuomianActivity read the same three stored switches.
        int[] boxes = { R.id.cb_battery, R.id.cb_cunchu, R.id.cb_liuliang };
        for (int box : boxes) oldest.findViewById(box).performClick();
        oldest = reopen(open, SettingActivity.class);
        // After one click each, all three read off on a fresh screen.
        for (boolean on : checked(oldest, boxes)) assertFalse(on);
        oldest.findViewById(R.id.header_left_tongzhi).performClick();
        assertEquals(MainActivity2.class.getName(), shadowOf(oldest).getNextStartedActivity().getComponent().getClassName());

        oldest.findViewById(R.id.rl_chuangjian).performClick();
        ActivityController<QiangliZhuomianActivity> next =
                Robolectric.buildActivity(QiangliZhuomianActivity.class, shadowOf(oldest).getNextStartedActivity()).setup();
        QiangliZhuomianActivity older = next.get();
        // The next screen shows the same off state without being clicked.
        for (boolean on : checked(older, boxes)) assertFalse(on);
        older.findViewById(R.id.cb_show_xuanfu).performClick(); // the floating window follows this box too
        assertEquals(1, SharedPreferencesConfig.GetXuanFu(c));
        older.findViewById(R.id.rl_aoto).performClick();
        Dialog time = ShadowDialog.getLatestDialog();
        ((EditText) time.findViewById(R.id.et_dingshi)).setText("20");
        time.findViewById(R.id.btnEnterversion2).performClick();
        assertEquals(20, c.getSharedPreferences("cleanautoboolean", 0).getInt("autocleantime", 30));
        // Keys other than back start nothing.
        older.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertNull(shadowOf(older).getNextStartedActivity());
        older.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(older).getNextStartedActivity().getIntExtra("kongzhi", 0));
        older = reopen(next, QiangliZhuomianActivity.class);
        // XuanFu 1 reads back as an unchecked box.
        assertFalse(((CheckBox) older.findViewById(R.id.cb_show_xuanfu)).isChecked());
        older.findViewById(R.id.rl_aoto).performClick();
        // The interval typed on the older screen is the one the dialog shows again.
        assertEquals("20", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_dingshi)).getText().toString());
    }
}
