package com.melvavio.manager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.melvavio.model.ApkInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads label, icon and version of APK files (blocking: call it on a worker thread).
 */
public class ApkLoader {
	private PackageManager pm;

	public ApkLoader(Context context) {
		pm = context.getPackageManager();
	}

	/** One row per path; a file the package manager cannot read keeps its file name as label. */
	public List<ApkInfo> loadApkInfos(List<String> paths) {
		List<ApkInfo> list = new ArrayList<ApkInfo>();
		// A null paths list throws; an empty one gives an empty list.
		for (String path : paths) {
			File file = new File(path);
			ApkInfo info = new ApkInfo();
			info.path = path;
			info.name = file.getName();
			// length() is 0 for a missing file, and the row is still added.
			info.size = file.length();
			// Flags 0 asks only for the basic package fields; the result is null for a file that
			// is not a readable APK.
			PackageInfo pi = pm.getPackageArchiveInfo(path, 0);
			if (pi != null && pi.applicationInfo != null) {
				// The archive's own path must be set before label and icon can be read from it.
				pi.applicationInfo.sourceDir = path;
				pi.applicationInfo.publicSourceDir = path;
				info.name = pi.applicationInfo.loadLabel(pm).toString();
				info.icon = pi.applicationInfo.loadIcon(pm);
				// versionName may be null; for unreadable files version and icon stay unset.
				info.version = pi.versionName;
			}
			list.add(info);
		}
		return list;
	}
}
