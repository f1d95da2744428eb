package com.melvavio.applock.eneity;

import android.graphics.drawable.Drawable;

/**
 * An installed app of MainLockActivity's lock list: package, label, icon and whether it is a
 * user app.
 */
public class AppInfo {
	/**
	 * Set from PackageInfo.packageName by AppInfoProvider.
	 */
	private String packName;
	private String name;
	private Drawable appIcon;
	/**
	 * True when FLAG_SYSTEM is clear; an updated system app still counts as system.
	 */
	private boolean userApp;

	public String getPackName() {
		return packName;
	}

	public void setPackName(String packName) {
		this.packName = packName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Drawable getAppIcon() {
		return appIcon;
	}

	public void setAppIcon(Drawable appIcon) {
		this.appIcon = appIcon;
	}

	public boolean isUserApp() {
		return userApp;
	}

	public void setUserApp(boolean userApp) {
		this.userApp = userApp;
	}
}
