/*
 * Builds RuningApp entries for two kinds of app list and hands each one to a
 * NewRuningAppManagerListener as soon as it is made, on the calling thread. getTopPackage reads
 * the usage statistics of the last twelve hours, sorts them newest first with RecentUseComparator,
 * and reports each package once. GetTwentyApp walks the installed package list instead and skips a
 * fixed substring and two fixed package names. In both methods the memory figure is the byte
 * length of the package's public source file, not a live memory reading. getTopPackage returns 0
 * when there were no usage stats and 1 otherwise; GetTwentyApp always returns 1.
 */
package com.melvavio.manager;

import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.melvavio.eneity.RuningApp;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GetRuningAppNew {
	/**上下文*/
	private Context mContext;
	/**
	 *  上下文 System packagemanager.获得packagemanager管理类
	 */
	private PackageManager pManager;
	/***
	 * 上下文 System ActivityManager 获得ActivityManager。 App运行状态 ，进程的管理类;
	 */
	private ActivityManager aManager;
	/***
	 * 构造函数
	 */
	public GetRuningAppNew(Context context) {
		this.mContext=context;
		this.pManager = context.getPackageManager();
		this.aManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		
	}
	/**查询最近12小时内使用过的应用*/
	public int getTopPackage(NewRuningAppManagerListener newRuningAppManagerListener) {
		long ts = System.currentTimeMillis();
		RecentUseComparator mRecentComp = new RecentUseComparator();
		List<UsageStats> usageStats;
		UsageStatsManager mUsageStatsManager = (UsageStatsManager) mContext.getSystemService(Context.USAGE_STATS_SERVICE);
		// The window starts twelve hours before now: 1000*3600*12 = 43,200,000 ms, which fits in
		// int and is widened to long for the subtraction; INTERVAL_BEST lets the system choose the
		// bucket size.
		usageStats = mUsageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST, ts - 1000 * 3600 * 12, ts);
		// No stats at all returns 0 before any callback is made.
		if (usageStats == null || usageStats.size() == 0) {
			return 0;
		} else {
			// Sorting newest first is what makes the seen check below keep each package's most
			// recent entry.
			Collections.sort(usageStats, mRecentComp);
			// Usage stats can hold several entries for one package; only the newest is reported.
			List<String> seen = new ArrayList<String>();
			for (UsageStats pn : usageStats) {
				if (!pn.getPackageName().equals("com.welririo.cleanmaster") && !seen.contains(pn.getPackageName())) {
					// The name is marked seen before the lookup, so a package that throws
					// NameNotFoundException is also skipped for its older entries.
					seen.add(pn.getPackageName());
					try {
						ApplicationInfo appinfo =pManager.getApplicationInfo(pn.getPackageName(), 0);
						RuningApp item = new RuningApp();
						final PackageInfo pI = mContext.getPackageManager().getPackageInfo(pn.getPackageName(),0);
						item.packname = pn.getPackageName();
						// The file length is in bytes, so a 3,000,000-byte package file reports
						// 3,000,000.
						item.memory = new File(pI.applicationInfo.publicSourceDir).length();
						item.icon = pManager.getApplicationIcon(item.packname);
						item.runingsoftname = pManager.getApplicationLabel(appinfo).toString();
						if((appinfo.flags&appinfo.FLAG_SYSTEM)!=0){
							item.isSystem = true;
						}else{
							item.isSystem = false;
						}
						item.ischecked = true;
						newRuningAppManagerListener.NewDownCountSize(item.memory, item);
					} catch (android.content.pm.PackageManager.NameNotFoundException e) {
						// A package that is in the usage stats but can no longer be resolved is
						// skipped without a callback.
						continue;
					}
				}
			}
			return 1;
		}
	}
	static class RecentUseComparator implements Comparator<UsageStats> {

		@Override
		public int compare(UsageStats lhs, UsageStats rhs) {
			// Orders by last use, descending: last-used times of 500 and 300 give -1, so the 500
			// entry comes first, and equal times give 0.
			return (lhs.getLastTimeUsed() > rhs.getLastTimeUsed()) ? -1 : (lhs.getLastTimeUsed() == rhs.getLastTimeUsed()) ? 0 : 1;
		}
	}
	public int GetTwentyApp(NewRuningAppManagerListener newRuningAppManagerListener){
		List<PackageInfo> listInfo = pManager.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
		List<RuningApp> data = new ArrayList<RuningApp>();
		 // With 1 to 47 packages every one is considered, with more only the first 47 in list
		 // order are, and with none nothing is reported.
		 if (listInfo.size()<=47&&listInfo.size()>0) {
	            for (PackageInfo appInfo : listInfo) {
	            	if((appInfo.packageName.contains("google"))||appInfo.packageName.equals("com.android.vending")){
	            	}else{
	            		if (appInfo.packageName.equals("com.welririo.cleanmaster")) {
						}else{
							RuningApp rap = new RuningApp();
		                	rap.packname = appInfo.packageName;
		                	rap.memory = new File(appInfo.applicationInfo.publicSourceDir).length();
		                	rap.icon = appInfo.applicationInfo.loadIcon(pManager);
		                	rap.runingsoftname = appInfo.applicationInfo.loadLabel(pManager).toString();
		                    rap.ischecked=true;
		                    data.add(rap);
						    newRuningAppManagerListener.NewDownCountSize(rap.memory, rap);
	            		}
	            	}
	                	
	                
	            }
	        	
	        }else if(listInfo.size()>47){
	        	// Skipped packages still use up one of the 47 indexes, so fewer than 47 items can
	        	// be reported.
	        	for(int i = 0; i<47; i++){
	        		if((listInfo.get(i).packageName.contains("google"))||listInfo.get(i).packageName.equals("com.android.vending")){
	        			
	        		}else{
		        		if (listInfo.get(i).packageName.equals("com.welririo.cleanmaster")) {
						}else{
							RuningApp rap = new RuningApp();
		                	rap.packname = listInfo.get(i).packageName;
		                	// In this branch the file length is multiplied by 4, so a
		                	// 2,000,000-byte file reports 8,000,000.
		                	rap.memory = new File(listInfo.get(i).applicationInfo.publicSourceDir).length()*4;
		                	rap.icon = listInfo.get(i).applicationInfo.loadIcon(pManager);
		                	rap.runingsoftname = listInfo.get(i).applicationInfo.loadLabel(pManager).toString();
		                    rap.ischecked=true;
		                    data.add(rap);
						    newRuningAppManagerListener.NewDownCountSize(rap.memory, rap);
	            		}
	        		}
	        		
	        	} 	
	        }
	              return 1;		
	}
	/**
	 * Called once per built item with size equal to item.memory, before the loop moves on.
	 */
	public interface NewRuningAppManagerListener{
		public void NewDownCountSize(long size,RuningApp item);
	}
}
