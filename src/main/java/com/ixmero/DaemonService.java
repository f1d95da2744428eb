package com.ixmero;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Keep-alive service started by MainActivity: it does no work of its own. While it runs the
 * process keeps service priority, and START_STICKY has the system start it again after the
 * process was killed. MyJobService starts it again when it has been stopped.
 */
public class DaemonService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		// Only started, never bound.
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// On a restart after a kill the system may pass a null intent. The intent is never read
		// here.
		return START_STICKY;
	}
}
