package com.melvavio.eneity;

/**
 * A row of the uninstall table: package, label, icon (as stored), size and version.
 */
public class BackupModel {
	private String package_name;
	private String app_name;
	/**
	 * The icon as stored in the table, kept as text; this class does not decode it.
	 */
	private String img;
	/**
	 * Size is kept as text, so it cannot be summed or sorted as a number without parsing.
	 */
	private String size;
	private String version;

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

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
