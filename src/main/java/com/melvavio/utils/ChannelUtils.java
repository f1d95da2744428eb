package com.melvavio.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Chooses between the Play Store and the direct APK download.
 */
public class ChannelUtils {

	/** True when the Play Store app is installed. */
	public static boolean isPlayStoreChannel(Context context) {
		try {
			// A missing package throws NameNotFoundException, which is the false case.
			context.getPackageManager().getPackageInfo("com.android.vending", 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
