/*
 * Receives package added and removed broadcasts. On install it saves the app's name, size text,
 * version and Base64 PNG icon through TypeDbUtilsUninstall, then searches external storage for the
 * APK the app was installed from. Depending on a saved preference, it either opens
 * AnzhuangActivity to offer deleting that file or deletes it directly; at most once per 12 hours
 * it also posts a lock notification. On removal it reads the saved row back and opens
 * UnInstallActivity with it. The static registerReceiver and unregisterReceiver share one receiver
 * instance.
 */
package com.ixmelia.wenjian;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.welririo.cleanmaster.R;
import com.garnorio.material.demo.activity.UnInstallActivity;
import com.umeng.analytics.MobclickAgent;
import com.melvavio.utils.SharedPreferencesConfig;
import com.melvavio.utils.publicTools;
import com.ixmelia.db.TypeDbUtilsUninstall;
import com.ixmelia.mode.AppInstalledEntity;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class GetBroadcast extends BroadcastReceiver {
	/**
	 * Created the first time an added or removed broadcast arrives, then reused by this instance.
	 */
	private TypeDbUtilsUninstall dbUtils = null;
	private PackageInfo packageInfo_ins;
	private Context context;
	/**
	 * Set on each install to the installer APK that was found, or null; itemsOnClick deletes this
	 * path.
	 */
	private String apkpath;
	public static NotificationManager locknm;
	private static TipsToast2 tipsToast;

	private static IntentFilter mIntentFilter;
	/**
	 * unregisterReceiver must be given the same object that was registered, so both static methods
	 * use this single field.
	 */
	private static GetBroadcast mReceiver =  new GetBroadcast();
	
	/**
	 * These broadcasts carry a package: URI, so the filter needs the package data scheme or none
	 * of the actions would match.
	 */
	public static void registerReceiver(Context context) {
		mIntentFilter = new IntentFilter();
		mIntentFilter.addDataScheme("package");
		mIntentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
		mIntentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		mIntentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
		context.registerReceiver(mReceiver, mIntentFilter);
	}
	public static void unregisterReceiver(Context context) {
		context.unregisterReceiver(mReceiver);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		
		// The data is "package:<name>"; the bare package name follows the scheme.
		String packageName = intent.getData().getSchemeSpecificPart();
		String action = intent.getAction();
		// Reset on every broadcast. It stays null when the lookup throws, which the removed branch
		// uses as its sign that the package is gone.
		packageInfo_ins = null;

		try {
			packageInfo_ins = context.getPackageManager().getPackageInfo(packageName, 0);
		} catch (NameNotFoundException e1) {
			packageInfo_ins = null;
			e1.printStackTrace();
		}
		this.context = context;
		if (Intent.ACTION_PACKAGE_ADDED.equals(action)){
			if (dbUtils == null) {
				dbUtils = new TypeDbUtilsUninstall(context);
			}
			PackageInfo packageInfo = null;
			try {
				packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
			} catch (NameNotFoundException e) {
				e.printStackTrace();
			}
			if (packageInfo != null) {
				String appName = packageInfo.applicationInfo.loadLabel(
						context.getPackageManager()).toString();
				Drawable icon = packageInfo.applicationInfo
						.loadIcon(context.getPackageManager());
				String Version = String.valueOf(packageInfo.versionName);
			
				// Size is measured from the installed APK: bytes divided by 1024 and truncated to
				// KB, then shown as MB truncated (not rounded) to two decimals. Example: 5,300,000
				// bytes gives 5175 KB; 5175/1024 = 5.0537, times 100 = 505.37, cast to 505,
				// divided by 100 = 5.05MB. A 900 KB file stays 900KB.
				long appSize = new File(packageInfo.applicationInfo.publicSourceDir).length() / 1024;						
				float f = (float) ((int) (((double) appSize / 1024) * 100) / 100.00);
				String Size;
				if (appSize >= 1024) {
					Size = f + "MB";
					
				} else {
					Size = appSize + "KB";

				}
			
			
				Bitmap bitmap = drawable2Bitmap(icon);

				// The icon is stored as Base64 PNG text so the removed branch can rebuild it after
				// the package, and its icon, are gone.
				String bitmaptoString = bitmaptoString(bitmap);
				
				dbUtils.insertApk(packageName, appName, "uninstall",
						bitmaptoString,Size,Version);
		
		
			}
			 
			 // Looks the package up again to build the name, size and icon sent to
			 // AnzhuangActivity; appId holds the app label here.
			 AppInstalledEntity appInstalledEntity = getAppInfoByPackageName(packageName, context); 
			 String appId =appInstalledEntity.getAppname();
			 String Size  =appInstalledEntity.getSize();
			 // The installed app's own APK (appInstalledEntity.getApkpath()) must stay; the
			 // unneeded file is the APK it was installed from, if it is still on the storage.
			 apkpath  =findInstallerApk(context, Environment.getExternalStorageDirectory(), packageName);
			 // Without such a file there is nothing to offer.
			 if (apkpath != null) {
			 Drawable icon=appInstalledEntity.getIcon();
			 Bitmap bmp = drawable2Bitmap(icon);
			 // The icon travels in the intent as PNG bytes, which AnzhuangActivity decodes back
			 // with BitmapFactory.
			 ByteArrayOutputStream baos = new ByteArrayOutputStream();
	         bmp.compress(CompressFormat.PNG, 100, baos);
	         byte[] bitmapByte = baos.toByteArray();  
			 Intent intent1 = new Intent(context, AnzhuangActivity.class);	
			 // Needed because the activity is started from a receiver's context rather than from
			 // an activity.
			 intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
			 intent1.putExtra("azname", appId);
			 intent1.putExtra("azsize", Size);
			 intent1.putExtra("azapkpath", apkpath);
			 intent1.putExtra("azicon", bitmapByte);
			 // A true flag opens the dialog. A false one, set by ticking the checkbox in
			 // AnzhuangActivity, deletes the file without asking and only shows the toast.
			 boolean flag = SharedPreferencesConfig.GetIsAnZhuang(context);
			 if (flag) {
				 context.startActivity(intent1);
			 }else{
				 File file;
					try {
						file = new File(apkpath);
						if (file.exists()) {
							file.delete();
						}
					// One try covers both the delete and the toast, so any exception is swallowed
					// and no toast appears.
					TipsToast2 tipsToast=	TipsToast2.makeText_3(context, R.drawable.iconclean, Toast.LENGTH_SHORT);
					tipsToast.setText("Residual files deleted successfully.");
					tipsToast.show();
						
					} catch (Exception e) {
					
					}
			 }
			 }
			 
			// The stored value is the earliest time the notification may show again. Passing it
			// posts the notification and moves the limit 43,200,000 ms (12 hours) ahead.
			if(System.currentTimeMillis()>SharedPreferencesConfig.GetLockNotiTime(context)){//先判断时间是否过期
				MobclickAgent.onEvent(context, "nt_lock_show_oldbotom");
				
				SharedPreferencesConfig.SetLockNotiTime(context, System.currentTimeMillis()+1000*60*60*12);
				
				locknm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
				Notification notification = new Notification(R.drawable.noti_lockicon,  " Lock " + appId + " to protect your privacy now" , System.currentTimeMillis()); 
				RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.noti_applock);    
				remoteViews.setTextViewText(R.id.lock_id, "Lock " + appId + " to protect your privacy now");
				// Tapping the notification's lock view sends a broadcast with the action notilock.
				Intent lockintent = new Intent("notilock");  
				PendingIntent contentIntent = PendingIntent.getBroadcast(context,0, lockintent, 0);  
				remoteViews.setOnClickPendingIntent(R.id.noti_tv_lock, contentIntent);
				notification.contentView = remoteViews;
			    // The id 666 is fixed, so each new post replaces the earlier lock notification
			    // instead of adding another.
			    locknm.notify(666, notification);
			}
		}
			else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
				// Continues only when the package lookup at the top failed, meaning the package is
				// no longer installed.
				if (packageInfo_ins == null) {
				if (dbUtils == null) {
					dbUtils = new TypeDbUtilsUninstall(context);
				}
			
				String  Appname  = dbUtils.queryfile(packageName);				
				String size = dbUtils.queryfile_uninstall_size(packageName);
				String imageString =dbUtils.queryfile_uninstall_img(packageName);
				// Data comes from the row saved when the app was installed. Apps installed before
				// this receiver ran have no row: they are named by their package, without size or icon.
				if (Appname == null) {
					Appname = packageName;
					size = "";
				}
				// stringtoBitmap returns null on any decode failure, including a null imageString.
				// In that case bitmapByte stays null and xzicon is sent as null.
				Bitmap bitmap = stringtoBitmap(imageString);
				ByteArrayOutputStream  baos = new ByteArrayOutputStream();   
				byte[] bitmapByte = null;
				if (bitmap != null) {
				bitmap.compress(CompressFormat.PNG, 100, baos);   
				bitmapByte = baos.toByteArray();  
				}
			
				PackageInfo packageInfo = null;
				try {
					packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
				} catch (NameNotFoundException e) {
					e.printStackTrace();
				}
				
				Intent intent2 = new Intent(context, UnInstallActivity.class);	
				intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
				intent2.putExtra("appname", Appname);				
				intent2.putExtra("size", size);
				intent2.putExtra("xzicon", bitmapByte);
				intent2.putExtra("packagename", packageName);
				context.startActivity(intent2);
			}
		} else if (Intent.ACTION_PACKAGE_REPLACED.equals(action)) {

		}

	}

	/**
	 * Builds an entity from PackageManager data, using the same KB/MB size rule as onReceive;
	 * appId is always "1". It expects an installed package, since only the label lookup is wrapped
	 * in a catch.
	 */
	public AppInstalledEntity getAppInfoByPackageName(String packagename,Context ctx) {
		
		AppInstalledEntity appinstalledentity = new AppInstalledEntity();
		PackageInfo packageInfo = null;
		try {
			packageInfo = ctx.getPackageManager().getPackageInfo(packagename, 0);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		appinstalledentity.setAppId("1");
		try {
			String appName = packageInfo.applicationInfo.loadLabel(ctx.getPackageManager()).toString();
			appinstalledentity.setAppname(appName);
		} catch (Exception e) {
		}
		String apkpath = packageInfo.applicationInfo.publicSourceDir;
		appinstalledentity.setApkpath(apkpath);
		Log.e("www", "pppppppp="+apkpath);
		appinstalledentity.setAckageinfo(packagename);
		
		Drawable icon = packageInfo.applicationInfo.loadIcon(ctx.getPackageManager());
		appinstalledentity.setIcon(icon);
		
		appinstalledentity.setVersion(String.valueOf(packageInfo.versionName));
		long appSize = new File(packageInfo.applicationInfo.publicSourceDir).length() / 1024;						
		float f = (float) ((int) (((double) appSize / 1024) * 100) / 100.00);
		if (appSize >= 1024) {
			appinstalledentity.setSize(f + "MB");					
		} else {
			appinstalledentity.setSize(appSize+ "KB");
		}	
		return appinstalledentity;
	}
	
	//转换为base64的方法
	public static String bitmaptoString(Bitmap bitmap) {
		String string = null;
		ByteArrayOutputStream bStream = new ByteArrayOutputStream();
		bitmap.compress(CompressFormat.PNG, 100, bStream);
		byte[] bytes = bStream.toByteArray();
		string = Base64.encodeToString(bytes, Base64.DEFAULT);
		return string;
	}
	/**
	 * Depth-first search of dir (hidden folders skipped) for an APK file of the package; null when
	 * there is none.
	 */
	private static String findInstallerApk(Context context, File dir, String packageName) {
		// listFiles returns null for a directory that cannot be read, which ends that branch of
		// the search.
		File[] files = dir.listFiles();
		if (files == null) {
			return null;
		}
		for (File file : files) {
			// For example, Download/app.apk is checked, but nothing under a folder such as .cache
			// is ever visited.
			if (file.getName().startsWith(".")) {
				continue;
			}
			String found = null;
			if (file.isDirectory()) {
				found = findInstallerApk(context, file, packageName);
			} else if (file.getName().endsWith(".apk")) {
				// Reads the archive's manifest without installing it. Files that fail to parse
				// give null and are skipped.
				PackageInfo info = context.getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), 0);
				if (info != null && packageName.equals(info.packageName)) {
					found = file.getAbsolutePath();
				}
			}
			// The first match wins. listFiles has no guaranteed order, so when several copies
			// exist, which one is returned can vary.
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	//将Drawable类型转化为Bitmap类型
	private Bitmap drawable2Bitmap(Drawable drawable) {
		Bitmap bitmap = null;
		if (drawable instanceof BitmapDrawable) {
			BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
			bitmap = bitmapDrawable.getBitmap();
		} else {
			// Any other drawable (nine-patch, adaptive icon ...) is drawn into a bitmap.
			// Keeps an alpha channel unless the drawable is fully opaque, in which case the
			// smaller RGB_565 format is used.
			bitmap = Bitmap.createBitmap(
					Math.max(1, drawable.getIntrinsicWidth()),
					Math.max(1, drawable.getIntrinsicHeight()),
					drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
							: Bitmap.Config.RGB_565);
			Canvas canvas = new Canvas(bitmap);
			drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
			drawable.draw(canvas);
		}
		return bitmap;
	}
	
	//从base64转换为Bitmap的方法
	public static Bitmap stringtoBitmap(String string) {

		Bitmap bitmap = null;
		try {
			byte[] bitmapArray;
			bitmapArray = Base64.decode(string, Base64.DEFAULT);
			bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0,
					bitmapArray.length);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	//弹出提示框被点击的事件
	private OnClickListener itemsOnClick = new OnClickListener() {

		public void onClick(View v) {
			switch (v.getId()) {

			case R.id.btn_anzhuang_ok:
				// The HTTP call runs on its own thread because click handlers run on the main
				// thread, where network I/O is not allowed.
				Thread myThread=new Thread(){
			           @Override
			            public void run() {
			                super.run();
			                publicTools.getUrl("http://stats.example/_201409/market/hits.php?type=cleaner_pop&action=install_click");
			            }
			        };
			        myThread.start();
				 File file = new File(apkpath);
					if (file.exists()) {
						file.delete();
					}

					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							if (tipsToast != null) {
								if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
									tipsToast.cancel();
								}
							} else {
								tipsToast = TipsToast2.makeText_3(context,
										R.drawable.iconclean,Toast.LENGTH_SHORT);

							}
							tipsToast.setText("Residual files deleted successfully.");
							tipsToast.show();
						}

					}, 100);
				
					break;
				}
			}
	};
		
}
