package com.melvavio.applock.utils;

import android.content.Context;

/**
 * Only forwards to ServiceUtils and keeps no state.
 */
public class InstalledAppLoader {

	// Same check as ServiceUtils.isRunningService, under the name the other version uses
	public static boolean isServiceRunning(Context context, String className) {
		return ServiceUtils.isRunningService(context, className);
	}
}
