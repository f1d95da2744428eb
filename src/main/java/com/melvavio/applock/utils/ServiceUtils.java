package com.melvavio.applock.utils;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.content.Context;

import java.util.List;

public class ServiceUtils {

	// Whether the service with this full class name is running
	public static boolean isRunningService(Context context, String className) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Looks at no more than 200 running services.
		List<RunningServiceInfo> infos = am.getRunningServices(200);
		if (infos == null) {
			return false;
		}
		for (RunningServiceInfo info : infos) {
			// className must be the full name, e.g. com.melvavio.applock.service.WatchDogService.
			// A null className throws.
			if (className.equals(info.service.getClassName())) {
				return true;
			}
		}
		return false;
	}
}
