package com.melvavio.bean;

import android.graphics.drawable.Drawable;

/**
 * An app of the ice box: label, icon, package, path of its APK and the check state of its row.
 */
public class AppInfo {
	public String name;
	public Drawable icon;
	public String packageName;
	public String apkPath;
	/**
	 * InstalledAppLoader sets neither apkPath nor this, so it starts false.
	 */
	public boolean checked;
}
