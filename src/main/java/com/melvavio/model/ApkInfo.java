package com.melvavio.model;

import android.graphics.drawable.Drawable;

/**
 * A backed-up APK file: its path, label, version, icon, size in bytes and the check state of its row.
 */
public class ApkInfo {
	public String path;
	public String name;
	public String version;
	public Drawable icon;
	public long size;
	/**
	 * False on a new object, so a new row starts unchecked.
	 */
	public boolean selected;
}
