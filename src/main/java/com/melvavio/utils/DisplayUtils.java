package com.melvavio.utils;

import android.content.Context;

/**
 * Screen metrics.
 */
public class DisplayUtils {

	/** Height of the status bar in pixels, 0 when the system has no such dimension. */
	public static int getStatusBarHeight(Context context) {
		// Looked up by name in the "android" package. getIdentifier returns 0 when it is absent.
		int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resId > 0) {
			return context.getResources().getDimensionPixelSize(resId);
		}
		return 0;
	}
}
