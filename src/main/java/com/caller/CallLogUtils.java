package com.caller;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.CallLog;
import android.text.TextUtils;

/**
 * Counts the recent calls from numbers that are not in the contacts, for the caller-ID offer.
 * The count and the time of the search go to the prefs file "calllog".
 */
public class CallLogUtils {
	/**
	 * 86,400,000 ms.
	 */
	private static final long DAY = 24 * 60 * 60 * 1000L;
	private static final long WEEK = 7 * DAY;

	/** True when the call log may be read and it was not searched within the last day. */
	public static boolean needsCallLogSearch(Context context) {
		if (context.checkCallingOrSelfPermission(Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {
			return false;
		}
		// 0 when no search has run yet, so the first check passes.
		long last = prefs(context).getLong("search_time", 0L);
		return System.currentTimeMillis() - last > DAY;
	}

	/** Searches the calls of the last week on a worker thread. */
	public static void searchCallLogs(Context context) {
		// The application context keeps the thread from holding on to an activity.
		final Context appContext = context.getApplicationContext();
		new Thread() {
			@Override
			public void run() {
				int unknown = 0;
				// Milliseconds since the epoch, the same unit as CallLog.Calls.DATE.
				long since = System.currentTimeMillis() - WEEK;
				Cursor cursor = appContext.getContentResolver().query(CallLog.Calls.CONTENT_URI,
						new String[] { CallLog.Calls.NUMBER, CallLog.Calls.CACHED_NAME },
						CallLog.Calls.DATE + " > ?", new String[] { String.valueOf(since) }, null);
				if (cursor != null) {
					while (cursor.moveToNext()) {
						// Every call with a number but no cached name counts, so repeated calls
						// from one number each count. Rows with an empty number are not counted.
						if (!TextUtils.isEmpty(cursor.getString(0)) && TextUtils.isEmpty(cursor.getString(1))) {
							unknown++;
						}
					}
					cursor.close();
				}
				// commit writes synchronously, which is fine on this worker thread. The time is
				// stored even when the query returned no cursor, with a count of 0.
				prefs(appContext).edit().putInt("unknown_calls", unknown)
						.putLong("search_time", System.currentTimeMillis()).commit();
			}
		}.start();
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("calllog", Context.MODE_PRIVATE);
	}
}
