package com.melvavio.applock.model;

import android.graphics.drawable.Drawable;

/**
 * An installed app of the lock list: package, label, icon and whether it is a user app.
 */
public class AppInfo {
	/**
	 * Named packageName here but packName in eneity.AppInfo; AppLoader fills this one.
	 */
	private String packageName;
	private String name;
	private Drawable icon;
	/**
	 * AppLoader sets this to true when FLAG_SYSTEM is clear.
	 */
	private boolean userApp;

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Drawable getIcon() {
		return icon;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	public boolean isUserApp() {
		return userApp;
	}

	public void setUserApp(boolean userApp) {
		this.userApp = userApp;
	}
}
