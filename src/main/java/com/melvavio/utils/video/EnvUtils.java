package com.melvavio.utils.video;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

/**
 * Device values sent with the video-list request, each ready for a query string.
 */
public class EnvUtils {

	/** Country code of the SIM, else of the phone's locale, e.g. "in". */
	public static String getLocation(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Without a SIM this is usually "", which falls back to the locale below.
		String country = tm == null ? null : tm.getSimCountryIso();
		if (TextUtils.isEmpty(country)) {
			country = Locale.getDefault().getCountry();
		}
		// Locale.US so that a Turkish locale, for one, does not turn "I" into a dotless i.
		return encode(country.toLowerCase(Locale.US));
	}

	public static String getOsName() {
		return "android";
	}

	/** Version name of this app. */
	public static String getVersionName(Context context) {
		try {
			return encode(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			// A missing package gives "", the same as a null value in encode.
			return "";
		}
	}

	public static String getDeviceModel() {
		return encode(Build.MODEL);
	}

	public static String getOsVersion() {
		return encode(Build.VERSION.RELEASE);
	}

	private static String encode(String value) {
		if (value == null) {
			return "";
		}
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Every Java platform supports UTF-8, so this branch is not reached.
			return value;
		}
	}
}
