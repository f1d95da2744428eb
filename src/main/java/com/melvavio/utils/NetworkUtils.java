package com.melvavio.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Network state, the update check, language, APK and bitmap helpers of the other home screen.
 */
public class NetworkUtils {
	/** Languages the app is translated into. */
	private static final List<String> LANGUAGES = Arrays.asList("en", "hi", "bn", "fa", "ru", "tr", "in", "es", "pt", "fr");

	/** True when a network connection is up. */
	public static boolean isNetworkConnected(Context context) {
		return Myutils.networkStatusOK(context);
	}

	/**
	 * Asks the update server (ping.php, as the home screen's update check does) whether there is
	 * a newer release. Blocking. Returns where the new release is, or "" when there is none or
	 * the server cannot be reached.
	 */
	public static String fetchLatestVersion() {
		// Package and version are fixed here rather than read from the installed app, so the
		// answer is always about that release.
		return fetchUpdateUrl(pingUrl("com.welririo.cleanmaster", "1.5.4"));
	}

	/** The update server's ping.php address that asks about package pkg at version. */
	public static String pingUrl(String pkg, String version) {
		return "http://config.appconfig.example/gonglue_xilie/ping.php?id=" + pkg + "&version=" + version
				+ "&is_android=1";
	}

	/**
	 * Where the release that ping.php at pingUrl reports (status 1, update_url) is, or "" when it
	 * reports none or cannot be reached. Blocking.
	 */
	public static String fetchUpdateUrl(String pingUrl) {
		String reply = HttpUtils.get(pingUrl);
		// A null reply is treated like a reply without an update.
		if (reply == null) {
			return "";
		}
		try {
			JSONObject object = new JSONObject(reply);
			// getInt throws when status is missing or not a number; that lands in the catch and
			// also gives "".
			if (object.getInt("status") != 1) {
				return "";
			}
			// Status 1 without update_url still gives "", never null.
			return object.optString("update_url", "");
		} catch (JSONException e) {
			return "";
		}
	}

	/** True when the phone's own language is one the app is translated into. */
	public static boolean isLanguageSupported(Context context) {
		// This reads the phone's system setting, not the app's. Locale.getLanguage() reports
		// Indonesian as the old code "in", so the list has to hold "in", not "id".
		String language = Resources.getSystem().getConfiguration().locale.getLanguage();
		return LANGUAGES.contains(language);
	}

	/** Language code of the phone, e.g. "en". */
	public static String getLanguage() {
		// Unlike isLanguageSupported, this reads the process default locale, which the app itself
		// can change.
		return Locale.getDefault().getLanguage();
	}

	/** Opens the system installer for the APK at path. */
	public static void installApk(String path, Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
		// Needed because context need not be an Activity; starting an activity from any other
		// context without this flag throws.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/** True when path is a file the package manager can read as an APK. */
	public static boolean isApkValid(Context context, String path) {
		// isFile is tested first, so a missing path gives false without asking the package
		// manager. getPackageArchiveInfo gives null when the file cannot be read as a package.
		return new File(path).isFile()
				&& context.getPackageManager().getPackageArchiveInfo(path, 0) != null;
	}

	/** The drawable drawn into a bitmap of its own size (adaptive icons included). */
	public static Bitmap toBitmap(Drawable drawable) {
		// A BitmapDrawable without a bitmap falls through and is drawn like any other drawable.
		if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		// Drawables with no intrinsic size report -1, and createBitmap throws for a size of 0 or
		// less, so e.g. -1 x -1 becomes a 1 x 1 bitmap.
		int width = Math.max(drawable.getIntrinsicWidth(), 1);
		int height = Math.max(drawable.getIntrinsicHeight(), 1);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas);
		return bitmap;
	}

	/** The bitmap as PNG, Base64 encoded. */
	public static String bitmapToString(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 100 has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		// Base64.DEFAULT breaks the text into lines of 76 characters.
		return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
	}
}
