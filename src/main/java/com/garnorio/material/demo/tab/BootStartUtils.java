package com.garnorio.material.demo.tab;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Finds the apps that start at boot: those with a receiver for BOOT_COMPLETED.
 */
public class BootStartUtils {

	/** One entry per package, in the order the package manager reports the receivers. */
	public static List<AutoStartInfo> fetchAutoApps(Context context) {
		PackageManager pm = context.getPackageManager();
		List<ResolveInfo> receivers = pm.queryBroadcastReceivers(new Intent(
				Intent.ACTION_BOOT_COMPLETED), PackageManager.GET_DISABLED_COMPONENTS);
		List<AutoStartInfo> list = new ArrayList<AutoStartInfo>();
		Set<String> seen = new HashSet<String>();
		for (ResolveInfo ri : receivers) {
			ApplicationInfo app = ri.activityInfo.applicationInfo;
			// A package with several boot receivers is listed once, at its first receiver.
			if (!seen.add(app.packageName)) {
				continue;
			}
			AutoStartInfo info = new AutoStartInfo();
			info.packageName = app.packageName;
			info.label = app.loadLabel(pm).toString();
			info.icon = app.loadIcon(pm);
			// FLAG_SYSTEM marks apps of the system image; updated system apps keep it too.
			info.system = (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
			list.add(info);
		}
		return list;
	}
}
