/*
 * Keeps small pieces of app state in Android SharedPreferences through static getter and setter
 * pairs: flags, counters, timestamps, a memory figure, and the lock password and answer strings.
 * Each getter opens a named preferences file from the given Context and reads one key, returning a
 * fixed default when that key is absent. Its matching setter opens the same file, puts the value
 * through an Editor and calls commit. A pair stays linked only while both sides use the same file
 * name and key, so changing either string on one side strands values already stored. There is no
 * instance state; the preferences files are the shared state, and many pairs share one file under
 * distinct keys.
 */
package com.melvavio.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

/**
 * sharedpreferences配的类
 * 
 */
public class SharedPreferencesConfig {
	/**
	 * Preferences file name for GetActivityWF and SetActivityWF, which keep their flag under key
	 * "wfxj" inside it; the flag reads true until a false is committed.
	 */
	private static final String DHWU = "adhwu";
	/**
	 * File name for the int pair GetT and SetT, which store under key "tianshu" and return 5
	 * before any value is written.
	 */
	private static final String Time = "stime";
	/**
	 * File name for the int pair GetS and SetS, stored under key "chicund", with 60 returned while
	 * nothing has been written.
	 */
	private static final String SIZE = "ssize";
	/**
	 * File name for GetXuanFu and SetXuanFu; the value kept under key "xf" is an int defaulting to
	 * 0, not a boolean.
	 */
	private static final String XUANFU = "xuanfuboolean";
	/**
	 * 是否第一次使用做推荐
	 */
	private static final String TUIJIAN = "tuijian";
	/**
	 * 第一次使用做推荐的时间
	 */
	private static final String USETIME = "usetime";
	/**
	 * 是否已经弹出过首次打开应用的dialog
	 */
	private static final String FIRSTUSEDBOOLEAN = "firstboolen";
	/**
	 * File name shared by GetAllMemory and SetMemory: both use this file and key "num" for a
	 * float, so they form one pair despite their different names.
	 */
	private static final String FIRSTUSED = "memory";
	/**
	 * 记录充电加速的提示用户时间
	 */
	private static final String CHONGDIAN = "chongdian";
	/**
	 * 记录礼物图标的点击时间
	 */
	private static final String GIFT = "gift";
	/**
	 * 记录充电加速的提示用户时间
	 */
	private static final String BOOSTPHONE = "boostphone";
	/**
	 * File name for GetNCTime and SetNCTime, a single long under key "neicuntz" that reads 0 until
	 * set.
	 */
	private static final String NCTZ = "nctz";
	/**
	 * 充电状态
	 */
	private static final String CHARGE = "chare";
	/**
	 * 剩余空间
	 */
	private static final String REMA = "remaining";
	/**
	 * 自启开关
	 */
	private static final String ZQKG = "zikg";
	/**
	 * 点击时间
	 */
	private static final String DQSJ = "dqsj";
	/**
	 * File name for the GetIsFirstGOJunkClick pair; the key inside the file is "ufccc", a
	 * different string from the file name.
	 */
	private static final String UFCC = "ufcc";
	/**
	 * File name for GetMem and SetMem; the int under key "neicundaxiao" reads 70 until something
	 * is stored.
	 */
	private static final String MEM = "neicun";//neicun
	/**
	 * File name for GetNewTime and SetNewTime, opened in multi-process mode so a value committed
	 * from another process of the app is looked for when the file is fetched.
	 */
	private static final String GETTIME = "gettime";
	/**
	 * 充电显示才在报废度
	 */
	private static final String GETTIMETWO = "gettimetwo";
	/**
	 * 充电显示才在报废度开关
	 */
	private static final String GETBOO = "bol";
	/**
	 * QUESTION and ANSWER name two separate files: the question is an int under "ques" and the
	 * answer a String under "answ", so writing one never changes the other.
	 */
	private static final String QUESTION = "question";
	private static final String ANSWER = "answer";
	/**
	 * 空调模块销毁的时间
	 */
	private static final String COOLERTIME = "coolertime";
	/**
	 * 空调模块唤醒的时间间隔
	 */
	private static final String COOLERPUSH = "coolerpush";
	/**
	 * 清理模块自动清理开关
	 */
	private static final String AUTOCLEAN = "cleanautoboolean";
	/**
	 * 充电加速结束时间
	 */
	private static final String BEFORETIM = "beforetime";
	//关于关闭通知栏的一个时间
	private static final String NOTILOCK = "locknoti";
	/**
	 * 是否第一次点击应用加锁模块
	 */
	private static final String TUIJIANLOCK = "tuijianlock";
	/**
	 * 是否第一次cleanDialog,推荐piex
	 */
	private static final String TUIJIANTOOL = "tuijiantool";
	//应用锁功能 key
	private static final String LOCK = "apploak";
	//设置应用锁的密码的
	private static final String PASSWORD = "codeconfig";
	/**
	 * File name for GetIsOn and SetIsOn; the boolean under key "fz" reads false until
	 * SetIsOn(true) is committed.
	 */
	private static final String FUZHU = "fuzhuboolean";
	/**
	 * 充电加速组件的
	 */
	private static final String LASTTIM = "lasttime";
	/**
	 * File name for GetCZ and SetCZ, whose flag under "bolcz" starts true on a fresh install.
	 */
	private static final String CZ = "dianchicz";
	/**
	 * TWOUSEBOOLEAN and TUSEBOOLEAN name separate files, so the flags "twoboo" and "tboto" change
	 * independently although both start as true.
	 */
	private static final String TWOUSEBOOLEAN = "twoboolen";
	/**
	 * ZQJG, CCJG and SYJG each name their own file holding a single long, read by GetZQJS, GetCCJS
	 * and GetSYJS with a default of 0.
	 */
	private static final String ZQJG = "zqjs";
	private static final String CCJG = "ccjs";
	private static final String SYJG = "syjs";
	private static final String DEEPFIRST = "deepfirst";
	private static final String TUSEBOOLEAN = "tboolen";
	/**
	 * PINGFEN holds a long under "pinfen" and PINGFENBJ an int under "pinfenbj", in two separate
	 * files.
	 */
	private static final String PINGFEN = "pingfen";
	private static final String PINGFENBJ = "pingfenbj";
	/**
	 * File name for GetCleanDialogGGTime and SetCleanDialogGGTime, a long under key "timegg"
	 * opened in multi-process mode.
	 */
	private static final String GGTIME = "gtime";
	/**
	 * File name for GetIsAnZhuang and SetIsAnZhuang, a boolean under key "anzky" that defaults to
	 * true.
	 */
	private static final String AZTCQX = "isanz";
	//私有化提示用户开启监控使用情况界面
	private static final String QXSZYD = "qxszyd";
	
	/**
	 * Used as both the file name and the key by GetinstallTime and SetinstallTime, which open the
	 * file with MODE_PRIVATE.
	 */
	private static final String INSTALL_TMME = "install_time";
	
	/**
	 * Also used as both file name and key, by the float-animation time pair; unlike the
	 * install-time pair, those methods open it with MODE_MULTI_PROCESS.
	 */
	private static final String FLOAT_TMME = "float_time";
	
	/**
	 * File name for GetService and SetService, a long under key "service" opened in multi-process
	 * mode.
	 */
	private static final String TESTTTT = "testttt";
	
