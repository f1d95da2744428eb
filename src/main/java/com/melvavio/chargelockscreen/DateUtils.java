package com.melvavio.chargelockscreen;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Texts of the clock on the charge lock screen, in the phone's language.
 */
public class DateUtils {

    /**
     * 24-hour time, e.g. "09:05".
     */
    public static String getChangeTimeFormat(Date date) {
        // A new formatter on each call shares no state between threads and picks up a changed
        // default locale.
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
    }

    /**
     * Month and day, e.g. "Mar 05".
     */
    public static String getChangeDateFormat(Date date) {
        // The examples assume an English locale; month and day names follow the default one.
        return new SimpleDateFormat("MMM dd", Locale.getDefault()).format(date);
    }

    /**
     * Day of the week, e.g. "Monday".
     */
    public static String getChangeWeekFormat(Date date) {
        return new SimpleDateFormat("EEEE", Locale.getDefault()).format(date);
    }
}
