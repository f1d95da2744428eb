package com.melvavio.manager;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Debug;

import com.melvavio.eneity.RuningApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Same scan as DeepRuningAppManager (non-system background processes, "google", com.android.vending
 * and this app skipped), but the apps are also collected and returned. The listener may be null.
 */
public class RuningAppManager {
	private ActivityManager aManager;
	private PackageManager pManager;

	public RuningAppManager(Context context) {
		this.aManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		this.pManager = context.getPackageManager();
	}

	public List<RuningApp> getRuningUserApp(RuningAppManagerListener runingAppManagerListener) {
		List<RuningApp> data = new ArrayList<RuningApp>();
		List<RunningAppProcessInfo> list = aManager.getRunningAppProcesses();
		if (list == null) {
			return data;
		}
		for (RunningAppProcessInfo appinfo : list) {
			// importance >= 300: service processes and lower-priority background processes only
			if (appinfo.importance < 300 || appinfo.pkgList == null || appinfo.pkgList.length == 0) {
				continue;
			}
			String pkg = appinfo.pkgList[0];
			if (pkg.contains("google") || pkg.equals("com.android.vending") || pkg.equals("com.welririo.cleanmaster")
					|| contains(data, pkg)) {
				continue;
			}
			try {
				ApplicationInfo appinfo2 = pManager.getApplicationInfo(pkg, 0);
				if ((appinfo2.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
					continue;
				}
				RuningApp item = new RuningApp();
				item.packname = pkg;
				Debug.MemoryInfo[] memoryInfo = aManager.getProcessMemoryInfo(new int[] { appinfo.pid });
				// TotalPrivateDirty is in KB; a host that gives no figures (null) counts 0
				item.memory = memoryInfo == null ? 0 : memoryInfo[0].getTotalPrivateDirty() * 1024L;
				item.icon = pManager.getApplicationIcon(appinfo2);
				item.runingsoftname = pManager.getApplicationLabel(appinfo2).toString();
				item.isSystem = false;
				item.ischecked = true;
				data.add(item);
				if (runingAppManagerListener != null) {
					runingAppManagerListener.DownCountSize(item.memory, item);
				}
			} catch (PackageManager.NameNotFoundException e) {
				continue;
			}
		}
		return data;
	}

	private boolean contains(List<RuningApp> data, String pkg) {
		for (RuningApp app : data) {
			if (app.packname.equals(pkg)) {
				return true;
			}
		}
		return false;
	}

	public interface RuningAppManagerListener {
		public void DownCountSize(long size, RuningApp item);
	}
}
