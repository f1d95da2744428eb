/*
 * Lists installed packages as Software records in three ways: all of them, only system packages,
 * or only user packages that are not on external storage. Each method walks the installed package
 * list once and appends a record for each match. After each append it passes the whole growing
 * list to MoveManagerListener.DownCount, so with n matches the callback runs n times and sees
 * sizes 1 to n. The same list object is then returned.
 */
package com.melvavio.manager;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.melvavio.eneity.Software;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/***
 * 功能:查询手机已安装的应用信息
 */
public class MoveSDManager {
	/**
	 * 上下文对象
	 */
	@SuppressWarnings("unused")
	private Context context;
	/**
	 * packagemanager管理对象
	 */
	private PackageManager pm;
	/***
	 * 构造函数
	 */
	public MoveSDManager(Context context) {
		this.context=context;
		this.pm = context.getPackageManager();
		this.pm= this.context.getPackageManager();
	}
	/**
	 * The callback runs on the thread that called the query method.
	 */
	public interface MoveManagerListener{
		/**
		 * 回调实时更新
		 * @param data 当前已查询到的应用信息集合
		 */
		public void DownCount(List<Software> data);
	}
	/***
	 * 查询所有已安装应用信息
	 * @param moveManagerListener 每查询到一个应用时回调
	 * @return 返回应用信息集合
	 */
	public List<Software> GetAllApplicationInfo(final MoveManagerListener moveManagerListener) {
		// GET_UNINSTALLED_PACKAGES also includes packages that were removed but whose data was
		// kept.
		List<PackageInfo> listInfo = pm.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
        List<Software> data = new ArrayList<Software>();
        for (PackageInfo appInfo : listInfo) {
            Software software=new Software();
            software.packnane=appInfo.packageName;
            // Size is in kilobytes by integer division, so 1,500,000 bytes gives 1464; a null
            // source path gives 0.
            software.size=appInfo.applicationInfo.publicSourceDir==null?0:new File(appInfo.applicationInfo.publicSourceDir).length()/1024;
            software.version=appInfo.versionName;
            software.icon=appInfo.applicationInfo.loadIcon(pm);
            software.softname=appInfo.applicationInfo.loadLabel(pm).toString();
            data.add(software);
            // The listener receives the live list, which later iterations keep extending, so a
            // receiver that holds on to it will see those additions.
            moveManagerListener.DownCount(data);		
        }	
        return data;	
	}
	/***
	 * 查询手机系统软件
	 * @param moveManagerListener 每查询到一个应用时回调
	 * @return 返回系统软件信息集合
	 */
	public List<Software> getSysSoftware(MoveManagerListener moveManagerListener) {
		List<PackageInfo> listinfo = pm.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);  
        List<Software> data = new ArrayList<Software>();
        for (PackageInfo appinfo : listinfo) {
			int flags = appinfo.applicationInfo.flags;
			// Records made here leave size at its default value.
			if ((flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
				Software software = new Software();
				software.packnane = appinfo.packageName;
				software.version=appinfo.versionName;
				software.icon = appinfo.applicationInfo.loadIcon(pm);
				software.softname = appinfo.applicationInfo.loadLabel(pm).toString();
				data.add(software);
	            moveManagerListener.DownCount(data);	
			}
        }
		return data;
	}
	/**
	 * 查询手机用户安装的软件
	 * @param moveManagerListener 每查询到一个应用时回调
	 * @return 返回用户软件信息集合
	 */
	public List<Software> getUserSoftware(MoveManagerListener moveManagerListener) {
		List<PackageInfo> listinfo = pm.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);  
        List<Software> data = new ArrayList<Software>();
        for (PackageInfo packageInfo : listinfo) {
			int flags = packageInfo.applicationInfo.flags;
			//不是系统软件，且不是安装在SD卡上的软件
			if((flags&ApplicationInfo.FLAG_SYSTEM)==0&&(flags&ApplicationInfo.FLAG_EXTERNAL_STORAGE)==0){
				Software software = new Software();
				software.packnane = packageInfo.packageName;
				software.version=packageInfo.versionName;
				// Kilobytes with the same rule: the byte length divided by 1024 and truncated, or
				// 0 when the source path is null.
				software.size=packageInfo.applicationInfo.publicSourceDir==null?0:new File(packageInfo.applicationInfo.publicSourceDir).length()/1024;
				software.icon = packageInfo.applicationInfo.loadIcon(pm);
				software.softname = packageInfo.applicationInfo.loadLabel(pm).toString();
				data.add(software);
	            // Runs only for matching packages, so the list passed in grows by exactly one on
	            // each call.
	            moveManagerListener.DownCount(data);	
			}
        }
		// Empty when no installed package is both non-system and off external storage.
		return data;
	}   
}
