package com.melvavio.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

	/** Current time for log lines, e.g. "2016-03-01 12:30:45.123". */
	public static String getCurrentTime() {
		// Locale.US keeps Western digits whatever the phone's language is.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
	}
}
