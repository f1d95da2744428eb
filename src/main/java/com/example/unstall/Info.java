package com.example.unstall;

import android.graphics.drawable.Drawable;

/**
 * An installed app: label, icon and package name.
 */
public class Info {
	private String name;
	private Drawable icon;
	/**
	 * Used to build the "package:" URI that opens the uninstall screen.
	 */
	private String packagename;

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

	public String getPackagename() {
		return packagename;
	}

	public void setPackagename(String packagename) {
		this.packagename = packagename;
	}
}
