package com.melvavio.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings store of the other home screen (MainActivity and its screens). A setting that
 * SharedPreferencesConfig also keeps is read and written through SharedPreferencesConfig, so both
 * homes see one value. The rest lives in the file "lockprefs".
 */
public class LockPrefs {
	/**
	 * Holds only the settings of this home. Shared settings stay in SharedPreferencesConfig's own
	 * store.
	 */
	private static final String FILE = "lockprefs";

	/**
	 * MODE_PRIVATE: only this app reads the file. Android keeps one instance per file name, so
	 * looking it up on each call is cheap.
	 */
	private static SharedPreferences prefs(Context context, String file) {
		return context.getSharedPreferences(file, Context.MODE_PRIVATE);
	}

	/**
	 * MODE_MULTI_PROCESS makes Android reload the file when it changed on disk, so values written
	 * by another process of the app are read fresh. It is the same lockprefs file as prefs(FILE).
	 */
	private static SharedPreferences multi(Context context, String file) {
		return context.getSharedPreferences(file, Context.MODE_MULTI_PROCESS);
	}

	/**
	 * commit writes to disk before returning and blocks the calling thread. Its result is ignored.
	 */
	private static void putLong(SharedPreferences sp, String key, long value) {
		sp.edit().putLong(key, value).commit();
	}

	private static void putBoolean(SharedPreferences sp, String key, boolean value) {
		sp.edit().putBoolean(key, value).commit();
	}

	private static void putString(SharedPreferences sp, String key, String value) {
		sp.edit().putString(key, value).commit();
	}

	// ---- shared with SharedPreferencesConfig: its getter or setter of the same setting ----

	/** The first-run screen is still to be shown. */
	public static boolean isSplashPending(Context context) {
		return SharedPreferencesConfig.GetIsFirstEnter(context);
	}

	/** First home resume after the first-run screen. */
	public static boolean isRestartPending(Context context) {
		return SharedPreferencesConfig.GetIsCheckJunk(context);
	}

	public static void setRestartPending(Context context, boolean value) {
		SharedPreferencesConfig.SetIsCheckJunk(context, value);
	}

	/**
	 * Reads the stored value of GetIsFingerGuide; both names refer to one value.
	 */
	public static boolean isAdPending(Context context) {
		return SharedPreferencesConfig.GetIsFingerGuide(context);
	}

	/** The home page still has to show its to-top animation once. */
	public static boolean isToTopPending(Context context) {
		return SharedPreferencesConfig.GetHomeToTop(context);
	}

	public static void setToTopPending(Context context, boolean value) {
		SharedPreferencesConfig.SetHomeToTop(context, value);
	}

	/** The warning card is skipped on the next resume. */
	public static boolean isWarningSuppressed(Context context) {
		return SharedPreferencesConfig.GetTBoolean(context);
	}

	public static void setWarningSuppressed(Context context, boolean value) {
		SharedPreferencesConfig.SetTBoolean(context, value);
	}

	public static boolean isAppLockEnabled(Context context) {
		return SharedPreferencesConfig.GetLockKG(context);
	}

	/**
	 * Writes the value isAppLockEnabled reads.
	 */
	public static void setLockEnabled(Context context, boolean value) {
		SharedPreferencesConfig.SetLockKG(context, value);
	}

	/** "" while no lock password is set. */
	public static String getLockPassword(Context context) {
		return SharedPreferencesConfig.GetPassWord(context);
	}

	/** 0 while no security question is set. */
	public static int getQuestionIndex(Context context) {
		return SharedPreferencesConfig.GetQuestion(context);
	}

	/** 0 = floating window on, 1 = off. */
	public static int getFloatWindowMode(Context context) {
		return SharedPreferencesConfig.GetXuanFu(context);
	}

	/**
	 * Writes the value getFloatWindowMode reads (0 on, 1 off).
	 */
	public static void setSmallViewMode(Context context, int value) {
		SharedPreferencesConfig.SetXuanFu(context, value);
	}