	/**
	 * FCEL, CSQX, ONLYPD and FIRSTALE each name one file holding a single boolean; CSQX's flag
	 * "cssqs" defaults to false, while the other three default to true.
	 */
	private static final String FCEL = "fcell";
	private static final String CSQX = "csqxq";
	private static final String ONLYPD = "onlypd";
	private static final String FIRSTALE = "jfam";
	/**
	 * Shared file for twenty-one accessor pairs below, each with its own key (for example "hnnw",
	 * "smst", "gsot", "totop", "fivexing", "deepwhoo"). A new setting added here needs a key not
	 * already in use, or two settings will overwrite each other. Some pairs open the file with
	 * MODE_PRIVATE and others with MODE_MULTI_PROCESS; within one process the same cached instance
	 * is returned either way.
	 */
	private static final String PARAMETER = "pamrames";
	/**
	 * File name for GetNothanks and SetNothanks, boolean key "boolno", default true.
	 */
	private static final String NOTHANK = "notha";
	
	//悬浮窗体动画是引导动画，引导动画是第一次使用引导，引导完成后启动一次
	private static final String GUIDEFLOAT = "guide";
	
	public static long GetFloatAnimationTime(Context context) {
		// Returns the long stored under FLOAT_TMME in the file of the same name, or 0 if
		// SetFloatAnimationTime has never run, so 0 also stands for "never recorded".
		SharedPreferences xyl = context.getSharedPreferences(
				FLOAT_TMME, Context.MODE_MULTI_PROCESS);
		long bol = xyl.getLong(FLOAT_TMME, 0L);
		return bol;
	}
	public static void SetFloatAnimationTime(Context context, long bol) {
		// Opens the same file and key the getter reads, so a value committed here is what
		// GetFloatAnimationTime returns next.
		SharedPreferences xyl = context.getSharedPreferences(FLOAT_TMME, Context.MODE_MULTI_PROCESS);
		Editor ysl = xyl.edit();
		ysl.putLong(FLOAT_TMME, bol);
		// commit writes synchronously on the calling thread and returns a success boolean, which
		// is not checked here; every setter in this class ends the same way.
		ysl.commit();
	}
	public static long GetinstallTime(Context context) {
		// Reads 0 until SetinstallTime stores a value. Because this pair uses MODE_PRIVATE only, a
		// copy already cached in this process is not rechecked against the file on disk.
		SharedPreferences xyl = context.getSharedPreferences(
				INSTALL_TMME, Context.MODE_PRIVATE);
		long bol = xyl.getLong(INSTALL_TMME, 0L);
		return bol;
	}
	public static void SetinstallTime(Context context, long bol) {
		SharedPreferences xyl = context.getSharedPreferences(INSTALL_TMME, Context.MODE_PRIVATE);
		Editor ysl = xyl.edit();
		ysl.putLong(INSTALL_TMME, bol);
		ysl.commit();
	}
	
	public static boolean GetIsAnZhuang(Context context) {
		SharedPreferences xyl = context.getSharedPreferences(
				AZTCQX, Context.MODE_MULTI_PROCESS);
		// Defaults to true, so a device where SetIsAnZhuang was never called reads as true.
		boolean bol = xyl.getBoolean("anzky", true);
		return bol;
	}
	public static void SetIsAnZhuang(Context context, boolean num) {
		SharedPreferences xyl = context.getSharedPreferences(
				AZTCQX, Context.MODE_MULTI_PROCESS);
		Editor ysl = xyl.edit();
		ysl.putBoolean("anzky", num);
		ysl.commit();
	}
	//清理Dialog的广告tag比较时间
	public static long GetCleanDialogGGTime(Context context) {
		SharedPreferences xyl = context.getSharedPreferences(
				GGTIME, Context.MODE_MULTI_PROCESS);
		// Reads 0 until set; key "timegg" lives in its own GGTIME file, apart from the timestamps
		// kept in PARAMETER.
		long bol = xyl.getLong("timegg", 0L);
		return bol;
	}
	public static void SetCleanDialogGGTime(Context context, long num) {
		SharedPreferences xyl = context.getSharedPreferences(
				GGTIME, Context.MODE_MULTI_PROCESS);
		Editor ysl = xyl.edit();
		ysl.putLong("timegg", num);
		ysl.commit();
	}
	public static boolean GetFirstClickExpandableList(Context context) {
		SharedPreferences xyl = context.getSharedPreferences(
				FCEL, Context.MODE_MULTI_PROCESS);
		// Reads true on first use. Once SetFirstClickExpandableList(false) is committed, later
		// reads return false, including after the app restarts.
		boolean bol = xyl.getBoolean("fcele", true);
		return bol;
	}
	public static void SetFirstClickExpandableList(Context context, boolean num) {
		SharedPreferences xyl = context.getSharedPreferences(
				FCEL, Context.MODE_MULTI_PROCESS);
		Editor ysl = xyl.edit();
		ysl.putBoolean("fcele", num);
		ysl.commit();
	}
	public static boolean GetIsClickQx(Context context) {
		SharedPreferences xyl = context.getSharedPreferences(
				CSQX, Context.MODE_PRIVATE);
		// Unlike most flags here this one starts false, so no click is recorded until
		// SetIsClickQx(true) is committed.
		boolean bol = xyl.getBoolean("cssqs", false);
		return bol;
	}
	public static void SetIsClickQx(Context context, boolean num) {
		SharedPreferences xyl = context.getSharedPreferences(
				CSQX, Context.MODE_PRIVATE);
		Editor ysl = xyl.edit();
		ysl.putBoolean("cssqs", num);
		ysl.commit();
	}
	/**
	 * 无网升级弹窗不再提示
	 */
	public static boolean GetActivityWF(Context context) {
		SharedPreferences xyl = context.getSharedPreferences(
				DHWU, Context.MODE_PRIVATE);
		// Defaults to true, so the flag reads as set until SetActivityWF(false) is committed.
		boolean bol = xyl.getBoolean("wfxj", true);
		return bol;
	}
	public static void SetActivityWF(Context context, boolean num) {
		SharedPreferences xyl = context.getSharedPreferences(
				DHWU, Context.MODE_PRIVATE);
		Editor ysl = xyl.edit();
		ysl.putBoolean("wfxj", num);
		ysl.commit();
	}
	/**
	 * 私有化提示用户开启手机的监控使用情况（手势引导）
	 */
	public static boolean GetIsFingerGuide(Context context) {
		SharedPreferences xyl = context.getSharedPreferences(
				QXSZYD, Context.MODE_PRIVATE);
		// File name and key are the same string here; the flag is true until cleared with
		// SetIsFingerGuide(false).
		boolean bol = xyl.getBoolean("qxszyd", true);
		return bol;
	}
	public static void SetIsFingerGuide(Context context, boolean num) {
		SharedPreferences xyl = context.getSharedPreferences(
				QXSZYD, Context.MODE_PRIVATE);
		Editor ysl = xyl.edit();
		ysl.putBoolean("qxszyd", num);
		ysl.commit();
	}
	
	//一个手机上只能出现一个推荐充电加速（只能出现一个Dialog式的发布推荐消息）
	public static boolean GetOnlyOnePhoneBoostDialog(Context context) {
		SharedPreferences xyl = context.getSharedPreferences(
				ONLYPD, Context.MODE_PRIVATE);
		// ONLYPD serves as both file name and key. The flag starts true, and one committed false
		// persists across restarts until true is written back.
		boolean bol = xyl.getBoolean(ONLYPD, true);
		return bol;
	}
	public static void SetOnlyOnePhoneBoostDialog(Context context, boolean num) {
		SharedPreferences xyl = context.getSharedPreferences(
				ONLYPD, Context.MODE_PRIVATE);
		Editor ysl = xyl.edit();
		ysl.putBoolean(ONLYPD, num);
		ysl.commit();
	}

