package com.welririo.cleanmaster.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUsageStatsManager;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.garnorio.material.demo.activity.MainActivity2;
import com.garnorio.material.demo.activity.SecturityQuestionActivity;
import com.melvavio.applock.ChangeWordActivity;
import com.melvavio.applock.ForgotPasswordActivity;
import com.melvavio.applock.InPutPassWordActivity;
import com.melvavio.applock.LockScreenActivity;
import com.melvavio.applock.LockSettingsActivity;
import com.melvavio.applock.MainLockActivity;
import com.melvavio.applock.SetPassWordActivity;
import com.melvavio.applock.UserApp_Fragment;
import com.melvavio.applock.dao.AppLockDBDao;
import com.melvavio.applock.service.WatchDogService;
import com.melvavio.applock.utils.MD5Utils;
import com.melvavio.applock.utils.SystemApp_Fragment;
import com.melvavio.utils.LockPrefs;
import com.melvavio.utils.SharedPreferencesConfig;
import com.welririo.cleanmaster.R;

import appserver.AppServer;

/** The app lock, started from the home screen's drawer entry. */
@RunWith(RobolectricTestRunner.class)
public class AppLockTest {
    /**
     * What the set screen stores for the password 1234; the tests compare stored values against
     * it.
     */
    static final String MD5_1234 = "81dc9bdb52d04dc20036dbd8313ed055";
    /**
     * Each array is indexed by digit: keys[d] is that screen's button for d, which type() relies
     * on.
     */
    static final int[] SET_KEYS = {R.id.num_zero, R.id.num_one, R.id.num_two, R.id.num_three, R.id.num_four,
            R.id.num_five, R.id.num_six, R.id.num_seven, R.id.num_eight, R.id.num_nine};
    static final int[] CHANGE_KEYS = {R.id.changenum_zero, R.id.changenum_one, R.id.changenum_two,
            R.id.changenum_three, R.id.changenum_four, R.id.changenum_five, R.id.changenum_six,
            R.id.changenum_seven, R.id.changenum_eight, R.id.changenum_nine};
    static final int[] LOCKSCREEN_KEYS = {R.id.lockscreen_num_0, R.id.lockscreen_num_1, R.id.lockscreen_num_2,
            R.id.lockscreen_num_3, R.id.lockscreen_num_4, R.id.lockscreen_num_5, R.id.lockscreen_num_6,
            R.id.lockscreen_num_7, R.id.lockscreen_num_8, R.id.lockscreen_num_9};
    static final int[] INPUT_KEYS = {R.id.num_0, R.id.num_1, R.id.num_2, R.id.num_3, R.id.num_4, R.id.num_5,
            R.id.num_6, R.id.num_7, R.id.num_8, R.id.num_9};

