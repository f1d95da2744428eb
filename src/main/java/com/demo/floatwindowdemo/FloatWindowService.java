package com.demo.floatwindowdemo;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.melvavio.utils.SharedPreferencesConfig;

/**
 * Keeps the small floating window on screen: every half second it creates the window through
 * MyWindowManager when none is showing, else refreshes its memory percent. The first start also
 * opens the floating-window guide.
 */
public class FloatWindowService extends Service {

	private static final long REFRESH_MS = 500;

	/**
	 * Created on the service's main thread, so refresh runs on the main looper.
	 */
	private Handler handler = new Handler();

	private Runnable refresh = new Runnable() {
		@Override
		public void run() {
			if (!MyWindowManager.isWindowShowing()) {
				MyWindowManager.createSmallWindow(getApplicationContext());
			} else {
				MyWindowManager.updateUsedPercent(getApplicationContext());
			}
			handler.postDelayed(this, REFRESH_MS);
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		if (SharedPreferencesConfig.GetFloatGuide(getApplicationContext())) {
			MyWindowManager.CreateGuide(getApplicationContext());
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Removing first keeps repeated start commands from running two refresh loops.
		handler.removeCallbacks(refresh);
		handler.post(refresh);
		// The system restarts the service after killing it, possibly with a null intent, which is
		// not read here.
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The loop is stopped before the windows are removed, so it cannot create the small window
		// again.
		handler.removeCallbacks(refresh);
		MyWindowManager.removeSmallWindow(getApplicationContext());
		MyWindowManager.removeLauncher(getApplicationContext());
		MyWindowManager.removeJunkIcons(getApplicationContext());
	}
}
