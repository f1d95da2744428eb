package com.ixmelia.model;

import com.ixmelia.mode.AppInfo;

/**
 * A whitelisted app of the ignore list: the whitelist row AppInfo, read by package name.
 */
public class IgnoredApp extends AppInfo {

	/**
	 * Returns the same value as getPackage_name(). Only the name differs.
	 */
	public String getPackageName() {
		return getPackage_name();
	}
}