    private AppServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // A new server for every test, stopped in tearDown.
        server = new AppServer();
        server.useAsProxy();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** First use: the drawer's lock entry asks for a new password twice, then offers the security question. */
    @Test
    public void firstUseSetsPasswordAndSecurityQuestion() {
        Activity set = tapLockEntry();
        assertTrue(set instanceof SetPassWordActivity);
        type(set, "1234", SET_KEYS);
        set.findViewById(R.id.next).performClick();
        type(set, "4321", SET_KEYS);
        set.findViewById(R.id.bt_confirm).performClick();
        // A different second entry gives the pdnm toast and stores nothing.
        assertEquals(set.getString(R.string.pdnm), ShadowToast.getTextOfLatestToast());
        assertEquals("", SharedPreferencesConfig.GetPassWord(app));
        // The screen stays on the confirm step and keeps the first entry, so only the second is
        // typed again.
        type(set, "1234", SET_KEYS);
        set.findViewById(R.id.bt_confirm).performClick();
        assertEquals(MD5_1234, SharedPreferencesConfig.GetPassWord(app));

        Activity lock = follow(set);
        assertTrue(lock instanceof MainLockActivity);
        // No question is set yet, so the lock list opens with the offer showing.
        android.app.Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        offer.findViewById(R.id.bt_set).performClick();
        Activity question = follow(lock);
        assertTrue(question instanceof SecturityQuestionActivity);
        // iv_tobottom opens the question chooser; the third choice is stored as 3.
        question.findViewById(R.id.iv_tobottom).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rb_question3).performClick();
        assertEquals(question.getString(R.string.whsftea),
                ((TextView) question.findViewById(R.id.tv_question)).getText().toString());
        ((TextView) question.findViewById(R.id.et_question)).setText("Ann");
        question.findViewById(R.id.li_confirm).performClick();
        assertEquals(3, SharedPreferencesConfig.GetQuestion(app));
        assertEquals("Ann", SharedPreferencesConfig.GetAnswer(app));
    }

    /** Later: only the right password opens the list of installed apps; a lock set there is kept. */
    @Test
    public void inputPasswordThenLockAndUnlockApps() {
        install("com.example.chat", "Chat", false);
        install("com.example.system", "System", true);
        SharedPreferencesConfig.SetPassWord(app, MD5_1234);
        // A question that is already set keeps the offer dialog from covering the list.
        SharedPreferencesConfig.SetQuestion(app, 1);
        Activity input = tapLockEntry();
        assertTrue(input instanceof InPutPassWordActivity);
        type(input, "1111", INPUT_KEYS);
        input.findViewById(R.id.confirm).performClick();
        assertEquals(input.getString(R.string.wrongpassword), ShadowToast.getTextOfLatestToast());
        // A wrong password starts nothing.
        assertNull(shadowOf(input).getNextStartedActivity());
        type(input, "1234", INPUT_KEYS);
        input.findViewById(R.id.confirm).performClick();
        Activity lock = follow(input);
        assertTrue(lock instanceof MainLockActivity);

        ListView list = appList(lock);
        assertEquals(-1, rowOf(list, "System")); // user apps only
        int chat = rowOf(list, "Chat");
        assertEquals(R.drawable.unlock, iconOf(list, chat));
        clickRow(list, chat);
        assertTrue(new AppLockDBDao(app).find("com.example.chat"));
        assertEquals(R.drawable.lock, iconOf(list, chat));
        // Locking the first app switches the lock on and starts the watchdog.
        assertTrue(SharedPreferencesConfig.GetLockKG(app));
        Intent watchDog = startedWatchDog();
        // A fresh screen chooses between ENABLE and CANCEL from the services the host reports as
        // running.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = watchDog.getComponent();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(java.util.Collections.singletonList(running)); // the host now runs it

        // A new screen reads the locks back from the database.
        Activity again = Robolectric.buildActivity(MainLockActivity.class).setup().get();
        assertEquals("CANCEL", ((Button) again.findViewById(R.id.bt_setting)).getText().toString());
        ListView list2 = appList(again);
        assertEquals(R.drawable.lock, iconOf(list2, chat));
        // Clicking a locked row unlocks it.
        clickRow(list2, chat);
        assertFalse(new AppLockDBDao(app).find("com.example.chat"));
        assertEquals(R.drawable.unlock, iconOf(list2, chat));
    }

    /** The watchdog, started by the home screen while the lock is on, covers a locked app in front. */
    @Test
    public void watchDogShowsLockScreenOverLockedAppOnly() {
        install("com.example.chat", "Chat", false);
        install("com.example.notes", "Notes", false);
        SharedPreferencesConfig.SetPassWord(app, MD5_1234);
        SharedPreferencesConfig.SetLockKG(app, true);
        new AppLockDBDao(app).add("com.example.chat");
        // With the lock on, the home screen asks for the watchdog. Robolectric only records that,
        // so it is started by hand.
        Robolectric.buildActivity(MainActivity2.class).setup();
        Robolectric.buildService(WatchDogService.class, startedWatchDog()).create().startCommand(0, 1);
        // Clears what the home screen started, so the next recorded start can only come from the
        // watchdog.
        clearStartedActivities();

        // An app not in the lock list starts nothing.
        inFront("com.example.notes");
        assertNull(shadowOf(app).getNextStartedActivity());
        inFront("com.example.chat");
        Intent lockIntent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no lock screen over the locked app", lockIntent);
        assertEquals(LockScreenActivity.class.getName(), lockIntent.getComponent().getClassName());
        // The lock screen is told which package it covers.
        assertEquals("com.example.chat", lockIntent.getStringExtra("packName"));

        Activity lockScreen = Robolectric.buildActivity(LockScreenActivity.class, lockIntent).setup().get();
        // The lock screen itself is in front while the password is typed.
        inFront(app.getPackageName());
        type(lockScreen, "9999", LOCKSCREEN_KEYS);
        lockScreen.findViewById(R.id.ok).performClick();
        // A wrong password shows a toast and keeps the screen open.
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        assertFalse(lockScreen.isFinishing());
        type(lockScreen, "1234", LOCKSCREEN_KEYS);
        lockScreen.findViewById(R.id.ok).performClick();
        assertTrue(lockScreen.isFinishing());
        inFront("com.example.chat"); // let in after the right password
        assertNull(shadowOf(app).getNextStartedActivity());
        inFront("com.example.notes");
        inFront("com.example.chat"); // locked again once left
        assertNotNull(shadowOf(app).getNextStartedActivity());
    }

    /** Forgot password: the right security answer leads to a new password; the old one no longer opens. */
    @Test
    public void forgotPasswordAnswerLeadsToNewPassword() {
        SharedPreferencesConfig.SetPassWord(app, MD5_1234);
        SharedPreferencesConfig.SetQuestion(app, 2);
        SharedPreferencesConfig.SetAnswer(app, "Bob");
        Activity input = tapLockEntry();
        // The header's right button opens a menu popup, and pop_forgotword leads on from it.
        input.findViewById(R.id.forgot_headright).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.pop_forgotword).performClick();
        Activity forgot = follow(input);
        assertTrue(forgot instanceof ForgotPasswordActivity);
        assertEquals("Who's my dad?", ((TextView) forgot.findViewById(R.id.tv_wenti)).getText().toString());
        ((TextView) forgot.findViewById(R.id.et_huida)).setText("Tom");
        forgot.findViewById(R.id.bt_ok).performClick();
        assertEquals("Your answer is wrong", ShadowToast.getTextOfLatestToast());
        // A wrong answer starts nothing.
        assertNull(shadowOf(forgot).getNextStartedActivity());
        ((TextView) forgot.findViewById(R.id.et_huida)).setText("Bob");
        forgot.findViewById(R.id.bt_ok).performClick();
        Activity change = follow(forgot);
        assertTrue(change instanceof ChangeWordActivity);
        type(change, "5678", CHANGE_KEYS);
        change.findViewById(R.id.change_next).performClick();
        type(change, "5678", CHANGE_KEYS);
        change.findViewById(R.id.change_confirm).performClick();
        // Matching entries save the password and close the screen.
        assertTrue(change.isFinishing());

        Activity again = tapLockEntry();
        type(again, "1234", INPUT_KEYS);
        again.findViewById(R.id.confirm).performClick();
        // The old password no longer starts anything.
        assertNull(shadowOf(again).getNextStartedActivity());
        type(again, "5678", INPUT_KEYS);
        again.findViewById(R.id.confirm).performClick();
        assertTrue(follow(again) instanceof MainLockActivity);
    }

    /** Version B settings (started by the host: no caller): mode, change password and security question. */
    @Test
    public void lockSettingsChangePasswordAndQuestion() {
        SharedPreferencesConfig.SetPassWord(app, MD5_1234);
        // Built with no intent, as the host starts it. The controller is kept for the stop and
        // restart below.
        ActivityController<LockSettingsActivity> controller =
                Robolectric.buildActivity(LockSettingsActivity.class).setup();
        Activity settings = controller.get();
        // Before any change the mode reads Numbers and no question is set.
        assertEquals("Numbers", ((TextView) settings.findViewById(R.id.mode_des)).getText().toString());
        assertEquals("Not set-Could not reset passcode once lost",
                ((TextView) settings.findViewById(R.id.question_des)).getText().toString());

        settings.findViewById(R.id.password_mode).performClick();
        android.app.Dialog modes = ShadowDialog.getLatestDialog();
        assertTrue(((RadioButton) modes.findViewById(R.id.rb_numbers)).isChecked());
        // Picking the numbers mode again still asks for a new password.
        modes.findViewById(R.id.rb_numbers).performClick();
        assertTrue(follow(settings) instanceof ChangeWordActivity);

        settings.findViewById(R.id.change_password).performClick();
        Activity change = follow(settings);
        type(change, "2468", CHANGE_KEYS);
        change.findViewById(R.id.change_next).performClick();
        type(change, "2468", CHANGE_KEYS);
        change.findViewById(R.id.change_confirm).performClick();
        // The new password is read back through LockPrefs, hashed with MD5Utils.
        assertEquals(MD5Utils.md5Encode("2468"), LockPrefs.getLockPassword(app));

        settings.findViewById(R.id.security_question).performClick();
        Activity question = follow(settings);
        ((TextView) question.findViewById(R.id.et_question)).setText("Ann");
        question.findViewById(R.id.li_confirm).performClick();
        // The description is checked after leaving and coming back, as when the user returns from
        // the question screen.
        controller.pause().stop().restart().start().resume();
        assertEquals("Set-Passcode reset possible",
                ((TextView) settings.findViewById(R.id.question_des)).getText().toString());
    }

    /** Version B lists (hosted by the test: no screen holds them): user apps and system apps, on LockPrefs. */
    @Test
    public void userAndSystemAppFragmentsLockApps() {
        install("com.example.chat", "Chat", false);
        install("com.example.system", "System", true);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow makes the fragment's views exist before the list is looked up.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new UserApp_Fragment())
                .commitNow();
        ListView users = appList(host);
        assertEquals(-1, rowOf(users, "System"));
        int chat = rowOf(users, "Chat");
        clickRow(users, chat);
        assertTrue(new AppLockDBDao(app).find("com.example.chat"));
        assertEquals(R.drawable.lock, iconOf(users, chat));
        // The toast carries a custom view, so its text is read from that view.
        assertEquals(app.getString(R.string.successlock),
                ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        // The first lock turns the lock on and starts the watchdog. Removing the last lock turns
        // it off and stops the watchdog.
        assertTrue(LockPrefs.isAppLockEnabled(app));
        assertEquals(WatchDogService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        clickRow(users, chat);
        assertFalse(new AppLockDBDao(app).find("com.example.chat"));
        assertFalse(LockPrefs.isAppLockEnabled(app));
        assertEquals(WatchDogService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());

        FragmentActivity host2 = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host2.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SystemApp_Fragment())
                .commitNow();
        ListView systems = appList(host2);
        // The system list holds no user apps.
        assertEquals(-1, rowOf(systems, "Chat"));
        clickRow(systems, rowOf(systems, "System"));
        assertTrue(new AppLockDBDao(app).find("com.example.system"));
        assertTrue(LockPrefs.isAppLockEnabled(app));
    }

    // ---- rules and error paths ----

    /** Empty or mismatched entries store nothing and let nothing in. */
    @Test
    public void passwordScreensRefuseEmptyOrMismatchedEntries() throws Exception {
        Activity set = Robolectric.buildActivity(SetPassWordActivity.class).setup().get();
        // One digit, next, then an empty confirm: the pcbe toast appears, nothing is stored and
        // nothing is started.
        type(set, "1", SET_KEYS);
        set.findViewById(R.id.next).performClick();
        set.findViewById(R.id.bt_confirm).performClick();
        assertEquals(set.getString(R.string.pcbe), ShadowToast.getTextOfLatestToast());
        assertEquals("", SharedPreferencesConfig.GetPassWord(app));
        assertNull(shadowOf(set).getNextStartedActivity());

        SharedPreferencesConfig.SetPassWord(app, MD5_1234);
        Activity change = Robolectric.buildActivity(ChangeWordActivity.class).setup().get();
        type(change, "5678", CHANGE_KEYS);
        change.findViewById(R.id.change_next).performClick();
        // Differs only in the last digit; the old password stays and the screen stays open.
        type(change, "5679", CHANGE_KEYS);
        change.findViewById(R.id.change_confirm).performClick();
        assertEquals(change.getString(R.string.pdnm), ShadowToast.getTextOfLatestToast());
        assertEquals(MD5_1234, SharedPreferencesConfig.GetPassWord(app));
        assertFalse(change.isFinishing());

        Activity lockScreen = Robolectric.buildActivity(LockScreenActivity.class,
                new Intent().putExtra("packName", "com.example.chat")).setup().get();
        // Ok pressed with no digits typed.
        lockScreen.findViewById(R.id.ok).performClick();
        assertEquals("Password cant be empty", ShadowToast.getTextOfLatestToast());
        assertFalse(lockScreen.isFinishing());

        // back leaves for the launcher
        ComponentName launcher = new ComponentName("com.example.launcher", "com.example.launcher.Home");
        // A home activity is registered so the back intent resolves. With none, resolveActivity
        // gives null and the last check throws.
        IntentFilter homeFilter = new IntentFilter(Intent.ACTION_MAIN);
        homeFilter.addCategory(Intent.CATEGORY_HOME);
        homeFilter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, homeFilter);
        lockScreen.onBackPressed();
        Intent home = shadowOf(lockScreen).getNextStartedActivity();
        assertEquals(launcher, app.getPackageManager().resolveActivity(home, 0).activityInfo.getComponentName());
    }

    /** Without usage access the lock list and the version B list send the user to grant it first. */
    @Test
    public void usageAccessIsAskedForBeforeLocking() {
        install("com.example.chat", "Chat", false);
        SharedPreferencesConfig.SetQuestion(app, 1);
        // MODE_IGNORED stands for usage access not granted.
        usageAccess(AppOpsManager.MODE_IGNORED);
        MainLockActivity lock = Robolectric.buildActivity(MainLockActivity.class).setup().get();
        ListView list = appList(lock);
        // Tapping an app sends the user to the usage access settings and locks nothing.
        clickRow(list, rowOf(list, "Chat"));
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(lock).getNextStartedActivity().getAction());
        assertFalse(new AppLockDBDao(app).find("com.example.chat"));
        Button enable = (Button) lock.findViewById(R.id.bt_setting);
        enable.performClick();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(lock).getNextStartedActivity().getAction());
        // Without access, enable starts no watchdog either.
        assertNull(shadowOf(app).getNextStartedService());

        usageAccess(AppOpsManager.MODE_ALLOWED);
        enable.performClick();
        // With access, enable toggles: first CANCEL with the watchdog started, then ENABLE with it
        // stopped.
        assertEquals("CANCEL", enable.getText().toString());
        assertTrue(SharedPreferencesConfig.GetLockKG(app));
        assertEquals(WatchDogService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        enable.performClick();
        assertEquals("ENABLE", enable.getText().toString());
        assertFalse(SharedPreferencesConfig.GetLockKG(app));
        assertNotNull(shadowOf(app).getNextStoppedService());

        usageAccess(AppOpsManager.MODE_IGNORED);
        // The controller is kept so the screen can be destroyed at the end.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new UserApp_Fragment()).commitNow();
        ListView users = appList(host.get());
        clickRow(users, rowOf(users, "Chat"));
        android.app.Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertFalse(new AppLockDBDao(app).find("com.example.chat"));
        // bt_gotit1 sends the user to the usage access settings.
        ask.findViewById(R.id.bt_gotit1).performClick();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        usageAccess(AppOpsManager.MODE_ALLOWED);
        // 150 rounds of 20 ms give up to 3 s of real time, room for about three of the screen's
        // checks after access is granted.
        Intent back = null;
        for (int i = 0; i < 150 && back == null; i++) { // the screen looks once a second
            sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            back = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("not brought back after access was granted", back);
        // Once access is granted, the user is brought back to the lock list.
        assertEquals(MainLockActivity.class.getName(), back.getComponent().getClassName());
        host.destroy();
    }

    /** The security question is offered until set or refused; without one, forgot password cannot help. */
    @Test
    public void securityQuestionOfferAndForgotWithoutQuestion() {
        Activity lock = Robolectric.buildActivity(MainLockActivity.class).setup().get();
        android.app.Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        // Later closes the offer, and the next lock list offers it again.
        offer.findViewById(R.id.bt_later).performClick();
        assertFalse(offer.isShowing());
        Robolectric.buildActivity(MainLockActivity.class).setup();
        offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        // No thanks ends the offers.
        offer.findViewById(R.id.bt_nothanks).performClick();
        Robolectric.buildActivity(MainLockActivity.class).setup();
        // The latest dialog is still the refused one, now closed, so false here means no new offer
        // appeared.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The header's right menu leads to the question screen and the password screen.
        lock.findViewById(R.id.lock_headright).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.pop_security).performClick();
        assertTrue(follow(lock) instanceof SecturityQuestionActivity);
        lock.findViewById(R.id.lock_headright).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.pop_changeword).performClick();
        assertTrue(follow(lock) instanceof ChangeWordActivity);

        // With no question set, only the no-question view is shown.
        Activity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        assertEquals(View.VISIBLE, forgot.findViewById(R.id.rl_haveno).getVisibility());
        assertEquals(View.GONE, forgot.findViewById(R.id.ll_have).getVisibility());
    }

    // ---- helpers ----

    Intent startedWatchDog() {
        Intent started;
        do { // the home screen starts other services too
            // Fails once the queue is empty without the watchdog in it.
            started = shadowOf(app).getNextStartedService();
            assertNotNull("the watchdog was not started", started);
        } while (!WatchDogService.class.getName().equals(started.getComponent().getClassName()));
        return started;
    }

    void usageAccess(int mode) {
        // Sets the usage-stats app-op for this app's own uid and package.
        AppOpsManager ops = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(ops).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, app.getApplicationInfo().uid,
                app.getPackageName(), mode);
    }

    void inFront(String pkg) {
        // Each idle spans a second, two of the watchdog's checks, so one check runs before the new
        // record and one after it.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        long now = System.currentTimeMillis();
        UsageStatsManager usm = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
        shadowOf(usm).addUsageStats(UsageStatsManager.INTERVAL_BEST, ShadowUsageStatsManager.UsageStatsBuilder
                .newBuilder().setPackageName(pkg).setFirstTimeStamp(now - 1000).setLastTimeStamp(now)
                .setLastTimeUsed(now).build());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the watchdog looks twice a second
    }

    void clearStartedActivities() {
        // Idles first so starts posted by earlier work are recorded, then drains them.
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(app).getNextStartedActivity() != null) { }
    }

    private Activity tapLockEntry() {
        Activity home = Robolectric.buildActivity(MainActivity2.class).setup().get();
        // Drains the home screen's own starts so follow() returns the one from the lock entry.
        while (shadowOf(home).getNextStartedActivity() != null) { }
        home.findViewById(R.id.header_left).performClick(); // opens the drawer
        home.findViewById(R.id.eight).performClick();
        return follow(home);
    }

    static Activity follow(Activity from) {
        // Idles so starts posted by click handlers are recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", next);
        try {
            Class<? extends Activity> cls =
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // Built from the intent so its extras reach the new activity.
            return Robolectric.buildActivity(cls, next).setup().get();
        } catch (ClassNotFoundException e) {
            // A class that is not found fails the test.
            throw new AssertionError(e);
        }
    }

    static void type(Activity screen, String digits, int[] keys) {
        // Digits only: c - '0' indexes keys, so any other character throws.
        for (char c : digits.toCharArray()) screen.findViewById(keys[c - '0']).performClick();
    }

    void install(String pkg, String label, boolean system) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.name = label;
        // nonLocalizedLabel gives the label without needing resources.
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.sourceDir = info.applicationInfo.publicSourceDir = "/data/app/" + pkg + "/base.apk";
        // FLAG_SYSTEM decides which of the two lists shows the app.
        if (system) info.applicationInfo.flags |= ApplicationInfo.FLAG_SYSTEM;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    static ListView appList(Activity lock) {
        ListView list = (ListView) lock.findViewById(R.id.lv_app);
        // Waits up to 250 rounds of 20 ms, 5 s in all, for the worker's result to reach the list.
        for (int i = 0; i < 250 && list.getAdapter() == null; i++) {
            sleep(20); // the list is loaded on a worker thread
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("app list not filled", list.getAdapter());
        // One more idle lets updates posted along with the adapter run.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    static android.view.View row(ListView list, int position) {
        // A list only holds row views once it is measured and laid out. 480 by 800 px fits the
        // rows used here; rows past the bottom give null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // The child index counts from the first visible row.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    static void clickRow(ListView list, int position) {
        list.performItemClick(row(list, position), position, 0);
    }

    static int rowOf(ListView list, String label) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView name = (TextView) row(list, i).findViewById(R.id.tv_app_name);
            // Rows without a name view are skipped; -1 is returned when none matches.
            if (name != null && label.contentEquals(name.getText())) return i;
        }
        return -1;
    }

    static int iconOf(ListView list, int position) {
        ImageView icon = (ImageView) row(list, position).findViewById(R.id.iv_applock);
        // The resource the icon's drawable was made from, compared with R.drawable ids.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }
}
