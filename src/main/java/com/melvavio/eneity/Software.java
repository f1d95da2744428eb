package com.melvavio.eneity;

import android.graphics.drawable.Drawable;

/**
 * An installed app row. size is the APK size in KB.
 */
public class Software {
	public String packnane;
	public String softname;
	public String version;
	/**
	 * In KB, unlike SoftApk.size, which is in bytes.
	 */
	public long size;
	public Drawable icon;
	public boolean ischecked;
}
