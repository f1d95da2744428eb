package com.melvavio.utils.aiorecommendpackname;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.melvavio.utils.NetworkUtils;

import java.io.File;

/**
 * Self-update check of the build that is not sold through the store. It asks the update server
 * (ping.php) about the package it was made for and reports an available update on the main
 * thread.
 */
public class AutoUpdateManager {
	private static String packageName;
	private static AutoUpdateListener listener;

	public interface AutoUpdateListener {
		/**
		 * An update is there: force is set when the installed version is below the minimum, model
		 * holds where the APK is and where it goes, downloaded whether it is already on the phone.
		 */
		void onUpdateResult(boolean force, AutoUpdateModel model, boolean downloaded);
	}

	/** Sets the package the next checks ask about. */
	public AutoUpdateManager(Context context, String packageName) {
		// A static field: the package of the most recently made manager applies to every later
		// check.
		AutoUpdateManager.packageName = packageName;
	}

	/** Starts a check on a worker thread; the listener hears only of an available update. */
	public static void checkUpdate(Context context, AutoUpdateListener updateListener) {
		final Context appContext = context.getApplicationContext();
		// When no manager was ever made, the check asks about this app's own package.
		final String pkg = packageName != null ? packageName : appContext.getPackageName();
		// Static too, so a new check replaces the listener of any check still running, and both
		// report to the new one.
		listener = updateListener;
		new Thread() {
			@Override
			public void run() {
				final AutoUpdateModel model = check(appContext, pkg);
				if (model == null) {
					return;
				}
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						// Read once into a local, so a release() on another turn cannot null it
						// between the test and the call.
						AutoUpdateListener l = listener;
						if (l != null) {
							l.onUpdateResult(model.isminversion, model, model.isDownloaded());
						}
					}
				});
			}
		}.start();
	}

	/** Drops the listener, so a check still running reports to nobody. */
	public static void release(Context context) {
		listener = null;
	}

	private static AutoUpdateModel check(Context context, String pkg) {
		String version;
		try {
			// The version is always this app's own, even when pkg names another package.
			version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
		String infoUrl = NetworkUtils.pingUrl(pkg, version);
		String updateUrl = NetworkUtils.fetchUpdateUrl(infoUrl);
		// fetchUpdateUrl never returns null, so testing the length is enough.
		if (updateUrl.length() == 0) {
			return null;
		}
		// E.g. <external storage>/AIOSWF/<pkg>.apk; every check for the same package uses the same
		// file.
		File apkFile = new File(Environment.getExternalStorageDirectory(), "AIOSWF" + File.separator + pkg + ".apk");
		AutoUpdateModel model = new AutoUpdateModel(apkFile, apkFile.getAbsolutePath(), pkg, infoUrl, updateUrl);
		// Only means a file exists at that path; its contents are not checked.
		model.setDownloaded(apkFile.isFile());
		return model;
	}
}
