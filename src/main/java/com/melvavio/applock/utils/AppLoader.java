package com.melvavio.applock.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.melvavio.applock.bean.AppInfo;

import java.util.ArrayList;
import java.util.List;

public class AppLoader {

	/**
	 * Installed apps for the tabbed lock list. The beans are bean.AppInfo, which is also a
	 * model.AppInfo, so the raw list serves UserApp_Fragment and SystemApp_Fragment alike.
	 */
	public static List getAppInfos(Context context) {
		PackageManager pm = context.getPackageManager();
		List<PackageInfo> packInfos = pm.getInstalledPackages(0);
		// Holds bean.AppInfo, so each element also passes as a model.AppInfo.
		List<AppInfo> appInfos = new ArrayList<AppInfo>();
		for (PackageInfo packInfo : packInfos) {
			ApplicationInfo applicationInfo = packInfo.applicationInfo;
			// Packages without an ApplicationInfo are left out, so the list can be shorter than
			// the installed count.
			if (applicationInfo == null) {
				continue;
			}
			AppInfo appInfo = new AppInfo();
			appInfo.setPackageName(packInfo.packageName);
			appInfo.setName(applicationInfo.loadLabel(pm).toString());
			appInfo.setIcon(applicationInfo.loadIcon(pm));
			appInfo.setUserApp((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0);
			appInfos.add(appInfo);
		}
		return appInfos;
	}
}
