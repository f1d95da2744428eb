package com.welririo.cleanmaster.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import com.demo.floatwindowdemo.DialogDeepCleanActivity;
import com.garnorio.material.demo.activity.DeepCleanActivity;
import com.garnorio.material.demo.activity.ToolBoxActivity;
import com.ixmelia.dialog.AccessibilityDialog;
import com.melvavio.utils.SharedPreferencesConfig;
import com.pribelio.supercleanmaster.service.MyAccessibilityService;
import com.welririo.cleanmaster.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAccessibilityNodeInfo;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Deep clean through the accessibility service: the screens send each app to its details page, and
 * the service presses Force stop there.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepCleanTest extends Host {
    @Before
    public void setUp() throws Exception {
        // Static, so it is reset here: a 1 left by an earlier test would have the service act on
        // pages the user opened.
        MyAccessibilityService.INVOKE_TYPE = 0;
    }

    /** The user turns the service on: the host connects it. */
    private static ServiceController<MyAccessibilityService> serviceOn() throws Exception {
        ServiceController<MyAccessibilityService> service = Robolectric.buildService(MyAccessibilityService.class).create();
        // create() runs only onCreate. The host calls onServiceConnected on binding, and it is
        // protected, hence the reflection.
        Method connected = AccessibilityService.class.getDeclaredMethod("onServiceConnected");
        connected.setAccessible(true);
        connected.invoke(service.get());
        return service;
    }

    /** Boost: the app's details page opens for the service, then the dialog shows the size of the run. */
    private static void run(Activity deep, String freed) throws Exception {
        deep.findViewById(R.id.bt_deep).performClick();
        // The progress dialog shown by the click.
        final Dialog progress = ShadowDialog.getLatestDialog();
        // An array, so the lambda can hand back the intent it found.
        final Intent[] page = new Intent[1];
        waitFor(() -> (page[0] = next(deep, Settings.ACTION_APPLICATION_DETAILS_SETTINGS)) != null);
        assertEquals("package:com.app.one", page[0].getDataString());
        assertEquals(View.VISIBLE, progress.findViewById(R.id.ll_begin).getVisibility());
        assertEquals(View.INVISIBLE, progress.findViewById(R.id.ll_end).getVisibility());
        // One app sent so far.
        assertEquals("1", ((TextView) progress.findViewById(R.id.deppclean_jindu1)).getText().toString());
        // Set while the page is open, so the service acts on it.
        assertEquals(1, MyAccessibilityService.INVOKE_TYPE);
        waitFor(() -> progress.findViewById(R.id.tv_memory).getVisibility() == View.VISIBLE);
        assertEquals(freed, ((TextView) progress.findViewById(R.id.tv_memory)).getText().toString());
    }

    @Test
    public void deepCleanFromToolboxAsksForTheServiceThenSendsEachAppToItsPageTwice() throws Exception {
        install("com.app.one", "One", 3 << 20, 0);
        used("com.app.one");
        var home = home();
        home.findViewById(R.id.toolbox).performClick();
        ToolBoxActivity toolbox = open(home, ToolBoxActivity.class);
        toolbox.findViewById(R.id.deep_clean).performClick();
        final DeepCleanActivity deep = open(toolbox, DeepCleanActivity.class);
        // One running app of 3 MB, all of it selected.
        waitFor(() -> texts(deep).contains("Running: 1\nSelected: 3.0MB\nOne\n3.0MB\n"));

        // The service is off: the dialog leads to the accessibility settings.
        deep.findViewById(R.id.bt_deep).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof AccessibilityDialog && ask.isShowing());
        ask.findViewById(R.id.accessibilitygot).performClick();
        assertNotNull(next(deep, Settings.ACTION_ACCESSIBILITY_SETTINGS));

        // From here on the service is connected.
        serviceOn();
        run(deep, "3.0MB");
        // A second deep clean in the same screen, with the result dialog still up.
        run(deep, "3.0MB");
    }

    @Test
    public void deepCleanShortcutScreenSendsTheAppsToTheirPages() throws Exception {
        install("com.app.one", "One", 2 << 20, 0);
        used("com.app.one");
        serviceOn();
        // Built alone, with the service already on, so no prompt comes up.
        final DialogDeepCleanActivity deep = Robolectric.buildActivity(DialogDeepCleanActivity.class).setup().get();
        waitFor(() -> texts(deep).contains("One\n2.0MB\n"));
        run(deep, "2.0MB");
    }

    /** Node search as on a device, which Robolectric leaves empty. */
    @Implements(AccessibilityNodeInfo.class)
    public static class NodeShadow extends ShadowAccessibilityNodeInfo {
        /**
         * The node this shadow answers for.
         */
        @RealObject private AccessibilityNodeInfo real;

        @Implementation
        protected List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(String text) {
            return find(real, text, new ArrayList<AccessibilityNodeInfo>());
        }

        @Implementation
        protected List<AccessibilityNodeInfo> findAccessibilityNodeInfosByViewId(String id) {
            // The id search uses the same match, so it also finds nodes whose text contains the
            // id.
            return find(real, id, new ArrayList<AccessibilityNodeInfo>());
        }

        private static List<AccessibilityNodeInfo> find(AccessibilityNodeInfo node, String key, List<AccessibilityNodeInfo> out) {
            // Matches an exact id or text containing the key. A node that matches both is added
            // once.
            if (key.equals(node.getViewIdResourceName()) || (node.getText() != null && node.getText().toString().contains(key))) {
                out.add(node);
            }
            for (int i = 0; i < node.getChildCount(); i++) {
                // Depth first, each node before its children.
                find(node.getChild(i), key, out);
            }
            return out;
        }
    }

    /**
     * A child of the page, clickable and enabled like a real button.
     */
    private static AccessibilityNodeInfo button(AccessibilityNodeInfo page, String id, String text) {
        AccessibilityNodeInfo button = AccessibilityNodeInfo.obtain();
        button.setViewIdResourceName(id);
        button.setText(text);
        button.setClickable(true);
        button.setEnabled(true);
        shadowOf(page).addChild(button);
        return button;
    }

    @Test
    @Config(shadows = NodeShadow.class)
    public void serviceForceStopsTheAppOnItsPageOnlyWhenSentAndTurnsOffWhenUnbound() throws Exception {
        ServiceController<MyAccessibilityService> controller = serviceOn();
        MyAccessibilityService service = controller.get();
        assertTrue(SharedPreferencesConfig.GetIsOn(app()));
        // The app's details page: Force stop (found by its text), which asks for OK.
        final AccessibilityNodeInfo page = AccessibilityNodeInfo.obtain();
        AccessibilityNodeInfo stop = button(page, null, "Force stop");
        // The built page is the active window's root.
        shadowOf(service).setRootInActiveWindow(page);
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        // Details pages come from the settings package.
        event.setPackageName("com.android.settings");

        // A page the user opened alone is left alone.
        service.onAccessibilityEvent(event);
        assertTrue(shadowOf(stop).getPerformedActions().isEmpty());

        // As run() shows, the screens set 1 when they open a page.
        MyAccessibilityService.INVOKE_TYPE = 1;
        service.onAccessibilityEvent(event);
        assertEquals(AccessibilityNodeInfo.ACTION_CLICK, (int) shadowOf(stop).getPerformedActions().get(0));
        // OK is added only after Force stop was clicked, as the confirm box appears then. button1
        // is the positive button of a platform AlertDialog.
        AccessibilityNodeInfo ok = button(page, "android:id/button1", "OK");
        service.onAccessibilityEvent(event);
        assertEquals(AccessibilityNodeInfo.ACTION_CLICK, (int) shadowOf(ok).getPerformedActions().get(0));
        // Reset once OK is pressed, so the next page is left alone.
        assertEquals(0, MyAccessibilityService.INVOKE_TYPE);
        // Back leaves the details page.
        assertEquals(AccessibilityService.GLOBAL_ACTION_BACK, (int) shadowOf(service).getGlobalActionsPerformed().get(0));

        // Turned off in the settings: deep clean asks for it again.
        controller.unbind();
        assertFalse(SharedPreferencesConfig.GetIsOn(app()));
    }
}
