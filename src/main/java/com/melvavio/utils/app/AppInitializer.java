package com.melvavio.utils.app;

import android.content.Context;
import android.content.Intent;

import com.ixmelia.dialog.BreakDownDialogActivity;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Process-wide setup: a crash handler that opens the crash report screen with the stack trace,
 * then hands the crash on to the handler that was there before.
 */
public class AppInitializer {
	private static boolean initialized;

	public static synchronized void init(Context context) {
		// A second call returns here, so the handler is never wrapped around itself.
		if (initialized) {
			return;
		}
		initialized = true;
		final Context appContext = context.getApplicationContext();
		// Captured before it is replaced, so the crash still reaches the handler that was there
		// before.
		final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			@Override
			public void uncaughtException(Thread thread, Throwable ex) {
				StringWriter trace = new StringWriter();
				ex.printStackTrace(new PrintWriter(trace));
				Intent intent = new Intent(appContext, BreakDownDialogActivity.class);
				// Needed because the activity is started from the application context, not an
				// Activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("breakdowninfo", trace.toString());
				// The report screen is started before the crash is passed on, because the previous
				// handler may end the process.
				appContext.startActivity(intent);
				if (previous != null) {
					previous.uncaughtException(thread, ex);
				} else {
					ex.printStackTrace();
				}
			}
		});
	}
}
