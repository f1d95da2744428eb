package com.melvavio.utils;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The app's two faces from assets/fonts, loaded once: the light face for text and numbers, the
 * medium face for titles.
 */
public class FontUtils {
	/**
	 * Cached in statics so each face is read from assets once per process. There is no locking, so
	 * two first calls at once may both load it.
	 */
	private static Typeface textTypeface;
	private static Typeface titleTypeface;

	public static Typeface getTextTypeface(Context context) {
		if (textTypeface == null) {
			textTypeface = load(context, "fonts/Roboto-Light.ttf");
		}
		return textTypeface;
	}

	public static Typeface getTitleTypeface(Context context) {
		if (titleTypeface == null) {
			titleTypeface = load(context, "fonts/ROBOTO-MEDIUM.ttf");
		}
		return titleTypeface;
	}

	private static Typeface load(Context context, String path) {
		// The application context keeps no Activity alive through the static cache. Asset paths
		// are case-sensitive and must match the file names exactly.
		return Typeface.createFromAsset(context.getApplicationContext().getAssets(), path);
	}
}