	/** The floating-window offer waits until this time. */
	public static long getSmallViewWarnTime(Context context) {
		return SharedPreferencesConfig.GetSmallViewCloseAfter24(context);
	}

	/** The accessibility service is on. */
	public static boolean isAccessibilityEnabled(Context context) {
		return SharedPreferencesConfig.GetIsOn(context);
	}

	public static boolean isAutoCleanEnabled(Context context) {
		return SharedPreferencesConfig.GetAutoClean(context);
	}

	public static void setAutoCleanEnabled(Context context, boolean value) {
		SharedPreferencesConfig.SetAutoClean(context, value);
	}

	/** Interval of the scheduled clean in minutes, 30 until one is typed. */
	public static int getAutoBoostInterval(Context context) {
		// Kept in the file "cleanautoboolean", not in lockprefs. The default 30 applies only while
		// the key was never written.
		return prefs(context, "cleanautoboolean").getInt("autocleantime", 30);
	}

	public static void setAutoBoostInterval(Context context, int minutes) {
		// Same file and key as the getter, written with commit like the helpers.
		prefs(context, "cleanautoboolean").edit().putInt("autocleantime", minutes).commit();
	}

	/** Start with the phone. */
	public static boolean isBootLaunchEnabled(Context context) {
		return SharedPreferencesConfig.GetZiQiBol(context);
	}

	/** The app-lock entry still shows its red dot. */
	public static boolean hasLockNotice(Context context) {
		return SharedPreferencesConfig.GetIsFirstLock(context);
	}

	public static void setLockNotice(Context context, boolean value) {
		SharedPreferencesConfig.SetIsFirstLock(context, value);
	}

	/** The recommend entry still shows its badge. */
	public static boolean hasRecommendBadge(Context context) {
		return SharedPreferencesConfig.IsFirstUsed(context);
	}

	public static void setRecommendBadge(Context context, boolean value) {
		SharedPreferencesConfig.SetIsFirstUsed(context, value);
	}

	public static boolean isRecommendPending(Context context) {
		return SharedPreferencesConfig.FirstBoolean(context);
	}

	public static void setRecommendPending(Context context, boolean value) {
		SharedPreferencesConfig.SetFirstBoolean(context, value);
	}

	public static void setRecommendTime(Context context, long time) {
		SharedPreferencesConfig.SetIsFirstUsedTime(context, time);
	}

	/** The usage-access event was sent. */
	public static boolean hasAuthorityPrompt(Context context) {
		return SharedPreferencesConfig.GetMarkFiveAuthority(context);
	}

	public static void setAuthorityPrompt(Context context, boolean value) {
		SharedPreferencesConfig.SetMarkFiveAuthority(context, value);
	}

	/** Next daily network report. */
	public static long getNetworkCheckTime(Context context) {
		return SharedPreferencesConfig.GetHaveNoNetWork(context);
	}

	public static void setNetworkCheckTime(Context context, long time) {
		SharedPreferencesConfig.SetHaveNoNetWork(context, time);
	}

	/** Until this time a junk clean shows the last result. */
	public static long getJunkCleanTime(Context context) {
		return SharedPreferencesConfig.GetNewTime(context);
	}

	/** Until this time a boost shows the last result. */
	public static long getBoostCleanTime(Context context) {
		return SharedPreferencesConfig.GetMemoryTime(context);
	}

	/** The home warning card waits until this time. */
	public static long getBoostWarningTime(Context context) {
		return SharedPreferencesConfig.GetSYJS(context);
	}

	public static void setWarningSnoozeTime(Context context, long time) {
		SharedPreferencesConfig.SetSYJS(context, time);
	}

	/** Bytes cleaned in total. */
	public static long getTotalReleasedBytes(Context context) {
		return SharedPreferencesConfig.GetSYTotal(context);
	}

	/** The screen deep clean returns to (3 = boost result). */
	public static void setLastCleanType(Context context, int type) {
		SharedPreferencesConfig.SetWhoDeep(context, type);
	}

	/** How often a result screen was opened (rating prompt). */
	public static int getFirstRunCount(Context context) {
		return SharedPreferencesConfig.GetFive(context);
	}