	public static boolean GetFirstAleartMem(Context context) {
		SharedPreferences xyl = context.getSharedPreferences(
				FIRSTALE, Context.MODE_PRIVATE);
		// Returns true until SetFirstAleartMem writes another value under "gfam".
		boolean bol = xyl.getBoolean("gfam", true);
		return bol;
	}
	public static void SetFirstAleartMem(Context context, boolean num) {
		SharedPreferences xyl = context.getSharedPreferences(
				FIRSTALE, Context.MODE_PRIVATE);
		Editor ysl = xyl.edit();
		ysl.putBoolean("gfam", num);
		ysl.commit();
	}
	
	/**
	 * 记录上次有网络的时间
	 * @param context
	 * @return
	 */
	public static long GetHaveNoNetWork(Context context) {
		SharedPreferences xyl = context.getSharedPreferences(
				PARAMETER, Context.MODE_PRIVATE);
		// Kept in the shared PARAMETER file under "hnnw"; 0 is returned both when nothing was
		// stored and when 0 was stored, and the two cases cannot be told apart here.
		long bol = xyl.getLong("hnnw", 0L);
		return bol;
	}
	public static void SetHaveNoNetWork(Context context, long num) {
		SharedPreferences xyl = context.getSharedPreferences(
				PARAMETER, Context.MODE_PRIVATE);
		Editor ysl = xyl.edit();
		ysl.putLong("hnnw", num);
		ysl.commit();
	}
	//关于服务运行是否稳定的标记
	public static long GetService(Context context) {
		SharedPreferences xyl = context.getSharedPreferences(
				TESTTTT, Context.MODE_MULTI_PROCESS);
		// Opened with MODE_MULTI_PROCESS, so when the file is fetched a value committed by another
		// process is looked for on disk.
		long bol = xyl.getLong("service", 0L);
		return bol;
	}
	public static void SetService(Context context, long num) {
		SharedPreferences xyl = context.getSharedPreferences(
				TESTTTT, Context.MODE_MULTI_PROCESS);
		Editor ysl = xyl.edit();
		ysl.putLong("service", num);
		ysl.commit();
	}
	//小窗口一段时间之后自动飞入的开关
	public static boolean GetSmallViewStartTimeOnOff(Context context) {
		SharedPreferences xyl = context.getSharedPreferences(
				PARAMETER, Context.MODE_MULTI_PROCESS);
		// This switch and the start time below share PARAMETER under the keys "smstof" and "smst";
		// the switch defaults to true and the time to 0, both in multi-process mode.
		boolean bol = xyl.getBoolean("smstof", true);
		return bol;
	}
	public static void SetSmallViewStartTimeOnOff(Context context, boolean num) {
		SharedPreferences xyl = context.getSharedPreferences(
				PARAMETER, Context.MODE_MULTI_PROCESS);
		Editor ysl = xyl.edit();
		ysl.putBoolean("smstof", num);
		ysl.commit();
	}
	//小窗口一段时间之后自动飞入
	public static long GetSmallViewStartTime(Context context) {
		SharedPreferences xyl = context.getSharedPreferences(
				PARAMETER, Context.MODE_MULTI_PROCESS);
		// Long under "smst"; returns 0 until SetSmallViewStartTime commits a value.
		long bol = xyl.getLong("smst", 0L);
		return bol;
	}
	public static void SetSmallViewStartTime(Context context, long num) {
		SharedPreferences xyl = context.getSharedPreferences(
				PARAMETER, Context.MODE_MULTI_PROCESS);
		Editor ysl = xyl.edit();
		ysl.putLong("smst", num);
		ysl.commit();
	}
	public static boolean GetMarkFiveAuthority(Context context) {
		SharedPreferences xyl = context.getSharedPreferences(
				PARAMETER, Context.MODE_PRIVATE);
		// The only boolean in PARAMETER whose default is false; every other PARAMETER flag reads
		// true until changed.
		boolean bol = xyl.getBoolean("fauthority", false);
		return bol;
	}
	public static void SetMarkFiveAuthority(Context context, boolean num) {
		SharedPreferences xyl = context.getSharedPreferences(
				PARAMETER, Context.MODE_PRIVATE);
		Editor ysl = xyl.edit();
		ysl.putBoolean("fauthority", num);
		ysl.commit();
	}
	//屏幕锁判断息屏时间，判断是否超过一定时间
	public static long GetScreenOffTime(Context context) {
		SharedPreferences xyl = context.getSharedPreferences(
				PARAMETER, Context.MODE_PRIVATE);
		// Long under "gsot" in PARAMETER, opened privately; 0 means nothing stored or a stored
		// zero.
		long bol = xyl.getLong("gsot", 0L);
		return bol;
	}
	public static void SetScreenOffTime(Context context, long num) {
		SharedPreferences xyl = context.getSharedPreferences(
				PARAMETER, Context.MODE_PRIVATE);
		Editor ysl = xyl.edit();
		ysl.putLong("gsot", num);
		ysl.commit();
	}
	//开关悬浮窗显示，小窗口显示，是否用户手动关闭开关，闭关24小时后悬浮窗图标会自动显示
	public static long GetSmallViewCloseAfter24(Context context) {
		SharedPreferences xyl = context.getSharedPreferences(
				PARAMETER, Context.MODE_PRIVATE);
		// Kept under "svca" with MODE_PRIVATE, while the small-view clear time just below uses
		// MODE_MULTI_PROCESS on the same PARAMETER file.
		long bol = xyl.getLong("svca", 0L);
		return bol;
	}
	public static void SetSmallViewCloseAfter24(Context context, long num) {
		SharedPreferences xyl = context.getSharedPreferences(
				PARAMETER, Context.MODE_PRIVATE);
		Editor ysl = xyl.edit();
		ysl.putLong("svca", num);
		ysl.commit();
	}
	//小窗口清理完缩回来的时间
	public static long GetSmallViewClearTime(Context context) {
		SharedPreferences xyl = context.getSharedPreferences(
				PARAMETER, Context.MODE_MULTI_PROCESS);
		// Long under "svct", read in multi-process mode with a default of 0.
		long bol = xyl.getLong("svct", 0L);
		return bol;
	}
	public static void SetSmallViewClearTime(Context context, long num) {
		SharedPreferences xyl = context.getSharedPreferences(
				PARAMETER, Context.MODE_MULTI_PROCESS);
		Editor ysl = xyl.edit();
		ysl.putLong("svct", num);
		ysl.commit();
	}
	//屏幕锁的计算息屏的时间
	public static long GetScreenLock(Context context) {
		SharedPreferences xyl = context.getSharedPreferences(
				PARAMETER, Context.MODE_MULTI_PROCESS);
		// Key "clockscreenshow" in PARAMETER, multi-process mode; returns 0 until SetScreenLock
		// runs.
		long bol = xyl.getLong("clockscreenshow", 0L);
		return bol;
	}
	public static void SetScreenLock(Context context, long num) {
		SharedPreferences xyl = context.getSharedPreferences(
				PARAMETER, Context.MODE_MULTI_PROCESS);
		Editor ysl = xyl.edit();
		ysl.putLong("clockscreenshow", num);
		ysl.commit();
	}
	//充电状态下锁屏界面开启不开启
	public static boolean GetChargeScreenLockON(Context context) {
		SharedPreferences xyl = context.getSharedPreferences(
				PARAMETER, Context.MODE_MULTI_PROCESS);
		// Starts true, so this switch reads as on until SetChargeScreenLockON(false) is committed.
		boolean bol = xyl.getBoolean("clockon", true);
		return bol;
	}
	public static void SetChargeScreenLockON(Context context, boolean num) {
		SharedPreferences xyl = context.getSharedPreferences(
				PARAMETER, Context.MODE_MULTI_PROCESS);
		Editor ysl = xyl.edit();
		ysl.putBoolean("clockon", num);
		ysl.commit();
	}
	//充电锁屏的时间
	public static long GetChargeWjjTime(Context context) {
		SharedPreferences xyl = context.getSharedPreferences(
				PARAMETER, Context.MODE_MULTI_PROCESS);
		// The getter opens PARAMETER with MODE_MULTI_PROCESS while SetChargeWjjTime opens it with
		// MODE_PRIVATE; both reach the same file and the key "wjjc".
		long bol = xyl.getLong("wjjc", 0L);
		return bol;
	}
	public static void SetChargeWjjTime(Context context, long num) {
		SharedPreferences xyl = context.getSharedPreferences(
				PARAMETER, Context.MODE_PRIVATE);
		Editor ysl = xyl.edit();
		ysl.putLong("wjjc", num);
		ysl.commit();
	}
	public static long GetDeepDialogShortTime(Context context) {
		SharedPreferences xyl = context.getSharedPreferences(
				PARAMETER, Context.MODE_MULTI_PROCESS);
		// The deep-dialog time and flag use separate PARAMETER keys: "zmkjtc", a long defaulting
		// to 0, and "zmkjbc", a boolean defaulting to true.
		long bol = xyl.getLong("zmkjtc", 0L);
		return bol;
	}
	public static void SetDeepDialogShortTime(Context context, long num) {
		SharedPreferences xyl = context.getSharedPreferences(
				PARAMETER, Context.MODE_MULTI_PROCESS);
		Editor ysl = xyl.edit();
		ysl.putLong("zmkjtc", num);
		ysl.commit();
	}
	public static boolean GetDeepDialogShortBoolean(Context context) {
		SharedPreferences xyl = context.getSharedPreferences(
				PARAMETER, Context.MODE_MULTI_PROCESS);
		// Defaults to true; only a committed false from SetDeepDialogShortBoolean changes the
		// result.
		boolean bol = xyl.getBoolean("zmkjbc", true);
		return bol;
	}
	public static void SetDeepDialogShortBoolean(Context context, boolean num) {
		SharedPreferences xyl = context.getSharedPreferences(
				PARAMETER, Context.MODE_MULTI_PROCESS);
		Editor ysl = xyl.edit();
		ysl.putBoolean("zmkjbc", num);
		ysl.commit();
	}
	//推送中间的时间限制范围
	public static boolean GetPushTimeOk(Context context) {
		SharedPreferences xyl = context.getSharedPreferences(
				PARAMETER, Context.MODE_PRIVATE);
		// Default true; the flag under "pushok" changes only when SetPushTimeOk writes false.
		boolean bol = xyl.getBoolean("pushok", true);
		return bol;
	}
	public static void SetPushTimeOk(Context context, boolean num) {
		SharedPreferences xyl = context.getSharedPreferences(
				PARAMETER, Context.MODE_PRIVATE);
		Editor ysl = xyl.edit();
		ysl.putBoolean("pushok", num);
		ysl.commit();
	}
	public static long GetWarnDeepTime(Context context) {
		SharedPreferences xyl = context.getSharedPreferences(
				PARAMETER, Context.MODE_PRIVATE);
		// Long under "warndeep" in PARAMETER, opened privately, default 0.
		long bol = xyl.getLong("warndeep", 0L);
		return bol;
	}
	public static void SetWarnDeepTime(Context context, long num) {
		SharedPreferences xyl = context.getSharedPreferences(
				PARAMETER, Context.MODE_PRIVATE);
		Editor ysl = xyl.edit();
		ysl.putLong("warndeep", num);
		ysl.commit();
	}
	public static long GetSmallViewTime(Context context) {
		SharedPreferences xyl = context.getSharedPreferences(
				PARAMETER, Context.MODE_PRIVATE);
		// Long under "smalltime", distinct from the "smst" start time and the "svct" clear time
		// kept in the same file.
		long bol = xyl.getLong("smalltime", 0L);
		return bol;
	}
	public static void SetSmallViewTime(Context context, long num) {
		SharedPreferences xyl = context.getSharedPreferences(
				PARAMETER, Context.MODE_PRIVATE);
		Editor ysl = xyl.edit();
		ysl.putLong("smalltime", num);
		ysl.commit();
	}
	//主界面大头针消失的sharedpreference，为true显示，为false隐藏
	public static boolean GetHomeToTop(Context context) {
		SharedPreferences xyl = context.getSharedPreferences(
				PARAMETER, Context.MODE_PRIVATE);
		// Reads true on a fresh install, matching the visible state described above until
		// SetHomeToTop(false).
		boolean bol = xyl.getBoolean("totop", true);
		return bol;
	}
	public static void SetHomeToTop(Context context, boolean num) {
		SharedPreferences xyl = context.getSharedPreferences(
				PARAMETER, Context.MODE_PRIVATE);
		Editor ysl = xyl.edit();
		ysl.putBoolean("totop", num);
		ysl.commit();
	}
	
