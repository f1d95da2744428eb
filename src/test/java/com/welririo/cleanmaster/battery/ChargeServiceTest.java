package com.welririo.cleanmaster.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.garnorio.material.demo.activity.CPUCoolerActivity;
import com.garnorio.material.demo.activity.JunkActivity;
import com.garnorio.material.demo.activity.PhoneBoostActivity;
import com.garnorio.material.demo.activity.WjjActivity;
import com.ixmelia.liuliang.SaveBatteryActivity;
import com.melvavio.applock.SetPassWordActivity;
import com.pribelio.supercleanmaster.service.ChargeService;
import com.welririo.cleanmaster.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.lang.reflect.Field;

import appserver.AppServer;

/** ChargeService, started by MainActivity2: its notifications follow the host's state and open what they name. */
@RunWith(RobolectricTestRunner.class)
public class ChargeServiceTest {
    private AppServer server;
    private ChargeService service;

    @Before
    public void setUp() throws Exception {
        server = new AppServer();
        server.useAsProxy();
        // 50 % used, so the memory notification stays away;
        // memoryAndStorageEntriesAskForUsageAccessFirst drops availability to 1 GB to reach 75 %.
        memoryUsed(4, 2); // GB total, GB available
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        // the test's process ends: the service's 10-second timer reaches nothing any more
        timerHandler().set(service, new Handler());
    }

    @Test
    public void lowBatteryNotificationOpensBatterySaver() throws Exception {
        service = (ChargeService) Host.start(ChargeService.class).get(ChargeService.class).get();
        // 16 of scale 200 is 8 %, the figure in the expected title.
        Host.battery(16, 200, BatteryManager.BATTERY_STATUS_DISCHARGING, 300);

        Notification n = Host.notification(666);
        TextView title = n.contentView.apply(Host.app(), null).findViewById(R.id.dl_title);
        assertEquals("8% Remaining!Power draining apps!!", title.getText().toString());
        Host.tapNotification(n, R.id.noti_tv_dianliang);
        Intent saver = Host.next(SaveBatteryActivity.class);
        assertTrue(saver.getBooleanExtra("chargenofi", false));
        // Tapping an entry removes the notification.
        assertNull(Host.notification(666));
    }

    @Test
    public void lowBatteryRule() throws Exception {
        service = (ChargeService) Host.start(ChargeService.class).get(ChargeService.class).get();
        Host.battery(24, 200, BatteryManager.BATTERY_STATUS_DISCHARGING, 300); // 12 %: above the 10 % default
        assertNull(Host.notification(666));
        // 20 of 200 is exactly 10 %, so the rule includes the threshold.
        Host.battery(20, 200, BatteryManager.BATTERY_STATUS_DISCHARGING, 300);
        assertNotNull(Host.notification(666));
        Host.tapNotification(Host.notification(666), R.id.noti_tv_dianliang);
        Host.battery(18, 200, BatteryManager.BATTERY_STATUS_DISCHARGING, 300); // once in 2 h
        assertNull(Host.notification(666));
    }

    @Test
    public void chargerPluggedOpensWjjAndChargeEntry() throws Exception {
        service = (ChargeService) Host.start(ChargeService.class).get(ChargeService.class).get();
        Host.send(Intent.ACTION_POWER_CONNECTED);
        assertNotNull(Host.next(WjjActivity.class));
        // Sets up WjjActivity as the host would after the intent above.
        Robolectric.buildActivity(WjjActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog()); // ChargeDialog is built, never shown (its code)
        Host.tapNotification(Host.notification(666), R.id.noti_tv_charge);
        assertTrue(Host.next(SaveBatteryActivity.class).getBooleanExtra("chargenofi", false));

        Host.send(Intent.ACTION_POWER_CONNECTED); // within 12 h: neither page nor notification again
        assertNull(Host.next(WjjActivity.class));
        assertNull(Host.notification(666));
    }

    @Test
    public void hotBatteryOpensCpuCooler() throws Exception {
        service = (ChargeService) Host.start(ChargeService.class).get(ChargeService.class).get();
        // With the fourth value at 420 instead of 300, the notification offers the CPU cooler.
        Host.battery(80, 100, BatteryManager.BATTERY_STATUS_DISCHARGING, 420);
        Host.tapNotification(Host.notification(666), R.id.noti_tv_cpu);
        assertNotNull(Host.next(CPUCoolerActivity.class));
        assertNull(Host.notification(666));
    }

    @Test
    public void memoryAndStorageEntriesAskForUsageAccessFirst() throws Exception {
        memoryUsed(4, 1);
        service = (ChargeService) Host.start(ChargeService.class).get(ChargeService.class).get();
        // 4 GB total with 1 GB available is 3 of 4 used: the 75 % in the title.
        tick(service);
        Notification memory = Host.notification(666);
        assertEquals("75% " + Host.app().getString(R.string.muo),
                ((TextView) memory.contentView.apply(Host.app(), null).findViewById(R.id.nc_title)).getText().toString());
        // 1000 blocks with 200 free and 200 available: 800 of 1000 used, 80 %.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 200, 200);
        tick(service); // storage 80 % used; the memory one is not repeated within 2 h
        Notification storage = Host.notification(666);

        AppOpsManager appOps = (AppOpsManager) Host.app().getSystemService(Context.APP_OPS_SERVICE);
        // Without usage access, the boost and junk entries open the usage access settings instead
        // of their screens.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Host.app().getApplicationInfo().uid,
                Host.app().getPackageName(), AppOpsManager.MODE_IGNORED);
        Host.tapNotification(memory, R.id.noti_tv_boost);
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(Host.app()).getNextStartedActivity().getAction());
        Host.tapNotification(storage, R.id.noti_tv_junk);
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(Host.app()).getNextStartedActivity().getAction());

        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Host.app().getApplicationInfo().uid,
                Host.app().getPackageName(), AppOpsManager.MODE_ALLOWED);
        // The same notifications, tapped again after access is granted, open their screens.
        Host.tapNotification(memory, R.id.noti_tv_boost);
        assertNotNull(Host.next(PhoneBoostActivity.class));
        Host.tapNotification(storage, R.id.noti_tv_junk);
        assertNotNull(Host.next(JunkActivity.class));
    }

    @Test
    public void tapsAfterARestartOpenTheirScreens() throws Exception {
        // the notifications stay in the bar while the process restarts; the new service has posted none
        service = Robolectric.buildService(ChargeService.class).create().startCommand(0, 1).get();
        // These broadcasts are the ones the notification buttons send; they must open screens with
        // no notification posted by this service.
        Host.send(ChargeService.BATTERY);
        assertNotNull(Host.next(SaveBatteryActivity.class));
        Host.send("notilock");
        assertNotNull(Host.next(SetPassWordActivity.class));
    }

    /** The service's 10-second timer fires. */
    private static void tick(ChargeService service) throws Exception {
        ((Handler) timerHandler().get(service)).sendEmptyMessage(100);
        // Runs the work the timer message posts before the test reads notifications.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Field timerHandler() throws Exception {
        // Read by name through reflection: renaming the service's handler field breaks tick and
        // tearDown.
        Field handler = ChargeService.class.getDeclaredField("handler");
        handler.setAccessible(true);
        return handler;
    }

    private static void memoryUsed(long totalGb, long availGb) {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        // Shifting left by 30 multiplies by 2^30, turning GB into bytes: 4 << 30 = 4,294,967,296.
        mi.totalMem = totalGb << 30;
        mi.availMem = availGb << 30;
        shadowOf((ActivityManager) Host.app().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(mi);
    }
}