	public static void setFirstRunCount(Context context, int count) {
		SharedPreferencesConfig.SetFive(context, count);
	}

	/** The rating prompt waits until this time. */
	public static long getFiveStarNextTime(Context context) {
		return SharedPreferencesConfig.GetPingFenTime(context);
	}

	public static void setFiveStarNextTime(Context context, long time) {
		SharedPreferencesConfig.SetPingFenTime(context, time);
	}

	/** 0 while the app was not rated. */
	public static int getFiveStarState(Context context) {
		return SharedPreferencesConfig.GetPingFenBJ(context);
	}

	public static void setFiveStarState(Context context, int state) {
		SharedPreferencesConfig.SetPingFenBJ(context, state);
	}

	// ---- settings of this home only ----

	public static boolean isFirstRun(Context context) {
		// True until setFirstRun(false) is stored.
		return prefs(context, FILE).getBoolean("first_run", true);
	}

	public static void setFirstRun(Context context, boolean value) {
		putBoolean(prefs(context, FILE), "first_run", value);
	}

	/** Language code of the app, "en" until one is saved. */
	public static String getSavedLanguage(Context context) {
		// A saved value is returned as stored, without a check.
		return prefs(context, FILE).getString("language", "en");
	}

	public static void saveLanguage(Context context, String language) {
		putString(prefs(context, FILE), "language", language);
	}

	public static long getNotificationTime(Context context) {
		// 0 until set, which is earlier than any current time.
		return prefs(context, FILE).getLong("notification_time", 0L);
	}

	public static void setNotificationTime(Context context, long time) {
		putLong(prefs(context, FILE), "notification_time", time);
	}

	public static long getUpdateRemindTime(Context context) {
		// 0 until set.
		return prefs(context, FILE).getLong("update_remind_time", 0L);
	}

	public static void setUpdateRemindTime(Context context, long time) {
		putLong(prefs(context, FILE), "update_remind_time", time);
	}

	public static void setGiftAdLoadTime(Context context, long time) {
		putLong(prefs(context, FILE), "gift_ad_time", time);
	}

	public static void setHomeAdLoadTime(Context context, long time) {
		putLong(prefs(context, FILE), "home_ad_time", time);
	}

	/** Time the cached result-screen ads were loaded. */
	public static long getAdCacheTime(Context context) {
		// 0 until set, as are the other time keys of this file.
		return prefs(context, FILE).getLong("ad_cache_time", 0L);
	}

	public static void setAdCacheTime(Context context, long time) {
		putLong(prefs(context, FILE), "ad_cache_time", time);
	}

	/** Whether the device was online when last checked. */
	public static boolean isNetworkFlag(Context context) {
		// False until a check has been saved.
		return prefs(context, FILE).getBoolean("network", false);
	}

	public static void setNetworkFlag(Context context, boolean value) {
		putBoolean(prefs(context, FILE), "network", value);
	}

	public static long getRateDialogTime(Context context) {
		return prefs(context, FILE).getLong("rate_dialog_time", 0L);
	}

	public static void setRateDialogTime(Context context, long time) {
		putLong(prefs(context, FILE), "rate_dialog_time", time);
	}

	public static boolean isFacebookPromptEnabled(Context context) {
		return prefs(context, FILE).getBoolean("facebook_prompt", true);
	}

	public static void setFacebookPromptEnabled(Context context, boolean value) {
		putBoolean(prefs(context, FILE), "facebook_prompt", value);
	}

	/** True until the video shortcut was made. */
	public static boolean isTubeShortcutAllowed(Context context) {
		return prefs(context, FILE).getBoolean("tube_shortcut", true);
	}

	/**
	 * Stores value under the key isTubeShortcutAllowed reads. Pass false once the shortcut is
	 * made; true means still allowed.
	 */
	public static void setTubeShortcutCreated(Context context, boolean value) {
		putBoolean(prefs(context, FILE), "tube_shortcut", value);
	}

