package com.welririo.cleanmaster.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.demo.floatwindowdemo.FloatWindowService;
import com.garnorio.material.demo.activity.AatoUpActivity;
import com.garnorio.material.demo.activity.CPUCoolerActivity;
import com.garnorio.material.demo.activity.DeepCleanActivity;
import com.garnorio.material.demo.activity.JunkActivity;
import com.garnorio.material.demo.activity.MainActivity;
import com.garnorio.material.demo.activity.MainActivity2;
import com.garnorio.material.demo.activity.MoveToSDCardActivity;
import com.garnorio.material.demo.activity.PhoneBoostActivity;
import com.garnorio.material.demo.activity.ShowCleanActivity_Rom;
import com.garnorio.material.demo.activity.ShowCleanActivity_Rub;
import com.ixmelia.dialog.StartFloatDialog;
import com.melvavio.utils.LockPrefs;
import com.melvavio.utils.SharedPreferencesConfig;
import com.welririo.cleanmaster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class ResultButtonsTest extends Host {
    /**
     * Clicks the button and checks that the named screen was started. Intents started before it
     * are used up.
     */
    private static void opens(Activity result, int button, Class<?> screen) {
        result.findViewById(button).performClick();
        assertNotNull(screen.getSimpleName(), next(result, screen));
    }

    @Test
    public void junkResultButtonsOpenWhatTheyName() throws Exception {
        // The user has turned the floating window off: the result offers it again.
        SharedPreferencesConfig.SetXuanFu(app(), 1);
        var home = home();
        home.findViewById(R.id.junkfiles).performClick();
        final JunkActivity junk = open(home, JunkActivity.class);
        waitFor(() -> junk.findViewById(R.id.junk_bt).isEnabled());
        junk.findViewById(R.id.junk_bt).performClick();
        waitFor(junk::isFinishing);
        final ShowCleanActivity_Rub result = open(junk, ShowCleanActivity_Rub.class);

        opens(result, R.id.recom_deepclean_rub, DeepCleanActivity.class);
        // After the deep-clean button this stored value is 2.
        assertEquals(2, SharedPreferencesConfig.GetWhoDeep(app()));
        opens(result, R.id.recom_movesd_rub, MoveToSDCardActivity.class);
        opens(result, R.id.recom_automanager_rub, AatoUpActivity.class);
        opens(result, R.id.tap_to_clean, JunkActivity.class);

        // The dialog appears only after the looper has run for a while, so the test waits for it.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof StartFloatDialog && ShadowDialog.getLatestDialog().isShowing());
        // Started services are read off until the queue is empty, so the next read is the one this
        // checkbox starts.
        while (shadowOf(app()).getNextStartedService() != null) {
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogstartfloat_check).performClick();
        assertEquals(FloatWindowService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
        // The floating window setting goes back to 0 once the dialog's checkbox starts the
        // service.
        assertEquals(0, SharedPreferencesConfig.GetXuanFu(app()));

        // First result: the memory alert leads to the boost.
        result.findViewById(R.id.lbutton_first_boost).performClick();
        // The alert's lower button leads to the boost screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_first_aleart_xia).performClick();
        assertNotNull(next(result, PhoneBoostActivity.class));

        result.findViewById(R.id.header_left_showclean2_rub).performClick();
        // Going back from the junk result passes kongzhi = 1 to the home screen.
        assertEquals(1, next(result, MainActivity2.class).getIntExtra("kongzhi", 0));
    }

    @Test
    public void boostResultButtonsOpenWhatTheyName() throws Exception {
        // Overlay permission is granted up front.
        ShadowSettings.setCanDrawOverlays(true);
        // The third boost result asks for a rating.
        LockPrefs.setFirstRunCount(app(), 2);
        var home = home();
        home.findViewById(R.id.phoneboost).performClick();
        final PhoneBoostActivity boost = open(home, PhoneBoostActivity.class);
        waitFor(() -> boost.findViewById(R.id.bt_clean).isEnabled());
        boost.findViewById(R.id.bt_clean).performClick();
        ShowCleanActivity_Rom result = open(boost, ShowCleanActivity_Rom.class);

        opens(result, R.id.lframelayout_cpu, CPUCoolerActivity.class);
        assertEquals(View.VISIBLE, result.findViewById(R.id.deepclean).getVisibility());
        opens(result, R.id.lframelayout_deepclean, DeepCleanActivity.class);
        opens(result, R.id.lframelayout_automanager, AatoUpActivity.class);
        opens(result, R.id.lframelayout_junk, JunkActivity.class);

        assertEquals(View.VISIBLE, result.findViewById(R.id.layout_5start).getVisibility());
        result.findViewById(R.id.start5_lbyes).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.welririo.cleanmaster",
                next(result, Intent.ACTION_VIEW).getDataString());
        // Accepting the rating request sets the five-star state to 1.
        assertEquals(1, LockPrefs.getFiveStarState(app()));

        // The boost result goes back to MainActivity, not MainActivity2, again with kongzhi = 1.
        result.findViewById(R.id.backtohome).performClick();
        assertEquals(1, next(result, MainActivity.class).getIntExtra("kongzhi", 0));
    }
}
