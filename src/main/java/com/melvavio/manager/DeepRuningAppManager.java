package com.melvavio.manager;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Debug;
import android.os.Debug.MemoryInfo;
import android.util.Log;

import com.melvavio.eneity.RuningApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists non-system background processes one at a time through the listener; packages whose name
 * contains "google", com.android.vending and com.welririo.cleanmaster are skipped.
 */
public class DeepRuningAppManager {
	/**
	 * 上下文ActivityManager获取所有app信息
	 */
	private ActivityManager aManager;
	/**
	 * 上下文PackManager
	 */
	private PackageManager pManager;
	/***
	 * 构造函数
	 */
	public DeepRuningAppManager(Context context) {
		this.aManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		this.pManager = context.getPackageManager();
		
	}
	/**
	 * Always returns 1, even when nothing was reported; results arrive only through the listener.
	 */
	public int getRuningUserApp(DeepRuningAppManagerListener deepRuningAppManagerListener ){
		List<RunningAppProcessInfo> list = aManager.getRunningAppProcesses();
		// A host that lists no process gives null.
		if (list == null) {
			return 1;
		}
		List<String> seen = new ArrayList<String>();
		for (RunningAppProcessInfo appinfo : list) {
			// importance >= 300：只处理服务进程及优先级更低的后台进程
			if (appinfo.importance >= 300) {
				if((appinfo.processName.contains("google"))||appinfo.processName.equals("com.android.vending")){
				}else {
					if (appinfo.processName.equals("com.welririo.cleanmaster")) {
						continue;
					}else{
						try {
							// The package comes from pkgList, so processes named like "pkg:remote"
							// are found too.
							ApplicationInfo appinfo2=pManager.getApplicationInfo(appinfo.pkgList[0], 0);
							boolean isSystem = (appinfo2.flags & appinfo2.FLAG_SYSTEM) != 0;
							if(!isSystem && !seen.contains(appinfo.pkgList[0])){
								seen.add(appinfo.pkgList[0]);
								RuningApp item = new RuningApp();
								item.packname = appinfo.pkgList[0];
								Log.e("fff", appinfo.processName);
								int[] myMempid = new int[] { appinfo.pid };
								// One pid is passed in, so the result array has exactly one entry.
								Debug.MemoryInfo[] memoryInfo = aManager.getProcessMemoryInfo(myMempid);
								// A host that gives no figures (null) counts 0.
								if (memoryInfo != null) {
								MemoryInfo m = memoryInfo[0];
								// getTotalPrivateDirty is in kilobytes; multiplying by 1024 gives
								// bytes, for example 2048 KB becomes 2097152.
								item.memory = m.getTotalPrivateDirty()*1024;// TotalPrivateDirty
								}
								item.icon = pManager.getApplicationIcon(item.packname);
								item.runingsoftname = pManager.getApplicationLabel(appinfo2).toString();
								item.isSystem = false;
								item.ischecked = true;
								deepRuningAppManagerListener.DownCountSize(item.memory, item);
							}				
						} catch (android.content.pm.PackageManager.NameNotFoundException e) {
							continue;
						}
					}
				}
				
			}
		}
		return 1;	
	}
public interface DeepRuningAppManagerListener{
		
	public void DownCountSize(long size,RuningApp item);

	}

}
