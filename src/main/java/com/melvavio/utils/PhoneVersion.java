/*
 * Two device checks: the major Android release number as text, and whether the app still lacks
 * usage-access permission.
 */
package com.melvavio.utils;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * 此类描述的是：获得手机的版本
 */
public class PhoneVersion {
			//关于获得手机版本
			public static  String GetVersion()
			{
				
				String Version=android.os.Build.VERSION.RELEASE;
				// Keeps only the major part, so "7.1.2" gives "7".
				String newVersion=Version.split("\\.")[0];
				return newVersion;
			}
	
			/**
			 * True means the usage-stats app-op is anything other than MODE_ALLOWED for this app,
			 * so usage access still has to be granted. If the app's own package info cannot be
			 * found, that also counts as needing permission. Marked for API 23.
			 */
			@TargetApi(Build.VERSION_CODES.M)
			public static boolean needPermissionForBlocking(Context context){
		    try{
		        PackageManager packageManager = context.getPackageManager();
		        ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
		        AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
		        int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
		                applicationInfo.uid, applicationInfo.packageName);
		        return (mode != AppOpsManager.MODE_ALLOWED);
		    } catch (PackageManager.NameNotFoundException e) {
		        return true;
		    }
		}
}