	//关于设置中的双击按键的次数
	public static int GetFive(Context context) {
		SharedPreferences xyl = context.getSharedPreferences(
				PARAMETER, Context.MODE_PRIVATE);
		// The int default is 1, not 0: a fresh install reads 1, and after SetFive(context, 3)
		// later reads return 3.
		int bol = xyl.getInt("fivexing", 1);
		return bol;
	}
	public static void SetFive(Context context, int num) {
		SharedPreferences xyl = context.getSharedPreferences(
				PARAMETER, Context.MODE_PRIVATE);
		Editor ysl = xyl.edit();
		ysl.putInt("fivexing", num);
		ysl.commit();
	}
	

	//是否第一次进入清理垃圾
	public static boolean GetIsFirstGOJunk(Context context) {
		SharedPreferences xyl = context.getSharedPreferences(
				PARAMETER, Context.MODE_PRIVATE);
		// Key "firstjunk" in PARAMETER defaults to true; this is a different flag from "enterjunk"
		// and from the UFCC flag below.
		boolean bol = xyl.getBoolean("firstjunk", true);
		return bol;
	}
	public static void SetIsFirstGOJunk(Context context, boolean num) {
		SharedPreferences xyl = context.getSharedPreferences(
				PARAMETER, Context.MODE_PRIVATE);
		Editor ysl = xyl.edit();
		ysl.putBoolean("firstjunk", num);
		ysl.commit();
	}
	//九宫格进去清理垃圾之后点击了三个按键之后才认为用户真正使用了清理垃圾模块
	public static boolean GetIsFirstGOJunkClick(Context context) {
		SharedPreferences xyl = context.getSharedPreferences(
				UFCC, Context.MODE_PRIVATE);
		// Kept in its own UFCC file under "ufccc", apart from "firstjunk" in PARAMETER, so
		// clearing one leaves the other at true.
		boolean bol = xyl.getBoolean("ufccc", true);
		return bol;
	}
	public static void SetIsFirstGOJunkClick(Context context, boolean num) {
		SharedPreferences xyl = context.getSharedPreferences(
				UFCC, Context.MODE_PRIVATE);
		Editor ysl = xyl.edit();
		ysl.putBoolean("ufccc", num);
		ysl.commit();
	}
	public static int GetWhoDeep(Context context) {
		SharedPreferences xyl = context.getSharedPreferences(
				PARAMETER, Context.MODE_MULTI_PROCESS);
		// Int under "deepwhoo" in PARAMETER, read in multi-process mode with a default of 0.
		int bol = xyl.getInt("deepwhoo", 0);
		return bol;
	}
	public static void SetWhoDeep(Context context, int num) {
		SharedPreferences xyl = context.getSharedPreferences(
				PARAMETER, Context.MODE_MULTI_PROCESS);
		Editor ysl = xyl.edit();
		ysl.putInt("deepwhoo", num);
		ysl.commit();
	}
	public static boolean GetIsCheckJunk(Context context) {
		SharedPreferences xyl = context.getSharedPreferences(
				PARAMETER, Context.MODE_PRIVATE);
		// Key "enterjunk" is separate from "firstjunk" above, although both start true.
		boolean bol = xyl.getBoolean("enterjunk", true);
		return bol;
	}
	public static void SetIsCheckJunk(Context context, boolean num) {
		SharedPreferences xyl = context.getSharedPreferences(
				PARAMETER, Context.MODE_PRIVATE);
		Editor ysl = xyl.edit();
		ysl.putBoolean("enterjunk", num);
		ysl.commit();
	}
	//是否第一次进入app的标记位，新人第一次进入马上进去检测
	public static boolean GetIsFirstEnter(Context context) {
		SharedPreferences xyl = context.getSharedPreferences(
				PARAMETER, Context.MODE_PRIVATE);
		// Defaults to true, so a fresh install reads as a first entry until SetIsFirstEnter(false)
		// is committed.
		boolean bol = xyl.getBoolean("firstenter", true);
		return bol;
	}
	public static void SetIsFirstEnter(Context context, boolean num) {
		SharedPreferences xyl = context.getSharedPreferences(
				PARAMETER, Context.MODE_PRIVATE);
		Editor ysl = xyl.edit();
		ysl.putBoolean("firstenter", num);
		ysl.commit();
	}
	
