/*
 * Collects RuningApp entries both from the usage statistics of the last twelve hours and from the
 * installed package list. Each method calls the listener once per item and also returns all of the
 * items in a list. getTopPackage sorts the usage entries newest first with RecentUseComparator,
 * keeps one entry per package, and marks every entry as non-system. GetTwentyApp skips a fixed
 * substring and two fixed package names and looks at no more than the first 47 installed packages.
 * The memory value is the byte length of the package's public source file.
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

public class JunkGetRuningAppNew {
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

	/**
	 * Replaced with a new list on each getTopPackage call, so a list returned by an earlier call
	 * is not changed by a later one.
	 */
	private List<RuningApp> data;
	/***
	 * 构造函数
	 */
	public JunkGetRuningAppNew(Context context) {
		this.mContext=context;
		this.pManager = context.getPackageManager();
		this.aManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	}
	/**查询最近12小时内使用过的应用*/
	public List<RuningApp> getTopPackage(NewRuningAppManagerListener newRuningAppManagerListener) {
		data=new ArrayList<>();
		long ts = System.currentTimeMillis();
		RecentUseComparator mRecentComp = new RecentUseComparator();
		List<UsageStats> usageStats;
		UsageStatsManager mUsageStatsManager = (UsageStatsManager) mContext.getSystemService(Context.USAGE_STATS_SERVICE);
		// The start is now minus 43,200,000 ms (twelve hours); INTERVAL_BEST lets the system
		// choose the bucket size.
		usageStats = mUsageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST, ts - 1000 * 3600 * 12, ts);
		if (usageStats == null || usageStats.size() == 0) {
			// With no stats the result is the new empty list, never null.
			return data;
		} else {
			// Newest-first order means the first entry seen for a package is its latest one, and
			// later duplicates are dropped.
			Collections.sort(usageStats, mRecentComp);
			List<String> seen = new ArrayList<String>();
			for (UsageStats pn : usageStats) {
				// Several usage entries for one package add only one item, the newest.
				if (!pn.getPackageName().equals("com.welririo.cleanmaster") && !seen.contains(pn.getPackageName())) {
					// Marking the name before the lookup means a package that fails to resolve is
					// not tried again for its older entries.
					seen.add(pn.getPackageName());
					try {
						ApplicationInfo appinfo =pManager.getApplicationInfo(pn.getPackageName(), 0);
						final RuningApp item = new RuningApp();
						final PackageInfo pI = mContext.getPackageManager().getPackageInfo(pn.getPackageName(),0);
						item.packname = pn.getPackageName();
						// A 3,000,000-byte package file gives memory 3,000,000.
						item.memory = new File(pI.applicationInfo.publicSourceDir).length();
						item.icon = pManager.getApplicationIcon(item.packname);
						item.runingsoftname = pManager.getApplicationLabel(appinfo).toString();
						// Set to false whatever the package flags say.
						item.isSystem = false;
						item.ischecked = true;
						// The item goes into the list before the listener is called, so the list
						// already holds it during the callback.
						data.add(item);
						newRuningAppManagerListener.NewDownCountSize(item.memory, item);
					} catch (android.content.pm.PackageManager.NameNotFoundException e) {
						// Packages that can no longer be resolved leave no item in the list and
						// cause no callback.
						continue;
					}
				}
			}
			return data;
		}
	}
	static class RecentUseComparator implements Comparator<UsageStats> {

		@Override
		public int compare(UsageStats lhs, UsageStats rhs) {
			// Descending by last use: times of 500 and 300 give -1, which puts the 500 entry
			// first.
			return (lhs.getLastTimeUsed() > rhs.getLastTimeUsed()) ? -1 : (lhs.getLastTimeUsed() == rhs.getLastTimeUsed()) ? 0 : 1;
		}
	}

	public List<RuningApp> GetTwentyApp(NewRuningAppManagerListener newRuningAppManagerListener){
		List<PackageInfo> listInfo = pManager.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
		// A local list separate from the data field, so this call leaves the field unchanged.
		List<RuningApp> data = new ArrayList<RuningApp>();
		 // From 1 to 47 packages each one is checked, above 47 only indexes 0 to 46 are, and an
		 // empty list returns an empty result.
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
	        	// Skipped names still count toward the 47, so the result can hold fewer than 47
	        	// items.
	        	for(int i = 0; i<47; i++){
	        		if((listInfo.get(i).packageName.contains("google"))||listInfo.get(i).packageName.equals("com.android.vending")){
	        			
	        		}else{
		        		if (listInfo.get(i).packageName.equals("com.welririo.cleanmaster")) {
						}else{
							RuningApp rap = new RuningApp();
		                	rap.packname = listInfo.get(i).packageName;
		                	// Here the byte length is multiplied by 4, so a 2,000,000-byte file
		                	// gives 8,000,000.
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
	              // Holds the same items that were passed to the listener, in the same order.
	              return data;
	}
	public interface NewRuningAppManagerListener{
		public void NewDownCountSize(long size,RuningApp item);
	}
}
