/*
 * Reports the package used most recently by asking the usage-stats service for the last hour of
 * per-package statistics. It sorts them newest first with the nested comparator and takes the head
 * of the list. If the query gives nothing back, the result is an empty string.
 */
package com.melvavio.applock.utils;

import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AndroidLGetApps {

	private PackageManager pManager;
	private Context mContext;
	private ActivityManager aManager;

	public AndroidLGetApps(Context mContext) {
		super();
		this.mContext = mContext;
		this.pManager = mContext.getPackageManager();
		aManager = (ActivityManager) mContext
				.getSystemService(Context.ACTIVITY_SERVICE);
	}

	
	public String getTopPackage() {

		String topPackageName = "";

		// The query window ends now and starts 1000 * 60 * 60 = 3,600,000 ms (one hour) earlier.
		// The product fits in an int.
		long time = System.currentTimeMillis();

		RecentUseComparator mRecentComp = new RecentUseComparator();
		UsageStatsManager mUsageStatsManager = (UsageStatsManager) mContext
				.getSystemService(Context.USAGE_STATS_SERVICE);
		List<UsageStats> usageStats = mUsageStatsManager.queryUsageStats(
				UsageStatsManager.INTERVAL_BEST, time - 1000 * 60 * 60, time);

		// A null or empty result skips sorting and leaves the empty-string default as the return
		// value.
		if (usageStats != null && usageStats.size() != 0) {
			Collections.sort(usageStats, mRecentComp);

			topPackageName = usageStats.get(0).getPackageName();

		}

		return topPackageName;

	}

	// Sorts by last time used, most recent first
	static class RecentUseComparator implements Comparator<UsageStats> {

		@Override
		public int compare(UsageStats lhs, UsageStats rhs) {
			// Sorts in descending order: if lhs was last used at 5000 and rhs at 3000, the result
			// is -1, so lhs comes first.
			return (lhs.getLastTimeUsed() > rhs.getLastTimeUsed()) ? -1
					: (lhs.getLastTimeUsed() == rhs.getLastTimeUsed()) ? 0 : 1;

		}
	}
}
