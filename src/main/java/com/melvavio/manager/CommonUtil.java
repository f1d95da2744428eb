package com.melvavio.manager;

import java.util.Locale;

/**
 * Byte sizes for display, in steps of 1024: formatSize gives the number ("12.3"),
 * formatSizeDanweiTwo the unit ("MB"), formatSizeDanwei both ("12.3MB").
 */
public class CommonUtil {
	private static final String[] UNITS = { "B", "KB", "MB", "GB", "TB" };

	private static int unitIndex(long size) {
		int index = 0;
		double value = size;
		// This stops at TB, so sizes beyond that stay in TB with a number above 1024; negative
		// sizes stay in B.
		while (value >= 1024 && index < UNITS.length - 1) {
			value /= 1024;
			index++;
		}
		return index;
	}

	public static String formatSize(long size) {
		int index = unitIndex(size);
		if (index == 0) {
			// Bytes are shown as a whole number, with no decimal.
			return String.valueOf(size);
		}
		// Locale.US keeps the dot as decimal mark; 1048576 gives "1.0" and 1572864 gives "1.5".
		return String.format(Locale.US, "%.1f", size / Math.pow(1024, index));
	}

	public static String formatSizeDanweiTwo(long size) {
		return UNITS[unitIndex(size)];
	}

	public static String formatSizeDanwei(long size) {
		return formatSize(size) + formatSizeDanweiTwo(size);
	}
}
