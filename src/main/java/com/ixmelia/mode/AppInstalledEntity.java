package com.ixmelia.mode;

import android.graphics.drawable.Drawable;

/**
 * A package just installed: id, label, APK path, package info, icon, version and size text.
 */
public class AppInstalledEntity {
	/**
	 * Every field stays null until its setter runs.
	 */
	private String appId;
	private String appname;
	private String apkpath;
	private String ackageinfo;
	private Drawable icon;
	private String version;
	/**
	 * The size is held as display text, not a number. It cannot be summed or ordered by value
	 * without parsing.
	 */
	private String size;

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getAppname() {
		return appname;
	}

	public void setAppname(String appname) {
		this.appname = appname;
	}

	public String getApkpath() {
		return apkpath;
	}

	public void setApkpath(String apkpath) {
		this.apkpath = apkpath;
	}

	public void setAckageinfo(String ackageinfo) {
		this.ackageinfo = ackageinfo;
	}

	public Drawable getIcon() {
		return icon;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}
}