	/** True until the caller shortcut was made. */
	public static boolean isCallerShortcutAllowed(Context context) {
		return prefs(context, FILE).getBoolean("caller_shortcut", true);
	}

	/**
	 * Same rule as setTubeShortcutCreated: false once made.
	 */
	public static void setCallerShortcutCreated(Context context, boolean value) {
		putBoolean(prefs(context, FILE), "caller_shortcut", value);
	}

	/** Which home badge shows: 1 junk/boost, 2 toolbox, 3 file manager. */
	public static int getFirstRunState(Context context) {
		// 1 until a value is saved.
		return prefs(context, FILE).getInt("first_run_state", 1);
	}

	public static boolean isToolboxBadge(Context context) {
		return prefs(context, FILE).getBoolean("toolbox_badge", true);
	}

	public static void setToolboxBadge(Context context, boolean value) {
		putBoolean(prefs(context, FILE), "toolbox_badge", value);
	}

	public static boolean isFileManagerBadge(Context context) {
		return prefs(context, FILE).getBoolean("filemanager_badge", true);
	}

	public static void setFileManagerBadge(Context context, boolean value) {
		putBoolean(prefs(context, FILE), "filemanager_badge", value);
	}

	public static boolean isPatternMode(Context context) {
		return prefs(context, FILE).getBoolean("pattern_mode", false);
	}

	public static void setToastEnabled(Context context, boolean value) {
		putBoolean(prefs(context, FILE), "toast", value);
	}

	public static boolean shouldShowHelpDialog(Context context) {
		return prefs(context, FILE).getBoolean("help_dialog", true);
	}

	public static void setHelpDialogEnabled(Context context, boolean value) {
		putBoolean(prefs(context, FILE), "help_dialog", value);
	}

	public static long getHelpDialogTime(Context context) {
		return prefs(context, FILE).getLong("help_dialog_time", 0L);
	}

	/** The deep-clean tile of the boost result stays hidden until this time. */
	public static long getDeepCleanTime(Context context) {
		return prefs(context, FILE).getLong("deep_clean_time", 0L);
	}

	public static long getIceBoxPromptTime(Context context) {
		return prefs(context, FILE).getLong("icebox_prompt_time", 0L);
	}

	public static void setIceBoxPromptTime(Context context, long time) {
		putLong(prefs(context, FILE), "icebox_prompt_time", time);
	}

	public static boolean isShortcutCreationPending(Context context) {
		// True until set to false.
		return prefs(context, FILE).getBoolean("icebox_shortcut", true);
	}

	public static void setShortcutCreationPending(Context context, boolean value) {
		putBoolean(prefs(context, FILE), "icebox_shortcut", value);
	}

	/** Package being thawed (installed back). */
	public static void setFrozenPackage(Context context, String packageName) {
		// Written with commit into the multi-process view, so another process reading lockprefs
		// that way sees it.
		putString(multi(context, FILE), "frozen_package", packageName);
	}

	/** Package being frozen (uninstalled). */
	public static void setFreezingPackage(Context context, String packageName) {
		putString(multi(context, FILE), "freezing_package", packageName);
	}


	/** Time of the next auto boost. */
	public static void setAutoBoostTime(Context context, long time) {
		putLong(prefs(context, FILE), "auto_boost_time", time);
	}

	/** Notes a tap on a launcher shortcut of a recommended app; key names the shortcut. */
	public static void markYoutubeDesktop(Context context, String key) {
		// key is used as the preference key itself, so it must not equal another lockprefs key
		// such as "first_run". The value is the tap time in milliseconds.
		putLong(prefs(context, FILE), key, System.currentTimeMillis());
	}

	public static void markCallerDesktop(Context context, String key) {
		// Same as markYoutubeDesktop; only the key tells the entries apart.
		putLong(prefs(context, FILE), key, System.currentTimeMillis());
	}

	public static void markBatteryDesktop(Context context, String key) {
		// Same as markYoutubeDesktop; only the key tells the entries apart.
		putLong(prefs(context, FILE), key, System.currentTimeMillis());
	}
}
