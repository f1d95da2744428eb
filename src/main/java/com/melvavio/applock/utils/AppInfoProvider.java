package com.melvavio.applock.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.melvavio.applock.eneity.AppInfo;

import java.util.ArrayList;
import java.util.List;

public class AppInfoProvider {

	// Installed apps with name, icon, package and user/system; slow, run it off the UI thread
	public static List<AppInfo> getAppInfos(Context context) {
		PackageManager pm = context.getPackageManager();
		List<PackageInfo> packInfos = pm.getInstalledPackages(0);
		List<AppInfo> appInfos = new ArrayList<AppInfo>();
		for (PackageInfo packInfo : packInfos) {
			ApplicationInfo applicationInfo = packInfo.applicationInfo;
			// Packages without an ApplicationInfo are skipped, so the list can be shorter than the
			// installed count.
			if (applicationInfo == null) {
				continue;
			}
			AppInfo appInfo = new AppInfo();
			appInfo.setPackName(packInfo.packageName);
			// Label and icon each go through the package manager per app, which is what makes this
			// slow.
			appInfo.setName(applicationInfo.loadLabel(pm).toString());
			appInfo.setAppIcon(applicationInfo.loadIcon(pm));
			appInfo.setUserApp((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0);
			appInfos.add(appInfo);
		}
		return appInfos;
	}
}
