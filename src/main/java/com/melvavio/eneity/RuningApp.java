package com.melvavio.eneity;

import android.graphics.drawable.Drawable;

/**
 * A running (or recently used) app row: package, label, icon, the size the managers report,
 * the check state of its row and whether it is a system app.
 */
public class RuningApp {
	public String packname;
	public String runingsoftname;
	public Drawable icon;
	/**
	 * In bytes; AndroidLGetAppsCPUCooler puts the APK file size here, not memory use.
	 */
	public long memory;
	public boolean ischecked;
	public boolean isSystem;
}
