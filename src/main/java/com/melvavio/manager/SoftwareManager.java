/*
 * Turns the installed-package list from Android's PackageManager into Software records carrying
 * label, icon and, depending on the method, package name, version and APK size. Each query method
 * calls getInstalledPackages again, builds a new list and returns it. Three of them call the
 * listener after every add, passing the growing list, so the caller sees partial results while the
 * loop runs.
 */
package com.melvavio.manager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.melvavio.eneity.Software;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SoftwareManager {

	private PackageManager pm;
	private Context context;

	// 回调接口
	public interface SoftwareManagerListener {

		/**
		 * Receives the same list object that is being filled and finally returned, so a kept
		 * reference also sees items added later.
		 */
		void DownCount(List<Software> data);

	}

	public SoftwareManager(Context context) {
		this.context = context;
		context.getPackageManager();
		pm = context.getPackageManager();
	}

	// 获取一个list<Software>
	public List<Software> GetAllApplicationInfo(
			SoftwareManagerListener listenerl) {
		// GET_UNINSTALLED_PACKAGES also returns packages that were removed but kept their data.
		List<PackageInfo> listInfo = pm
				.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
		List<Software> data = new ArrayList<Software>();
		for (PackageInfo appInfo : listInfo) {
			Software software = new Software();
			software.packnane = appInfo.packageName;
			// 取得文件的大小
			String pathDir = appInfo.applicationInfo.publicSourceDir;
			File files = new File(pathDir == null ? "" : pathDir);
			// Integer division gives whole kilobytes, truncated: a 1,500-byte APK gives 1, and
			// anything under 1,024 bytes gives 0, as does a missing path.
			long size = files.length() / 1024;
			software.size = size;
			software.version = appInfo.versionName;
			software.icon = appInfo.applicationInfo.loadIcon(pm);
			software.softname = appInfo.applicationInfo.loadLabel(pm)
					.toString();
			data.add(software);
			// The listener must be non-null here; it is called once per package, not once at the
			// end.
			listenerl.DownCount(data);
		}
		return data;
	}

	// list软件
	public List<Software> GetSoftwareFor() {
		List<PackageInfo> listinfo = pm
				.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
		List<Software> data = new ArrayList<Software>();
		// Takes the first three packages in the order the system returns them, with no sorting;
		// with fewer than three, all are taken. Package name, version and size stay unset.
		if (listinfo.size() >= 3) {
			for (int i = 0; i < 3; i++) {
				Software software = new Software();
				software.icon = listinfo.get(i).applicationInfo.loadIcon(pm);
				software.softname = listinfo.get(i).applicationInfo.loadLabel(
						pm).toString();
				data.add(software);
			}
		} else {
			for (PackageInfo appinfo : listinfo) {
				Software software = new Software();
				software.icon = appinfo.applicationInfo.loadIcon(pm);
				software.softname = appinfo.applicationInfo.loadLabel(pm)
						.toString();
				data.add(software);
			}
		}
		return data;
	}

	// 获取系统软件
	public List<Software> getSysSoftware(SoftwareManagerListener listener) {
		List<PackageInfo> listinfo = pm
				.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
		List<Software> data = new ArrayList<Software>();
		for (PackageInfo appinfo : listinfo) {
			int flags = appinfo.applicationInfo.flags;
			// A set FLAG_SYSTEM bit marks an app from the system image. getUserSoftware tests for
			// the bit being clear, so the two methods together cover every installed package
			// exactly once.
			if ((flags & appinfo.applicationInfo.FLAG_SYSTEM) != 0) {
				// 如果能进来,则表示该软件一系统软件,是系统原装软件,不能卸载
				// 如果不能进来,则表示该软件一用户软件,是用户安装的软件,可以卸载
				// 获取系统软件
				Software software = new Software();
				software.packnane = appinfo.packageName;
				software.version = appinfo.versionName;
				software.icon = appinfo.applicationInfo.loadIcon(pm);
				software.softname = appinfo.applicationInfo.loadLabel(pm)
						.toString();
				data.add(software);
				listener.DownCount(data);
			}
		}
		return data;
	}

	// 获得用户软件
	public List<Software> getUserSoftware(SoftwareManagerListener listener) {
		List<PackageInfo> listinfo = pm
				.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
		List<Software> data = new ArrayList<Software>();
		for (PackageInfo appinfo : listinfo) {
			int flags = appinfo.applicationInfo.flags;
			if ((flags & appinfo.applicationInfo.FLAG_SYSTEM) == 0) {
				Software software = new Software();
				software.packnane = appinfo.packageName;
				software.version = appinfo.versionName;
				// 取得文件的大小
				String pathDir = appinfo.applicationInfo.publicSourceDir;
				// An app uninstalled with its data kept (or archived) has no APK path: size 0.
				File files = new File(pathDir == null ? "" : pathDir);
				long size = files.length() / 1024;
				software.size = size;
				software.icon = appinfo.applicationInfo.loadIcon(pm);
				software.softname = appinfo.applicationInfo.loadLabel(pm)
						.toString();
				data.add(software);
				listener.DownCount(data);
			}
		}
		return data;
	}

}
