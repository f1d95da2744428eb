package com.demo.floatwindowdemo;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Figures for the floating-window screens.
 */
public class FloatUtils {

	/** Percent of the RAM in use, 0 when the total is unknown. */
	public static int getProgressPercent(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(mi);
		if (mi.totalMem <= 0) {
			return 0;
		}
		// With 4 GB total and 1 GB available, this gives 75. The multiplication comes before the
		// division, in long.
		return (int) ((mi.totalMem - mi.availMem) * 100 / mi.totalMem);
	}
}
