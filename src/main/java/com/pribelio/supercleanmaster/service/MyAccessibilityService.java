package com.pribelio.supercleanmaster.service;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.melvavio.utils.SharedPreferencesConfig;

import java.util.List;

/**
 * Presses the buttons of the system page the app has just opened. INVOKE_TYPE says what for:
 * 1 force stop (App info page: Force stop, then OK, then back), 2 install/thaw (installer:
 * Install, then Done, broadcast "in_oktofrozen"), 3 uninstall (uninstaller: OK, broadcast
 * "un_oktofrozen"). Each run sets it back to 0, so pages the user opens alone are left alone.
 */
public class MyAccessibilityService extends AccessibilityService {

	/**
	 * Static, so the code that opens the system page can set it. 0 means the service does nothing.
	 */
	public static int INVOKE_TYPE = 0;

	@Override
	protected void onServiceConnected() {
		super.onServiceConnected();
		// Records that the service is on, so the app can tell whether to ask for it.
		SharedPreferencesConfig.SetIsOn(getApplicationContext(), true);
	}

	/** Turned off in the settings: deep clean asks for it again. */
	@Override
	public boolean onUnbind(Intent intent) {
		SharedPreferencesConfig.SetIsOn(getApplicationContext(), false);
		return super.onUnbind(intent);
	}

	@Override
	public void onAccessibilityEvent(AccessibilityEvent event) {
		// Events from this app's own windows are skipped, so its own buttons are never pressed.
		if (INVOKE_TYPE == 0 || getPackageName().equals(String.valueOf(event.getPackageName()))) {
			return;
		}
		// The root is null when no window content is available. The next event tries again.
		AccessibilityNodeInfo root = getRootInActiveWindow();
		if (root == null) {
			return;
		}
		if (INVOKE_TYPE == 1) {
			forceStop(root);
		} else if (INVOKE_TYPE == 2) {
			install(root);
		} else if (INVOKE_TYPE == 3) {
			uninstall(root);
		}
	}

	private void forceStop(AccessibilityNodeInfo root) {
		// The confirm dialog is up: OK, then leave the App info page.
		if (click(root, "android:id/button1", null)) {
			INVOKE_TYPE = 0;
			performGlobalAction(GLOBAL_ACTION_BACK);
			return;
		}
		// Looks the button up by its id, and by the English label when the id is not found.
		AccessibilityNodeInfo stop = find(root, "com.android.settings:id/force_stop_button", "Force stop");
		if (stop == null) {
			return;
		}
		if (stop.isEnabled()) {
			// INVOKE_TYPE stays 1, so the confirm dialog this opens is answered on a later event.
			clickNode(stop);
		} else {
			// Already stopped.
			INVOKE_TYPE = 0;
			performGlobalAction(GLOBAL_ACTION_BACK);
		}
	}

	private void install(AccessibilityNodeInfo root) {
		if (click(root, "com.android.packageinstaller:id/done_button", "Done")) {
			INVOKE_TYPE = 0;
			sendBroadcast(new Intent("in_oktofrozen"));
			return;
		}
		// Install (or Next) is ok_button on the older installer, the dialog's positive button on newer ones.
		if (!click(root, "com.android.packageinstaller:id/ok_button", null)) {
			click(root, "android:id/button1", null);
		}
	}

	private void uninstall(AccessibilityNodeInfo root) {
		if (click(root, "android:id/button1", "OK")) {
			INVOKE_TYPE = 0;
			sendBroadcast(new Intent("un_oktofrozen"));
		}
	}

	/** Clicks the node found by view id or text; false when there is none or it is disabled. */
	private boolean click(AccessibilityNodeInfo root, String viewId, String text) {
		AccessibilityNodeInfo node = find(root, viewId, text);
		// A disabled node counts as not found, so the caller goes on to its next choice.
		return node != null && node.isEnabled() && clickNode(node);
	}

	private AccessibilityNodeInfo find(AccessibilityNodeInfo root, String viewId, String text) {
		List<AccessibilityNodeInfo> nodes = root.findAccessibilityNodeInfosByViewId(viewId);
		// Text search is tried only when the id finds nothing and a text is given. Only the first
		// match is used.
		if ((nodes == null || nodes.isEmpty()) && text != null) {
			nodes = root.findAccessibilityNodeInfosByText(text);
		}
		return nodes == null || nodes.isEmpty() ? null : nodes.get(0);
	}

	/** Clicks the node or its nearest clickable parent (a label inside a button row). */
	private boolean clickNode(AccessibilityNodeInfo node) {
		// Walks up the parents until one is clickable. If none is, the click reports false.
		while (node != null && !node.isClickable()) {
			node = node.getParent();
		}
		return node != null && node.performAction(AccessibilityNodeInfo.ACTION_CLICK);
	}

	@Override
	public void onInterrupt() {
	}
}
