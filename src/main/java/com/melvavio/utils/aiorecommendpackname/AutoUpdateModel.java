/*
 * Serializable holder for one app's update data: a local APK file and its URL, a package name,
 * info and download URLs, and a second file with its own download URL, done flag and download
 * count. The two constructors fill different subsets of these fields. Fields a constructor skips
 * keep their Java defaults (null, false or 0) until a setter fills them.
 */
package com.melvavio.utils.aiorecommendpackname;

import java.io.File;
import java.io.Serializable;

public class AutoUpdateModel implements Serializable{
	private File swfFile;
	private File apkFile;
	private String apkFileUrl;
	private String swfDownloadUrl;//下载地址
	private boolean isDownloaded=false;
	/**
	 * Starts at 0 and changes only through the first constructor or its setter; nothing here
	 * increments it.
	 */
	private int swfDownloadCount=0;
	private String packageName;
	private String AppInfoUrl;
	private String AppDownloadUrl;

	/**
	 * Fills the second-file fields, the done flag and the count, but leaves the app download URL
	 * null.
	 */
	public AutoUpdateModel(File swfFile, File apkFile, String apkFileUrl, String swfDownloadUrl,boolean isDownloaded, int swfDownloadCount, String packageName, String appInfoUrl) {
		this.swfFile = swfFile;
		this.apkFile = apkFile;
		this.apkFileUrl = apkFileUrl;
		this.swfDownloadUrl = swfDownloadUrl;
		this.isDownloaded = isDownloaded;
		this.swfDownloadCount = swfDownloadCount;
		this.packageName = packageName;
		AppInfoUrl = appInfoUrl;
	}

	/**
	 * Fills only the APK, package and URL fields; the second file and its URL stay null, the flag
	 * false and the count 0.
	 */
	public AutoUpdateModel(File apkFile, String apkFileUrl, String packageName, String appInfoUrl,String appDownloadUrl1) {
		this.apkFile = apkFile;
		this.apkFileUrl = apkFileUrl;
		this.packageName = packageName;
		AppInfoUrl = appInfoUrl;
		AppDownloadUrl = appDownloadUrl1;
	}

	public File getApkFile() {
		return apkFile;
	}

	public void setApkFile(File apkFile) {
		this.apkFile = apkFile;
	}

	public String getApkFileUrl() {
		return apkFileUrl;
	}

	public void setApkFileUrl(String apkFileUrl) {
		this.apkFileUrl = apkFileUrl;
	}

	public String getAppDownloadUrl() {
		return AppDownloadUrl;
	}

	public void setAppDownloadUrl(String appDownloadUrl) {
		AppDownloadUrl = appDownloadUrl;
	}

	public String getAppInfoUrl() {
		return AppInfoUrl;
	}

	public void setAppInfoUrl(String appInfoUrl) {
		AppInfoUrl = appInfoUrl;
	}

	public boolean isDownloaded() {
		return isDownloaded;
	}

	public void setDownloaded(boolean downloaded) {
		isDownloaded = downloaded;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public int getSwfDownloadCount() {
		return swfDownloadCount;
	}

	public void setSwfDownloadCount(int swfDownloadCount) {
		this.swfDownloadCount = swfDownloadCount;
	}

	public String getSwfDownloadUrl() {
		return swfDownloadUrl;
	}

	public void setSwfDownloadUrl(String swfDownloadUrl) {
		this.swfDownloadUrl = swfDownloadUrl;
	}

	public File getSwfFile() {
		return swfFile;
	}

	public void setSwfFile(File swfFile) {
		this.swfFile = swfFile;
	}

	//是否最小版本，
	public boolean isminversion=false;


}