	public static boolean GetFloatGuide(Context context) {
		SharedPreferences xyl = context.getSharedPreferences(
				GUIDEFLOAT, Context.MODE_MULTI_PROCESS);
		// GUIDEFLOAT file, key "floatg", default true, opened in multi-process mode.
		boolean bol = xyl.getBoolean("floatg", true);
		return bol;
	}
	public static void SetFloatGuide(Context context, boolean num) {
		SharedPreferences xyl = context.getSharedPreferences(
				GUIDEFLOAT, Context.MODE_MULTI_PROCESS);
		Editor ysl = xyl.edit();
		ysl.putBoolean("floatg", num);
		ysl.commit();
	}

	/**
	 * 获取悬浮窗开关
	 * @param context
	 * @return
	 */
	public static boolean GetIsOn(Context context) {
		SharedPreferences xyl = context.getSharedPreferences(
				FUZHU, Context.MODE_MULTI_PROCESS);
		// Defaults to false, so the switch reads as off until SetIsOn(true) is committed.
		boolean bol = xyl.getBoolean("fz", false);
		return bol;
	}
	public static void SetIsOn(Context context, boolean fzboolean) {
		SharedPreferences xyl = context.getSharedPreferences(
				FUZHU, Context.MODE_MULTI_PROCESS);
		Editor ysl = xyl.edit();
		ysl.putBoolean("fz", fzboolean);
		ysl.commit();
	}
	
	/**
	 * 是否点击no,thanks这个按钮
	 * 
	 * @param context
	 * @return
	 */
	public static boolean GetNothanks(Context context) {
		SharedPreferences xyl = context.getSharedPreferences(
				NOTHANK, Context.MODE_PRIVATE);
		// Returns true until SetNothanks stores false under "boolno".
		boolean bol = xyl.getBoolean("boolno", true);
		return bol;
	}

	public static void SetNothanks(Context context, boolean bool) {
		SharedPreferences xyl = context.getSharedPreferences(
				NOTHANK, Context.MODE_PRIVATE);
		Editor ysl = xyl.edit();
		ysl.putBoolean("boolno", bool);
		ysl.commit();
	}

	/**
	 * 获取忘记密码界面的EditText的text
	 * 
	 * @param context
	 */
	public static int GetQuestion(Context context) {
		SharedPreferences xyl = context.getSharedPreferences(
				QUESTION, Context.MODE_PRIVATE);
		// Returns an int under "ques", default 0. The matching answer String lives in a separate
		// file that GetAnswer reads.
		int question = xyl.getInt("ques", 0);
		return question;
	}

	public static void SetQuestion(Context context, int num) {
		SharedPreferences xyl = context.getSharedPreferences(
				QUESTION, Context.MODE_PRIVATE);
		Editor ysl = xyl.edit();
		ysl.putInt("ques", num);
		ysl.commit();
	}
	public static String GetAnswer(Context context) {
		SharedPreferences xyl = context.getSharedPreferences(
				ANSWER, Context.MODE_PRIVATE);
		// Returns the empty string when no answer has been stored under "answ".
		String question = xyl.getString("answ", "");
		return question;
	}

	public static void SetAnswer(Context context, String str) {
		SharedPreferences xyl = context.getSharedPreferences(
				ANSWER, Context.MODE_PRIVATE);
		Editor ysl = xyl.edit();
		ysl.putString("answ", str);
		ysl.commit();
	}

	/**
	 * 获取空调模块再次创建该模块距离上次销毁的间隔
	 * 
	 * @param context
	 * @return 时间(long)
	 */
	public static long GetCoolerPushTime(Context context) {
		SharedPreferences xyl = context.getSharedPreferences(
				COOLERPUSH, Context.MODE_PRIVATE);
		// Long under "coolpush" in the COOLERPUSH file, 0 until set.
		long bol = xyl.getLong("coolpush", 0L);
		return bol;
	}

	public static void SetCoolerPushTime(Context context, long pushtime) {
		SharedPreferences xyl = context.getSharedPreferences(
				COOLERPUSH, Context.MODE_PRIVATE);
		Editor ysl = xyl.edit();
		ysl.putLong("coolpush", pushtime);
		ysl.commit();
	}

	/**
	 * 获取空调模块第一次使用的时间
	 * 
	 * @param context
	 * @return 时间(long)
	 */
	public static long GetCoolerTime(Context context) {
		SharedPreferences xyl = context.getSharedPreferences(
				COOLERTIME, Context.MODE_PRIVATE);
		// Long under "coolert" in COOLERTIME, separate from the push interval above; 0 until set.
		long bol = xyl.getLong("coolert", 0L);
		return bol;
	}

	public static void SetCoolerTime(Context context, long bol) {
		SharedPreferences xyl = context.getSharedPreferences(
				COOLERTIME, Context.MODE_PRIVATE);
		Editor ysl = xyl.edit();
		ysl.putLong("coolert", bol);
		ysl.commit();
	}

	/**
	 * 清理模块自动清理开关
	 * 
	 * @param context
	 * @return ture为开启
	 */
	public static boolean GetAutoClean(Context context) {
		SharedPreferences xyl = context.getSharedPreferences(
				AUTOCLEAN, Context.MODE_PRIVATE);
		// Default true, so automatic cleaning reads as on until SetAutoClean(false).
		boolean bol = xyl.getBoolean("autoclean", true);
		return bol;
	}

	public static void SetAutoClean(Context context, boolean cleanboolean) {
		SharedPreferences xyl = context.getSharedPreferences(
				AUTOCLEAN, Context.MODE_PRIVATE);
		Editor ysl = xyl.edit();
		ysl.putBoolean("autoclean", cleanboolean);
		ysl.commit();
	}

