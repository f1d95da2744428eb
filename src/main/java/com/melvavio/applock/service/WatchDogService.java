package com.melvavio.applock.service;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.melvavio.applock.LockScreenActivity;
import com.melvavio.applock.dao.AppLockDBDao;
import com.melvavio.applock.utils.AndroidLGetApps;

import java.util.List;

/**
 * Watches the app in front and puts LockScreenActivity over a locked app. After a right password
 * the lock screen sends "com.xiong.applock" with the package, which is then let through until
 * another app comes to the front. Only a sender that holds the app's own signature permission
 * APPLOCK is heard.
 */
public class WatchDogService extends Service {
	private static final long INTERVAL = 500;
	private AppLockDBDao dao;
	private AndroidLGetApps topApps;
	private ActivityManager am;
	private Handler handler;
	private UnlockReceiver receiver;
	private String lastTop = "";
	private String passPackName;

	private final Runnable watch = new Runnable() {
		@Override
		public void run() {
			checkTop();
			handler.postDelayed(this, INTERVAL);
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		dao = new AppLockDBDao(this);
		topApps = new AndroidLGetApps(this);
		am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		receiver = new UnlockReceiver();
		registerReceiver(receiver, new IntentFilter("com.xiong.applock"), getPackageName() + ".permission.APPLOCK", null);
		handler = new Handler();
		handler.post(watch);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		handler.removeCallbacks(watch);
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	private void checkTop() {
		String top = getTopPackage();
		if (TextUtils.isEmpty(top) || top.equals(lastTop)) {
			return;
		}
		lastTop = top;
		// Our own screens, the lock screen among them, are never locked
		if (top.equals(getPackageName())) {
			return;
		}
		if (top.equals(passPackName)) {
			return;
		}
		passPackName = null;
		if (dao.find(top)) {
			Intent intent = new Intent(this, LockScreenActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("packName", top);
			startActivity(intent);
		}
	}

	// Package of the app in front: usage stats on API 21+, the task list before
	private String getTopPackage() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			return topApps.getTopPackage();
		}
		List<RunningTaskInfo> tasks = am.getRunningTasks(1);
		if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
			return "";
		}
		return tasks.get(0).topActivity.getPackageName();
	}

	private class UnlockReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			passPackName = intent.getStringExtra("packName");
		}
	}
}
