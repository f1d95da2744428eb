/*
 * Converts dp to whole pixels by screen density, cutting off any fraction: 3 dp at 1.5 gives 4.
 */
package com.jalnotia.free.pager;

import android.content.res.Resources;
import android.util.TypedValue;

public class Util {
    public static int dpToPx(Resources res, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, res.getDisplayMetrics());
    }
}