	/**
	 * 关于清理锁短重头启动监听应用的时间
	 * 
	 * @param context
	 * @return
	 */
	public static long GetLockNotiTime(Context context) {
		SharedPreferences xyl = context.getSharedPreferences(
				NOTILOCK, Context.MODE_PRIVATE);
		// Long under "notilock" in the NOTILOCK file, 0 until set.
		long time = xyl.getLong("notilock", 0L);
		return time;
	}

	public static void SetLockNotiTime(Context context, long num) {
		SharedPreferences xyl = context.getSharedPreferences(
				NOTILOCK, Context.MODE_PRIVATE);
		Editor ysl = xyl.edit();
		ysl.putLong("notilock", num);
		ysl.commit();
	}

	/**
	 * 是否第一次点击应用加锁模块
	 * 
	 * @param context
	 * @return
	 */
	public static boolean GetIsFirstLock(Context context) {
		SharedPreferences xyl = context.getSharedPreferences(
				TUIJIANLOCK, Context.MODE_PRIVATE);
		// Returns true until SetIsFirstLock writes false under "boolock".
		boolean bol = xyl.getBoolean("boolock", true);
		return bol;
	}

	public static void SetIsFirstLock(Context context, boolean bol) {
		SharedPreferences xyl = context.getSharedPreferences(
				TUIJIANLOCK, Context.MODE_PRIVATE);
		Editor ysl = xyl.edit();
		ysl.putBoolean("boolock", bol);
		ysl.commit();
	}
	/**
	 * 是否第一次进入cleanDialog
	 * 
	 * @param context
	 * @return
	 */
	public static boolean GetIsFirstToolbox(Context context) {
		SharedPreferences xyl = context.getSharedPreferences(
				TUIJIANTOOL, Context.MODE_PRIVATE);
		// Returns true until SetIsFirstToolbox writes false under "bootool".
		boolean bol = xyl.getBoolean("bootool", true);
		return bol;
	}

	public static void SetIsFirstToolbox(Context context, boolean bol) {
		SharedPreferences xyl = context.getSharedPreferences(
				TUIJIANTOOL, Context.MODE_PRIVATE);
		Editor ysl = xyl.edit();
		ysl.putBoolean("bootool", bol);
		ysl.commit();
	}
	/**
	 * 应用锁模块开关按钮
	 * 
	 * @param context
	 * @return
	 */
	public static boolean GetLockKG(Context context) {
		SharedPreferences xyl = context.getSharedPreferences(
				LOCK, Context.MODE_PRIVATE);
		// Defaults to false, so the lock switch reads off until SetLockKG(true).
		boolean bol = xyl.getBoolean("lockbol", false);
		return bol;
	}

	public static void SetLockKG(Context context, boolean bol) {
		SharedPreferences xyl = context.getSharedPreferences(
				LOCK, Context.MODE_PRIVATE);
		Editor ysl = xyl.edit();
		ysl.putBoolean("lockbol", bol);
		ysl.commit();
	}

	/**
	 * 悬浮窗开关按钮
	 * 
	 * @param context
	 * @return
	 */
	public static int GetXuanFu(Context context) {
		SharedPreferences xyl = context.getSharedPreferences(
				XUANFU, Context.MODE_PRIVATE);
		// Int under "xf", default 0.
		int quxiao = xyl.getInt("xf", 0);
		return quxiao;
	}

	public static void SetXuanFu(Context context, int num) {
		SharedPreferences xyl = context.getSharedPreferences(
				XUANFU, Context.MODE_PRIVATE);
		Editor ysl = xyl.edit();
		ysl.putInt("xf", num);
		ysl.commit();
	}

	/**
	 * 设置应用锁的密码存储
	 * 
	 * @param context
	 * @return
	 */
	public static String GetPassWord(Context context) {
		SharedPreferences xyl = context.getSharedPreferences(
				PASSWORD, Context.MODE_PRIVATE);
		// The empty string is returned when no password has been stored under "applockpassword".
		String password = xyl.getString("applockpassword", "");
		return password;
	}

	public static void SetPassWord(Context context, String password) {
		SharedPreferences xyl = context.getSharedPreferences(
				PASSWORD, Context.MODE_PRIVATE);
		Editor ysl = xyl.edit();
		ysl.putString("applockpassword", password);
		ysl.commit();
	}

	/**
	 * 存储SharedPreferences的地点是第一次使用的时候存储
	 * 
	 * @param context
	 * @return
	 */
	//第一次开机初始内存用于计耗内存用
	public static float GetAllMemory(Context context) {
		SharedPreferences xyl = context.getSharedPreferences(
				FIRSTUSED, Context.MODE_PRIVATE);
		// Float default 0. SetMemory below writes this same file and key, so it is the setter for
		// this getter.
		float shengyu = xyl.getFloat("num", 0);
		return shengyu;
	}

	public static void SetMemory(Context context, float num) {
		SharedPreferences xyl = context.getSharedPreferences(
				FIRSTUSED, Context.MODE_PRIVATE);
		Editor ysl = xyl.edit();
		ysl.putFloat("num", num);
		ysl.commit();
	}

	/**
	 * 记录新设备初始时间
	 * 
	 * @param context
	 * @return
	 */
	public static long GetNewTime(Context context) {
		SharedPreferences xyl = context.getSharedPreferences(
				GETTIME, Context.MODE_MULTI_PROCESS);
		// Long under "time" in GETTIME, multi-process mode, default 0.
		long shengyu = xyl.getLong("time", 0);
		return shengyu;
	}

	public static void SetNewTime(Context context, long num) {
		SharedPreferences xyl = context.getSharedPreferences(
				GETTIME, Context.MODE_MULTI_PROCESS);
		Editor ysl = xyl.edit();
		ysl.putLong("time", num);
		ysl.commit();
	}

	/**
	 * 记录充电显示在报废度提示框的
	 * 
	 * @param context
	 * @return
	 */
	public static long GetMemoryTime(Context context) {
		SharedPreferences xyl = context.getSharedPreferences(
				GETTIMETWO, Context.MODE_MULTI_PROCESS);
		// Long under "timetwo" in GETTIMETWO, a different file from GetNewTime's.
		long shengyu = xyl.getLong("timetwo", 0);
		return shengyu;
	}

	public static void SetMemoryTime(Context context, long num) {
		SharedPreferences xyl = context.getSharedPreferences(
				GETTIMETWO, Context.MODE_MULTI_PROCESS);
		Editor ysl = xyl.edit();
		ysl.putLong("timetwo", num);
		ysl.commit();
	}
	
	/**
	 * 优化中，充电显示在报废度提示框的
	 * 
	 * @param context
	 * @return
	 */
	public static boolean GetMemoryBol(Context context) {
		SharedPreferences xyl = context.getSharedPreferences(
				GETBOO, Context.MODE_PRIVATE);
		// The GETBOO file and its key are both the string "bol"; the flag defaults to false.
		boolean shengyu = xyl.getBoolean("bol", false);
		return shengyu;
	}

	public static void SetMemoryBol(Context context, boolean bol) {
		SharedPreferences xyl = context.getSharedPreferences(
				GETBOO, Context.MODE_PRIVATE);
		Editor ysl = xyl.edit();
		ysl.putBoolean("bol", bol);
		ysl.commit();
	}
	
	/**
	 * 存储SharedPreferences的地点是第二次使用的时候存储
	 * 
	 * @param context
	 * @return
	 */
	public static boolean GetCZ(Context context) {
		SharedPreferences xyl = context.getSharedPreferences(
				CZ, Context.MODE_PRIVATE);
		// Defaults to true until SetCZ commits another value.
		boolean shengyu = xyl.getBoolean("bolcz", true);
		return shengyu;
	}

