package com.melvavio.manager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.melvavio.eneity.SoftApk;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns APK files into SoftApk rows (label, icon, version, size). The rows of all calls are kept
 * in one list, which every call hands to the listener.
 */
public class SoftApkManager {
	private PackageManager pm;
	/**
	 * Not cleared by this class. Every listener call gets this same list object, so a held
	 * reference sees later rows too.
	 */
	private List<SoftApk> data = new ArrayList<SoftApk>();

	public interface SoftApkManagerListener {
		/** data: every APK read so far. */
		void DownCount(List<SoftApk> data);
	}

	public SoftApkManager(Context context) {
		pm = context.getPackageManager();
	}

	/** Reads the APK at path, adds it to the list and reports the list. */
	public void GetAllApk(SoftApkManagerListener listener, String path) {
		// Name and size come from the file first. An archive that cannot be parsed still gets a
		// row under its file name, with no icon or version.
		File file = new File(path);
		SoftApk apk = new SoftApk();
		apk.path = path;
		apk.name = file.getName();
		apk.size = file.length();
		// Flags 0: only the basic package fields are read.
		PackageInfo pi = pm.getPackageArchiveInfo(path, 0);
		if (pi != null && pi.applicationInfo != null) {
			// The archive's own path must be set before label and icon can be read from it.
			pi.applicationInfo.sourceDir = path;
			pi.applicationInfo.publicSourceDir = path;
			apk.name = pi.applicationInfo.loadLabel(pm).toString();
			apk.icon = pi.applicationInfo.loadIcon(pm);
			apk.version = pi.versionName;
		}
		data.add(apk);
		// listener must not be null. It is called on the caller's thread.
		listener.DownCount(data);
	}
}
