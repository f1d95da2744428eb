package com.melvavio.data;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Build;

import com.melvavio.bean.AppInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Apps worth freezing: installed user apps not opened for a week, the longest unused first. It
 * reads the usage stats of the last 30 days, so it finds nothing without usage access (or before
 * API 21). Slow: call it off the UI thread. Never null.
 */
public class RecommendAppSource {
	/**
	 * The L suffix keeps the products in long: 30 * DAY is 2,592,000,000, beyond int.
	 */
	private static final long DAY = 24L * 60 * 60 * 1000;
	private static final long UNUSED_FOR = 7 * DAY;
	private Context context;

	public RecommendAppSource(Context context) {
		this.context = context;
	}

	public List<AppInfo> loadRecommendedApps() {
		List<AppInfo> apps = new ArrayList<AppInfo>();
		// UsageStatsManager exists only from API 21.
		if (Build.VERSION.SDK_INT < 21) {
			return apps;
		}
		long now = System.currentTimeMillis();
		UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
		// Without usage access this comes back empty, and the method returns below.
		List<UsageStats> stats = usm.queryUsageStats(UsageStatsManager.INTERVAL_BEST, now - 30 * DAY, now);
		if (stats == null || stats.isEmpty()) {
			return apps;
		}
		// last use of each package (several buckets per package)
		final Map<String, Long> lastUsed = new HashMap<String, Long>();
		for (UsageStats s : stats) {
			Long t = lastUsed.get(s.getPackageName());
			if (t == null || s.getLastTimeUsed() > t) {
				lastUsed.put(s.getPackageName(), s.getLastTimeUsed());
			}
		}
		for (AppInfo app : new InstalledAppLoader(context).loadApps()) {
			// An app with no record counts as last used at 0, so it always passes.
			if (now - lastUse(lastUsed, app) > UNUSED_FOR) {
				apps.add(app);
			}
		}
		// Oldest use first. Never-used apps (0) lead and keep their name order, because
		// Collections.sort is stable.
		Collections.sort(apps, new Comparator<AppInfo>() {
			@Override
			public int compare(AppInfo a, AppInfo b) {
				long x = lastUse(lastUsed, a), y = lastUse(lastUsed, b);
				// Compared directly, because the long difference cast to int could flip the sign.
				return x < y ? -1 : (x == y ? 0 : 1);
			}
		});
		return apps;
	}

	/** 0 for an app not used in the period. */
	private static long lastUse(Map<String, Long> lastUsed, AppInfo app) {
		Long t = lastUsed.get(app.packageName);
		return t == null ? 0 : t;
	}
}
