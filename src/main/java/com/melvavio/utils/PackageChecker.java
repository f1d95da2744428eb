package com.melvavio.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * Where an installed package came from.
 */
public class PackageChecker {
	private Context context;

	public PackageChecker(Context context) {
		// The application context is kept, so the checker never holds on to an Activity.
		this.context = context.getApplicationContext();
	}

	/**
	 * 0 = installed without a store (no installer recorded), 1 = from the Play Store, 2 = from
	 * another installer, -1 = not installed.
	 */
	public int getPackageStatus(String packageName) {
		PackageManager pm = context.getPackageManager();
		String installer;
		try {
			// Throws for a package that is not installed; that is the only way -1 is returned.
			installer = pm.getInstallerPackageName(packageName);
		} catch (IllegalArgumentException e) {
			return -1;
		}
		// null and "" both count as no installer recorded.
		if (TextUtils.isEmpty(installer)) {
			return 0;
		}
		if ("com.android.vending".equals(installer)) {
			return 1;
		}
		return 2;
	}
}
