package com.ixmelia.mode;

/**
 * A row of the whitelist and game tables: package and label.
 */
public class AppInfo {
	/**
	 * Both fields stay null until set. The setters take any value, null included.
	 */
	private String package_name;
	private String app_name;

	public String getPackage_name() {
		return package_name;
	}

	public void setPackage_name(String package_name) {
		this.package_name = package_name;
	}

	public String getApp_name() {
		return app_name;
	}

	public void setApp_name(String app_name) {
		this.app_name = app_name;
	}
}
