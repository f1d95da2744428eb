package com.melvavio.manager;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.melvavio.eneity.RuningApp;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Apps used in the last hour, from usage stats (API 21+), newest first; system apps, "google",
 * com.android.vending and this app are skipped. memory is the APK size, as in GetRuningAppNew.
 * Never returns null: without usage access the list is empty.
 */
public class AndroidLGetAppsCPUCooler {

	private PackageManager pManager;
	private Context mContext;

	public AndroidLGetAppsCPUCooler(Context mContext) {
		this.mContext = mContext;
		this.pManager = mContext.getPackageManager();
	}

	public List<RuningApp> CleanRunningApps() {
		List<RuningApp> data = new ArrayList<RuningApp>();
		long time = System.currentTimeMillis();
		UsageStatsManager mUsageStatsManager = (UsageStatsManager) mContext
				.getSystemService(Context.USAGE_STATS_SERVICE);
		// Without usage access the query gives an empty list; null is handled as well, for a
		// missing service.
		List<UsageStats> usageStats = mUsageStatsManager == null ? null : mUsageStatsManager.queryUsageStats(
				UsageStatsManager.INTERVAL_BEST, time - 1000 * 60 * 60, time);
		if (usageStats == null) {
			return data;
		}
		// The sort happens before de-duplication, so each package keeps its first entry in this
		// order.
		Collections.sort(usageStats, new GetRuningAppNew.RecentUseComparator());
		// A package can appear in several intervals; seen keeps only the first.
		List<String> seen = new ArrayList<String>();
		for (UsageStats stats : usageStats) {
			String pkg = stats.getPackageName();
			// Any package with "google" anywhere in its name is skipped.
			if (seen.contains(pkg) || pkg.contains("google") || pkg.equals("com.android.vending")
					|| pkg.equals("com.welririo.cleanmaster")) {
				continue;
			}
			// A package is marked seen before the system check, so system or uninstalled packages
			// are looked up once.
			seen.add(pkg);
			try {
				ApplicationInfo appinfo = pManager.getApplicationInfo(pkg, 0);
				if ((appinfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
					continue;
				}
				RuningApp item = new RuningApp();
				item.packname = pkg;
				item.runingsoftname = pManager.getApplicationLabel(appinfo).toString();
				item.icon = pManager.getApplicationIcon(appinfo);
				// APK size in bytes, or 0 when the source dir is unknown.
				item.memory = appinfo.publicSourceDir == null ? 0 : new File(appinfo.publicSourceDir).length();
				item.isSystem = false;
				// Rows start checked.
				item.ischecked = true;
				data.add(item);
			} catch (PackageManager.NameNotFoundException e) {
				// The app may have been uninstalled since its stats were recorded.
				continue;
			}
		}
		return data;
	}
}