	public static void SetCZ(Context context, boolean bol) {
		SharedPreferences xyl = context.getSharedPreferences(
				CZ, Context.MODE_PRIVATE);
		Editor ysl = xyl.edit();
		ysl.putBoolean("bolcz", bol);
		ysl.commit();
	}

	/**
	 * 天数
	 * 
	 * @param context
	 * @return
	 */
	public static int GetT(Context context) {
		SharedPreferences xyl = context.getSharedPreferences(
				Time, Context.MODE_PRIVATE);
		// Int under "tianshu", default 5: before SetT runs this returns 5, and after SetT(context,
		// 7) it returns 7.
		int shengyu = xyl.getInt("tianshu", 5);
		return shengyu;
	}

	public static void SetT(Context context, int bol) {
		SharedPreferences xyl = context.getSharedPreferences(
				Time, Context.MODE_PRIVATE);
		Editor ysl = xyl.edit();
		ysl.putInt("tianshu", bol);
		ysl.commit();
	}

	public static int GetS(Context context) {
		SharedPreferences xyl = context.getSharedPreferences(
				SIZE, Context.MODE_PRIVATE);
		// Int under "chicund"; returns 60 until SetS stores a value.
		int shengyu = xyl.getInt("chicund", 60);
		return shengyu;
	}

	public static void SetS(Context context, int bol) {
		SharedPreferences xyl = context.getSharedPreferences(
				SIZE, Context.MODE_PRIVATE);
		Editor ysl = xyl.edit();
		ysl.putInt("chicund", bol);
		ysl.commit();
	}

	/**
	 * 最后点击的时间
	 * 
	 * @param context
	 * @return
	 */
	public static long GetTAT(Context context) {
		SharedPreferences xyl = context.getSharedPreferences(
				DQSJ, Context.MODE_PRIVATE);
		// Long under "dqtime", 0 until SetTAT runs.
		long shengyu = xyl.getLong("dqtime", 0);
		return shengyu;
	}

	public static void SetTAT(Context context, long bol) {
		SharedPreferences xyl = context.getSharedPreferences(
				DQSJ, Context.MODE_PRIVATE);
		Editor ysl = xyl.edit();
		ysl.putLong("dqtime", bol);
		ysl.commit();
	}

	/**
	 * 自启开关
	 * 
	 * @param context
	 * @return
	 */
	public static boolean GetZiQiBol(Context context) {
		SharedPreferences xyl = context.getSharedPreferences(
				ZQKG, Context.MODE_PRIVATE);
		// Key "bool" in ZQKG, default false.
		boolean shengyu = xyl.getBoolean("bool", false);
		return shengyu;
	}

	public static void SetZiQiBol(Context context, boolean bol) {
		SharedPreferences xyl = context.getSharedPreferences(
				ZQKG, Context.MODE_PRIVATE);
		Editor ysl = xyl.edit();
		ysl.putBoolean("bool", bol);
		ysl.commit();
	}

	/**
	 * 剩余空间
	 * 
	 * @param context
	 * @return
	 */
	public static int GetRemaining(Context context) {
		SharedPreferences xyl = context.getSharedPreferences(
				REMA, Context.MODE_PRIVATE);
		// Int under "rema"; returns 10 until SetRemaining stores a value.
		int shengyu = xyl.getInt("rema", 10);
		return shengyu;
	}

	public static void SetRemaining(Context context, int bol) {
		SharedPreferences xyl = context.getSharedPreferences(
				REMA, Context.MODE_PRIVATE);
		Editor ysl = xyl.edit();
		ysl.putInt("rema", bol);
		ysl.commit();
	}
	
	/**
	 * 充电加速的推荐哪个模块的话的判断
	 * 
	 * @param context
	 * @return
	 */
	public static int GetCharge(Context context) {
		// The mode argument 0 equals Context.MODE_PRIVATE, as in the other accessors further down
		// that pass 0.
		SharedPreferences xyl = context.getSharedPreferences(
				CHARGE, 0);
		// Int under "chargezt", default 0, written by the int overload of SetCharge.
		int shengyu = xyl.getInt("chargezt", 0);
		return shengyu;
	}

	public static void SetCharge(Context context, int bol) {
		SharedPreferences xyl = context.getSharedPreferences(
				CHARGE, 0);
		Editor ysl = xyl.edit();
		ysl.putInt("chargezt", bol);
		ysl.commit();
	}
	
	/**
	 * 记录车内存提示用车的阈值
	 * 
	 * @param context
	 * @return
	 */
	public static int GetMem(Context context) {
		SharedPreferences xyl = context.getSharedPreferences(
				MEM, Context.MODE_PRIVATE);
		// Int under "neicundaxiao"; returns 70 until SetMem stores a value.
		int shengyu = xyl.getInt("neicundaxiao", 70);
		return shengyu;
	}

	public static void SetMem(Context context, int bol) {
		SharedPreferences xyl = context.getSharedPreferences(
				MEM, Context.MODE_PRIVATE);
		Editor ysl = xyl.edit();
		ysl.putInt("neicundaxiao", bol);
		ysl.commit();
	}
	
	/**
	 * 充电加速
	 * 
	 * @param context
	 * @return
	 */
	public static long GetBeforeCharge(Context context) {
		SharedPreferences xyl = context.getSharedPreferences(
				BOOSTPHONE, 0);
		// Reads the long that the long overload of SetCharge writes into BOOSTPHONE under
		// "chongdianjiasu", 0 until set.
		long beforecharge = xyl.getLong("chongdianjiasu", 0);
		return beforecharge;
	}

	/**
	 * Overloads the int SetCharge above but writes a different file. SetCharge(ctx, 5) picks the
	 * int version and stores "chargezt" in CHARGE, while SetCharge(ctx, 5L), or any long argument,
	 * picks this one and stores the value GetBeforeCharge reads.
	 */
	public static void SetCharge(Context context, long bol) {
		SharedPreferences xyl = context.getSharedPreferences(
				BOOSTPHONE, 0);
		Editor ysl = xyl.edit();
		ysl.putLong("chongdianjiasu", bol);
		ysl.commit();
	}
	
	/**
	 * 点击时间
	 * 
	 * @param context
	 * @return
	 */
	public static long GetClickTime(Context context) {
		SharedPreferences xyl = context.getSharedPreferences(
				GIFT, 0);
		// Long under "gif" in the GIFT file, default 0.
		long beforecharge = xyl.getLong("gif", 0);
		return beforecharge;
	}

	public static void SetClickTime(Context context, long bol) {
		SharedPreferences xyl = context.getSharedPreferences(
				GIFT, 0);
		Editor ysl = xyl.edit();
		ysl.putLong("gif", bol);
		ysl.commit();
	}
	
	/**
	 * 充电加速
	 * 
	 * @param context
	 * @return
	 */
	public static long GetChongDianTime(Context context) {
		SharedPreferences xyl = context.getSharedPreferences(
				CHONGDIAN, 0);
		// Long under "chongd" in CHONGDIAN, a different file from the BOOSTPHONE value.
		long beforecharge = xyl.getLong("chongd", 0);
		return beforecharge;
	}

	public static void SetChongDianTime(Context context, long bol) {
		SharedPreferences xyl = context.getSharedPreferences(
				CHONGDIAN, 0);
		Editor ysl = xyl.edit();
		ysl.putLong("chongd", bol);
		ysl.commit();
	}
	
