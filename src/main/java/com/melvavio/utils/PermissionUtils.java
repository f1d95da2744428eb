package com.melvavio.utils;

import android.content.Context;

/**
 * Usage access (PACKAGE_USAGE_STATS), checked through its AppOp as PhoneVersion does.
 */
public class PermissionUtils {

	/** True while the app has no usage access. */
	public static boolean needUsageAccess(Context context) {
		return PhoneVersion.needPermissionForBlocking(context);
	}

	/** True when usage access is granted. */
	public static boolean hasUsageAccess(Context context) {
		// Only the negation of needUsageAccess, so the two can never disagree.
		return !needUsageAccess(context);
	}
}
