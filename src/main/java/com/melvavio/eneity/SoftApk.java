package com.melvavio.eneity;

import android.graphics.drawable.Drawable;

/**
 * An APK file found on storage: its path, label, version, icon and size in bytes.
 */
public class SoftApk {
	public String path;
	public String name;
	public String version;
	public Drawable icon;
	/**
	 * Size in bytes; ischecked is the row's selection state.
	 */
	public long size;
	public boolean ischecked;
}