	/**
	 * 是否第一次使用的标记,为true则进入，没有使用果
	 * 
	 * @param context
	 * @return
	 */
	public static boolean IsFirstUsed(Context context) {
		SharedPreferences mySharedPreferences = context
				.getSharedPreferences(
						TUIJIAN, 0);
		// Default true for a fresh install; SetIsFirstUsed(false) flips it for all later reads.
		boolean bol = mySharedPreferences.getBoolean("boo", true);
		return bol;
	}

	public static void SetIsFirstUsed(Context context, boolean bol) {
		SharedPreferences mySharedPreferences = context
				.getSharedPreferences(
						TUIJIAN, 0);
		Editor ysl = mySharedPreferences.edit();
		ysl.putBoolean("boo", bol);
		ysl.commit();
	}
	/**
	 * 第一次使用的时间
	 * 
	 * @param context
	 * @return
	 */
	public static long IsFirstUsedTime(Context context) {
		SharedPreferences mySharedPreferences = context
				.getSharedPreferences(
						USETIME, 0);
		// Despite its name this is a getter returning the long under "bootime" in USETIME, 0 until
		// SetIsFirstUsedTime runs.
		long time = mySharedPreferences.getLong("bootime", 0);
		return time;
	}
	public static void SetIsFirstUsedTime(Context context, long bol) {
		SharedPreferences mySharedPreferences = context
				.getSharedPreferences(
						USETIME, 0);
		Editor ysl = mySharedPreferences.edit();
		ysl.putLong("bootime", bol);
		ysl.commit();
	}
	
	
	
	
	/**
	 * 是否第一次使用的标记,为true则进入，没有使用果
	 * 
	 * @param context
	 */
	public static boolean FirstBoolean(Context context) {
		SharedPreferences mySharedPreferences = context
				.getSharedPreferences(
						FIRSTUSEDBOOLEAN, 0);
		// Same default-true pattern as IsFirstUsed, but in the separate FIRSTUSEDBOOLEAN file
		// under "firstboo", so the two flags change independently.
		boolean bol = mySharedPreferences.getBoolean("firstboo", true);
		return bol;
	}
	public static void SetFirstBoolean(Context context, boolean bol) {
		SharedPreferences mySharedPreferences = context
				.getSharedPreferences(
						FIRSTUSEDBOOLEAN, 0);
		Editor ysl = mySharedPreferences.edit();
		ysl.putBoolean("firstboo", bol);
		ysl.commit();
	}
	public static long GetZQJS(Context context) {
		SharedPreferences spf = context
				.getSharedPreferences(
						ZQJG, 0);
		// Long under "zqtime", default 0.
		long zq = spf.getLong("zqtime", 0);
		return zq;
	}
	public static void SetZQJS(Context context, long bol) {
		SharedPreferences spf = context
				.getSharedPreferences(
						ZQJG, 0);
		Editor ysl = spf.edit();
		ysl.putLong("zqtime", bol);
		ysl.commit();
	}
	public static long GetCCJS(Context context) {
		SharedPreferences spf = context
				.getSharedPreferences(
						CCJG, 0);
		// Long under "cctime", default 0.
		long cc = spf.getLong("cctime", 0);
		return cc;
	}
	public static void SetCCJS(Context context, long bol) {
		SharedPreferences spf = context
				.getSharedPreferences(
						CCJG, 0);
		Editor ysl = spf.edit();
		ysl.putLong("cctime", bol);
		ysl.commit();
	}
	public static long GetSYJS(Context context) {
		SharedPreferences spf = context
				.getSharedPreferences(
						SYJG, 0);
		// Long under "sytime", default 0.
		long syjs = spf.getLong("sytime", 0);
		return syjs;
	}
	public static void SetSYJS(Context context, long bol) {
		SharedPreferences spf = context
				.getSharedPreferences(
						SYJG, 0);
		Editor ysl = spf.edit();
		ysl.putLong("sytime", bol);
		ysl.commit();
	}
	public static long GetSYTotal(Context context) {
		SharedPreferences spf = context
				.getSharedPreferences(
						"sytotal", 0);
		// The file name here is the literal "sytotal" rather than a constant, so the getter and
		// setter must keep the same literal.
		long sydqtotal = spf.getLong("syt", 0);
		return sydqtotal;
	}
	public static void SetSYTotal(Context context, long str) {
		SharedPreferences spf = context
				.getSharedPreferences(
						"sytotal", 0);
		Editor ysl = spf.edit();
		ysl.putLong("syt", str);
		ysl.commit();
	}
	//get date of last click fen ping
	public static long GetPingFenTime(Context context) {
		SharedPreferences spf = context.getSharedPreferences(
						PINGFEN, 0);
		// Long under "pinfen", default 0.
		long zq = spf.getLong("pinfen", 0);
		return zq;
	}
	//set date of last click fen ping
	public static void SetPingFenTime(Context context, long num) {
		SharedPreferences spf = context.getSharedPreferences(
						PINGFEN, 0);
		Editor ysl = spf.edit();
		ysl.putLong("pinfen", num);
		ysl.commit();
	}
	
	//get data of  time for enter piexDialog
	public static int GetPingFenBJ(Context context) {
		SharedPreferences spf = context.getSharedPreferences(
						PINGFENBJ, 0);
		// Int under "pinfenbj", default 0.
		int zq = spf.getInt("pinfenbj", 0);
		return zq;
	}
	//set date for piexDialog
	public static void SetPingFenBJ(Context context, int num) {
		SharedPreferences spf = context.getSharedPreferences(
						PINGFENBJ, 0);
		Editor ysl = spf.edit();
		ysl.putInt("pinfenbj", num);
		ysl.commit();
	}
	
	
	public static long GetNCTime(Context context) {
		SharedPreferences sp = context
				.getSharedPreferences(
						NCTZ, 0);
		// Long under "neicuntz" in NCTZ, 0 until SetNCTime runs.
		long nctime = sp.getLong("neicuntz", 0);
		return nctime;
	}

	public static void SetNCTime(Context context, long num) {
		SharedPreferences sp = context
				.getSharedPreferences(
						NCTZ, 0);
		Editor ysl = sp.edit();
		ysl.putLong("neicuntz", num);
		ysl.commit();
	}
	
	public static boolean GetTwoBoolean(Context context) {
		SharedPreferences mySharedPreferences = context
				.getSharedPreferences(
						TWOUSEBOOLEAN, 0);
		// Default true until SetTwoBoolean(false) is committed.
		boolean bol = mySharedPreferences.getBoolean("twoboo", true);
		return bol;
	}
	public static void SetTwoBoolean(Context context, boolean bol) {
		SharedPreferences mySharedPreferences = context
				.getSharedPreferences(
						TWOUSEBOOLEAN, 0);
		Editor ysl = mySharedPreferences.edit();
		ysl.putBoolean("twoboo", bol);
		ysl.commit();
	}
	
	/**
	 * 充电加速一键加速第一次点击限制终极方案
	 * 
	 * @param context
	 */
	public static boolean GetTBoolean(Context context) {
		SharedPreferences spf = context
				.getSharedPreferences(
						TUSEBOOLEAN, 0);
		// Starts true; a committed false under "tboto" persists across restarts.
		boolean zq = spf.getBoolean("tboto", true);
		return zq;
	}
	public static void SetTBoolean(Context context, boolean bol) {
		SharedPreferences spf = context
				.getSharedPreferences(
						TUSEBOOLEAN, 0);
		Editor ysl = spf.edit();
		ysl.putBoolean("tboto", bol);
		ysl.commit();
	}
}
