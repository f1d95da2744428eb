package com.melvavio.format;

import com.melvavio.manager.CommonUtil;

/**
 * Byte sizes for display with a space before the unit, e.g. "12.3 MB".
 */
public class FormatUtils {

	/**
	 * For example, 1536 gives "1.5 KB" and 500 gives "500 B".
	 */
	public static String formatSize(long size) {
		return CommonUtil.formatSize(size) + " " + CommonUtil.formatSizeDanweiTwo(size);
	}
}
