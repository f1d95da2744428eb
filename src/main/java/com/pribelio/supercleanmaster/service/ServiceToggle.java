package com.pribelio.supercleanmaster.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.welririo.cleanmaster.R;

/**
 * Ongoing notification with the toggle bar (noti_toggle_layout). Its buttons send the broadcasts
 * home_cleaner, boost_cleaner, games_cleaner, camera_cleaner, set_cleaner and flash_cleaner, which
 * com.zenvatro.permanent.MyService handles. The bar shows when "showbar"/"show" is 0; the settings
 * screens show it with cn.show0 or toggle_on_cleaner and hide it with cn.show1 or
 * toggle_off_cleaner.
 */
public class ServiceToggle extends Service {

	/**
	 * A fixed id, so showBar replaces the bar in place and cancel removes it.
	 */
	public static final int NOTIFICATION_ID = 1001;

	private static final int[] BUTTONS = { R.id.noti_toggle_home, R.id.noti_toggle_boost, R.id.noti_toggle_games,
			R.id.noti_toggle_Camera, R.id.noti_toggle_set, R.id.noti_toggle_flash };
	private static final String[] ACTIONS = { "home_cleaner", "boost_cleaner", "games_cleaner", "camera_cleaner",
			"set_cleaner", "flash_cleaner" };

	private NotificationManager nm;

	private BroadcastReceiver showReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("cn.show0".equals(action) || "toggle_on_cleaner".equals(action)) {
				showBar();
			} else {
				// Any other registered action, cn.show1 or toggle_off_cleaner, hides the bar.
				nm.cancel(NOTIFICATION_ID);
			}
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		IntentFilter filter = new IntentFilter();
		filter.addAction("cn.show0");
		filter.addAction("cn.show1");
		filter.addAction("toggle_on_cleaner");
		filter.addAction("toggle_off_cleaner");
		registerReceiver(showReceiver, filter);
		// The default of 0 shows the bar when the preference was never written.
		if (getSharedPreferences("showbar", MODE_PRIVATE).getInt("show", 0) == 0) {
			showBar();
		}
	}

	private void showBar() {
		RemoteViews views = new RemoteViews(getPackageName(), R.layout.noti_toggle_layout);
		for (int i = 0; i < BUTTONS.length; i++) {
			// Each button gets its own request code and action, so each keeps its own
			// PendingIntent.
			PendingIntent pi = PendingIntent.getBroadcast(this, i, new Intent(ACTIONS[i]), PendingIntent.FLAG_UPDATE_CURRENT);
			views.setOnClickPendingIntent(BUTTONS[i], pi);
		}
		Notification notification = new NotificationCompat.Builder(this).setSmallIcon(R.drawable.ic_launcher)
				.setContent(views).setOngoing(true).build();
		nm.notify(NOTIFICATION_ID, notification);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// START_STICKY has the system restart the service after it is killed. onCreate then shows
		// the bar again if the preference allows.
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		// This pairs with the registration in onCreate, and the bar goes with the service.
		unregisterReceiver(showReceiver);
		nm.cancel(NOTIFICATION_ID);
		super.onDestroy();
	}
}
