package com.demo.floatwindowdemo;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Old in-window form of the big floating panel; FloatWindowBigView (an Activity) replaced it and
 * MyWindowManager.createBigWindow, its only user, is never called.
 */
public class FloatBigView extends LinearLayout {

	/**
	 * Nothing in this class sets these; they stay 0 unless set elsewhere.
	 */
	public static int viewWidth;
	public static int viewHeight;

	public FloatBigView(Context context) {
		super(context);
	}
}
