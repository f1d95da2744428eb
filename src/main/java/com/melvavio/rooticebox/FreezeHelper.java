package com.melvavio.rooticebox;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;

/**
 * Freezes (disables) and thaws (enables) an app through root: "pm disable" / "pm enable" in a su
 * shell.
 */
public class FreezeHelper {
	// where rooted devices keep su
	private static final String[] SU_PATHS = { "/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su" };

	/**
	 * Sets the app enabled (true, thaw) or disabled (false, freeze). Returns 1 when the app is now
	 * in that state, -2 when the device has no su (no root), -3 when su refused or the command
	 * failed, -1 on any other error.
	 */
	public static int setFrozen(Context context, String packageName, boolean enable) {
		String su = null;
		// The first path that exists wins. Only its existence is checked, not whether it can run.
		for (String path : SU_PATHS) {
			if (new File(path).exists()) {
				su = path;
				break;
			}
		}
		if (su == null) {
			return -2;
		}
		Process process;
		try {
			process = Runtime.getRuntime().exec(su);
		} catch (IOException e) {
			// A su that cannot be started counts as no root as well.
			return -2;
		}
		try {
			DataOutputStream out = new DataOutputStream(process.getOutputStream());
			// The command goes to su's standard input, with the package name put into the line as
			// given. "exit" ends the shell so waitFor returns.
			out.writeBytes("pm " + (enable ? "enable " : "disable ") + packageName + "\n");
			out.writeBytes("exit\n");
			out.flush();
			// Non-zero when su refused or pm failed.
			if (process.waitFor() != 0) {
				return -3;
			}
			// The result comes from PackageManager, not from the exit code. Any state other than
			// the two disabled ones counts as enabled.
			int state = context.getPackageManager().getApplicationEnabledSetting(packageName);
			boolean disabled = state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
					|| state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER;
			return disabled != enable ? 1 : -1;
		} catch (Exception e) {
			return -1;
		} finally {
			// Runs on every path once su has started.
			process.destroy();
		}
	}
}
