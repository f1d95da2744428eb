/*
 * Keeps every overlay window of the floating widget in static fields and adds or removes them
 * through one cached WindowManager. The four create methods each build their view only while the
 * matching field is null. They make the LayoutParams once and reuse them later, and the remove
 * methods clear the field so a later create builds a fresh view. updateUsedPercent refreshes the
 * small window's texts and progress ring from getUsedPercentValue, gated by a code that a
 * broadcast receiver writes. isReadyToLaunch compares the small window's params with the
 * launcher's to decide a hit and vibrates when there is one.
 */
package com.demo.floatwindowdemo;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import com.welririo.cleanmaster.R;
import com.umeng.analytics.MobclickAgent;
import com.melvavio.eneity.RuningApp;
import com.melvavio.utils.DensityUtil;
import com.melvavio.utils.PhoneVersion;
import com.melvavio.utils.SharedPreferencesConfig;
import com.melvavio.utils.TimeUtil;
import com.melvavio.view.RoundProgressBar;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;

/**
 * 负责控制悬浮窗口的单例类，封装了各种创建更新与移除操作
 * 
 */
public class MyWindowManager {

	/**
	 * 智能图标
	 */
	private static RocketLauncher rocketLauncher;

	/**
	 * 悬浮窗口实例
	 */
	public static FloatWindowSmallView smallWindow;

	/**
	 * 大悬浮窗口实例
	 */
	private static FloatBigView bigWindow;

	/** 管理悬浮弹窗口 */
	private static JunkIcons junkIcons;

	/**
	 * 小悬浮窗口的参数
	 */
	private static LayoutParams smallWindowParams;

	/**
	 * 大悬浮窗口的参数
	 */
	private static LayoutParams bigWindowParams;

	/**
	 * Made on the first junk window and reused afterwards, so its full-screen size is the one
	 * measured at that time.
	 */
	private static LayoutParams junkIconsParams;

	/**
	 * Public so the hit test can read the launcher position; it stays set after the launcher is
	 * removed.
	 */
	public static LayoutParams launcherParams;

	/**
	 * 用于控制在屏幕上添加或移除悬浮窗口
	 */
	private static WindowManager mWindowManager;

	/**
	 * 用于获取手机可用内存
	 */
	private static ActivityManager mActivityManager;

	/**
	 * provide RoundProgressBar
	 */
	private static RoundProgressBar mRoundProgressBar;

	/**
	 * 广播传来的状态码，为0时才刷新小悬浮窗的显示
	 */
	private static int author;

	/**
	 * Only removeLauncher assigns this field; the other methods work with a local WindowManager
	 * variable.
	 */
	public static WindowManager windowManager;

	private static TextView tv_hit;

	private static TextView tv_hit_left;

	private static TextView percentView;

	private static boolean islaunch;

	private static MyBroadcastReciver percentReceiver;

	/**
	 * 创建一个小悬浮窗口。初始位置在屏幕右侧。
	 * 
	 * @param context
	 *            必须为应用程序的Context.
	 */
	public static void createSmallWindow(Context context) {

		// While the flag is on, the start time is pushed one day ahead (1000*60*60*24 = 86,400,000
		// ms) and the flag is turned off, so each setting of the flag causes one push.
		if (SharedPreferencesConfig.GetSmallViewStartTimeOnOff(context)) {
			SharedPreferencesConfig.SetSmallViewStartTime(context,
					System.currentTimeMillis() + 1000 * 60 * 60 * 24);
			SharedPreferencesConfig.SetSmallViewStartTimeOnOff(context, false);

		}

		WindowManager windowManager = getWindowManager(context);
		int screenWidth = windowManager.getDefaultDisplay().getWidth();
		int screenHeight = windowManager.getDefaultDisplay().getHeight();
		if (smallWindow == null) {
			smallWindow = new FloatWindowSmallView(context);

			// Once that stored time has passed, an analytics event is sent and the flag is set
			// again, so the next call pushes the time another day ahead.
			if (System.currentTimeMillis() > SharedPreferencesConfig
					.GetSmallViewStartTime(context)) {
				MobclickAgent.onEvent(context, "smallview_always_s");

				SharedPreferencesConfig.SetSmallViewStartTimeOnOff(context,
						true);
			}
			Log.e("gege", "Width=" + FloatWindowSmallView.windowViewWidth
					+ "high="
					+ FloatWindowSmallView.windowViewHeight);

			// The params are built only once, yet the block after it still rewrites x, width and
			// height for every new window.
			if (smallWindowParams == null) {

				long testtime = SharedPreferencesConfig.GetService(context);

				Log.e("fff", "testtime" + testtime);

				// A stored value of 0 means no time saved yet, so it is saved and the
				// single-create event is sent. Otherwise the event is sent only when the stored
				// time falls on a different calendar day than now, which limits it to once per
				// day.
				if (testtime == 0) {

					SharedPreferencesConfig.SetService(context,
							System.currentTimeMillis());

					MobclickAgent.onEvent(context, "smallview_single_create");
					Log.e("fff", "进iftesttime" + testtime);
				} else {

					if (!TimeUtil.isSameDayOfMillis(testtime,
							System.currentTimeMillis())) {

						MobclickAgent.onEvent(context, "smallview_single_create");

						SharedPreferencesConfig.SetService(context,
								System.currentTimeMillis());

						Log.e("fff", "进 else");
					}

				}

				MobclickAgent.onEvent(context, "smallview_create");

				smallWindowParams = new LayoutParams();
				smallWindowParams.type = LayoutParams.TYPE_SYSTEM_ALERT;
				smallWindowParams.format = PixelFormat.RGBA_8888;
				smallWindowParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
						| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;// 第一个属性。让触摸事件在整个屏幕都有效。第二个属性。让窗口不能得到焦点，否则主界面上的图标无法响应触摸事件。
				smallWindowParams.gravity = Gravity.LEFT | Gravity.TOP;
				smallWindowParams.width = FloatWindowSmallView.windowViewWidth;
				smallWindowParams.height = FloatWindowSmallView.windowViewHeight;
				// Above 70 percent used, with the animation time passed, the badge shows and x
				// sits 45 dp from the right edge; otherwise it sits 30 dp from it. On a 1080 px
				// screen at density 3, x is 1080 - 135 = 945 or 1080 - 90 = 990.
				if (getUsedPercentValue(context) > 70
						&& System.currentTimeMillis() > SharedPreferencesConfig
								.GetFloatAnimationTime(context)) {
					FloatWindowSmallView.iv_ckbj.setVisibility(View.VISIBLE);
					smallWindowParams.x = screenWidth
							- DensityUtil.dip2px(context, 45f);

				} else {
					FloatWindowSmallView.iv_ckbj.setVisibility(View.GONE);
					smallWindowParams.x = screenWidth
							- DensityUtil.dip2px(context, 30f);
				}

				// A quarter of the screen height, e.g. 480 on a 1920 px tall screen.
				smallWindowParams.y = screenHeight / 4;
			}
			// The check is repeated for every new window, and percentage is read again, so it can
			// differ from the value above. When it holds, the animation time moves one hour ahead
			// (3,600,000 ms), so the badge layout is chosen at most once per hour.
			if (getUsedPercentValue(context) > 70
					&& System.currentTimeMillis() > SharedPreferencesConfig
							.GetFloatAnimationTime(context)) {
				SharedPreferencesConfig.SetFloatAnimationTime(context,
						System.currentTimeMillis() + 1000 * 60 * 60);

				FloatWindowSmallView.iv_ckbj.setVisibility(View.VISIBLE);
				smallWindowParams.x = screenWidth - DensityUtil.dip2px(context, 45f);
				smallWindowParams.width = FloatWindowSmallView.windowViewWidth;
				smallWindowParams.height = FloatWindowSmallView.windowViewHeight;
			} else {
				FloatWindowSmallView.iv_ckbj.setVisibility(View.GONE);
				smallWindowParams.x = screenWidth - DensityUtil.dip2px(context, 30f);
				smallWindowParams.width = FloatWindowSmallView.windowViewWidth;
				smallWindowParams.height = FloatWindowSmallView.windowViewHeight;
			}
			smallWindow.setParams(smallWindowParams);
			windowManager.addView(smallWindow, smallWindowParams);
		}
		UpDataBG(context);
	}

	public static void UpDataBG(Context mContext) {

		if (FloatWindowSmallView.xInScreen > FloatWindowSmallView.width / 2) {

		} else if (FloatWindowSmallView.xInScreen < FloatWindowSmallView.width / 2
				&& FloatWindowSmallView.xInScreen > 0) {

		} else {
			float ui = FloatWindowSmallView.xInScreen;
		}

	}

	/**
	 * 将小悬浮窗口从屏幕上移除。
	 * 
	 * @param context
	 *            必须为应用程序的Context.
	 */
	public static void removeSmallWindow(Context context) {
		// Clearing the field keeps isWindowShowing in step and lets the next createSmallWindow
		// build a new view that reuses the old params.
		if (smallWindow != null) {
			WindowManager windowManager = getWindowManager(context);
			windowManager.removeView(smallWindow);
			smallWindow = null;
		}
	}

	/**
	 * 创建JunkIconWindow 显示垃圾icon
	 */
	public static void createJunkIconWindow(Context context,
			List<RuningApp> data) {
		WindowManager windowManager = getWindowManager(context);
		int screenWidth = windowManager.getDefaultDisplay().getWidth();
		int screenHeight = windowManager.getDefaultDisplay().getHeight();

		// The list only reaches the view when the view is first made; a call while the window is
		// up ignores the new list.
		if (junkIcons == null) {
			junkIcons = new JunkIcons(context, data);

			if (junkIconsParams == null) {

				junkIconsParams = new LayoutParams();
				junkIconsParams.type = LayoutParams.TYPE_SYSTEM_ALERT;
				junkIconsParams.format = PixelFormat.RGBA_8888;
				junkIconsParams.flags = LayoutParams.FLAG_NOT_TOUCH_MODAL
						| LayoutParams.FLAG_NOT_FOCUSABLE;

				junkIconsParams.gravity = Gravity.LEFT | Gravity.TOP;
				// Spans the whole screen as measured at first creation, anchored at the top-left
				// corner.
				junkIconsParams.width = screenWidth;
				junkIconsParams.height = screenHeight;
				junkIconsParams.x = 0;
				junkIconsParams.y = 0;
			}
			windowManager.addView(junkIcons, junkIconsParams);
		}

	}

	/**
	 * 将垃圾图标窗口从屏幕上移除
	 * 
	 * @param context
	 */
	public static void removeJunkIcons(Context context) {

		// Clearing the field lets the next createJunkIconWindow build a new JunkIcons, which
		// starts its kill thread again.
		if (junkIcons != null) {
			WindowManager windowManager = getWindowManager(context);
			windowManager.removeView(junkIcons);
			junkIcons = null;
		}

	}

	/**
	 * 指引页
	 */
	public static void CreateGuide(Context context) {

		// NEW_TASK is required when starting an activity from a context that is not an activity.
		Intent i = new Intent(context, FloatGuideActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(i);

	}

	/**
	 * 创建一个大悬浮窗口。
	 * 
	 * @param context
	 *            必须为应用程序的Context.
	 */
	public static void createBigWindow2(Context context) {

		// Above level 20, when needPermissionForBlocking returns true, the user is sent to the
		// usage access settings screen instead of the big view. In every other case the big view
		// activity starts directly.
		if (Build.VERSION.SDK_INT > 20) {

			if (PhoneVersion.needPermissionForBlocking(context)) {

				Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);

			} else {

				Intent i = new Intent(context, FloatWindowBigView.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(i);
			}

		} else {

			Intent i = new Intent(context, FloatWindowBigView.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i);
		}

	}

	public static void createBigWindow(Context context) {
		WindowManager windowManager = getWindowManager(context);
		int screenWidth = windowManager.getDefaultDisplay().getWidth();
		int screenHeight = windowManager.getDefaultDisplay().getHeight();
		if (bigWindow == null) {
			bigWindow = new FloatBigView(context);

			bigWindow.setFocusable(true);

			// Unlike the small and junk windows, these params set no FLAG_NOT_FOCUSABLE, so this
			// window can take focus.
			if (bigWindowParams == null) {
				bigWindowParams = new LayoutParams();
				// Centres the window: a 1080 px wide screen and a 600 px wide view give x = 540 -
				// 300 = 240, and y follows the same formula.
				bigWindowParams.x = screenWidth / 2
						- FloatBigView.viewWidth
						/ 2;
				bigWindowParams.y = screenHeight / 2
						- FloatBigView.viewHeight
						/ 2;
				bigWindowParams.type = LayoutParams.TYPE_PHONE;
				bigWindowParams.format = PixelFormat.RGBA_8888;
				bigWindowParams.gravity = Gravity.LEFT | Gravity.TOP;
				bigWindowParams.width = FloatBigView.viewWidth;
				bigWindowParams.height = FloatBigView.viewHeight;
			}
			windowManager.addView(bigWindow, bigWindowParams);
		}
	}

	/**
	 * 将大悬浮窗口从屏幕上移除。
	 * 
	 * @param context
	 *            必须为应用程序的Context.
	 */
	public static void removeBigWindow(Context context) {
		if (bigWindow != null) {
			WindowManager windowManager = getWindowManager(context);

			windowManager.removeView(bigWindow);
			bigWindow = null;

		}
	}

	public static void createLauncher(Context context) {
		WindowManager windowManager = getWindowManager(context);
		int screenWidth = windowManager.getDefaultDisplay().getWidth();
		int screenHeight = windowManager.getDefaultDisplay().getHeight();
		if (rocketLauncher == null) {
			rocketLauncher = new RocketLauncher(context);
			if (launcherParams == null) {
				launcherParams = new LayoutParams();
				// Centred the same way as the big window, using the launcher's static size.
				launcherParams.x = screenWidth / 2
						- RocketLauncher.width / 2;
				launcherParams.y = screenHeight / 2
						- RocketLauncher.height / 2;
				launcherParams.type = LayoutParams.TYPE_PHONE;
				launcherParams.format = PixelFormat.RGBA_8888;
				launcherParams.gravity = Gravity.LEFT | Gravity.TOP;
				launcherParams.width = RocketLauncher.width;
				launcherParams.height = RocketLauncher.height;
			}
			windowManager.addView(rocketLauncher, launcherParams);
		}
	}

	public static void removeLauncher(Context context) {
		// If removeView throws, the exception is dropped and the assignment to null is skipped, so
		// rocketLauncher stays set.
		try {
			if (rocketLauncher != null) {
				windowManager = getWindowManager(context);
				windowManager.removeView(rocketLauncher);
			}
			rocketLauncher = null;
		} catch (Exception e) {
		}

	}

	/**
	 * Runs the hit test only while the launcher exists; its return value is ignored, so the
	 * vibration inside it is the only effect.
	 */
	public static void IsZhenDong(final Context context) {
		if (rocketLauncher != null) {
			isReadyToLaunch(context);
		}

	}

	/**
	 * 检查当前内存情况并计算相关数据
	 * 
	 * @param context
	 *            必须为应用程序的Context.
	 */
	public static void updateUsedPercent(Context context) {

		// The receiver that writes the static author field is registered on the first call only.
		if (percentReceiver == null) {
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("cn.abel.action.broadcast");
			percentReceiver = new MyBroadcastReciver();
			context.registerReceiver(percentReceiver, intentFilter);
		}

		if (smallWindow != null) {

			// The views are looked up again on every call, so they always belong to the current
			// small window.
			percentView = (TextView) smallWindow.findViewById(R.id.percent);
			mRoundProgressBar = (RoundProgressBar) smallWindow
					.findViewById(R.id.smallfloat_progress);
			tv_hit = (TextView) smallWindow.findViewById(R.id.tv_hit);
			tv_hit_left = (TextView) smallWindow.findViewById(R.id.tv_hit_left);

			// A nonzero code from the broadcast freezes the display until a broadcast carrying 0,
			// or no extra, arrives.
			if (author == 0) {

				// Every call recomputes the percentage, so the texts and the ring can show
				// different values if memory changes between calls.
				percentView
						.setText(getUsedPercentValue(context) + "");
				tv_hit.setText(getUsedPercentValue(context) + "");
				tv_hit_left.setText(getUsedPercentValue(context) + "");

				mRoundProgressBar.setProgress(getUsedPercentValue(context));

				// Past the stored small-view time, the first colour pair and the
				// float_black_nolight background are used; before it, the second pair and
				// float_black_light. Within each pair, usage above 60 percent takes the first
				// colour.
				if (System.currentTimeMillis() > SharedPreferencesConfig
						.GetSmallViewTime(context)) {

					if (getUsedPercentValue(context) > 60) {
						mRoundProgressBar.setCricleProgressColor(
								Color.parseColor("#7FFED800"));
					} else {
						mRoundProgressBar.setCricleProgressColor(
								Color.parseColor("#55B974"));

					}

					percentView.setTextColor(Color.parseColor("#7Fffffff"));
					FloatWindowSmallView.smallWindowLayout
							.setBackgroundResource(R.drawable.float_black_nolight);
				} else {

					if (getUsedPercentValue(context) > 60) {
						mRoundProgressBar.setCricleProgressColor(
								Color.parseColor("#FED800"));
					} else {
						mRoundProgressBar.setCricleProgressColor(
								Color.parseColor("#82e33d"));

					}
					percentView.setTextColor(Color.parseColor("#ffffff"));

					FloatWindowSmallView.smallWindowLayout
							.setBackgroundResource(R.drawable.float_black_light);
				}

			}

		}

	}

	/**
	 * 用于广播
	 * 
	 */
	private static class MyBroadcastReciver extends BroadcastReceiver {

		/**
		 * Only the action registered in updateUsedPercent is handled; the qingli extra becomes the
		 * new code, or 0 when it is absent.
		 */
		public void onReceive(Context context, Intent intent) {

			if (intent.getAction().equals("cn.abel.action.broadcast")) {
				author = intent.getIntExtra("qingli", 0);
				System.out.println("author==>" + author);

			}

		}

	}

	/**
	 * 小悬浮窗是否显示在屏幕上。
	 * 
	 * @return 小悬浮窗显示在桌面上返回true，没有的话返回false。
	 */
	public static boolean isWindowShowing() {
		return smallWindow != null;
	}

	/**
	 * A hit needs the small window to lie strictly inside the launcher horizontally while reaching
	 * past it at both top and bottom. With the launcher at x 400..600 and y 800..1000, a small
	 * window at x 450..550 and y 780..1030 counts as a hit. Any exception, such as either params
	 * still being null, gives false.
	 */
	public static boolean isReadyToLaunch(Context context) {
		try {
			if (smallWindowParams.x > MyWindowManager.launcherParams.x
					&& smallWindowParams.x
							+ smallWindowParams.width < launcherParams.x
									+ launcherParams.width
					&& smallWindowParams.y < launcherParams.y
					&& smallWindowParams.y
							+ smallWindowParams.height > launcherParams.y
									+ launcherParams.height) {
				Vibrator vibrator = (Vibrator) context
						.getSystemService(Context.VIBRATOR_SERVICE);
				long[] pattern = { 100, 400, 100, 400 };
				// Vibrates once for 200 ms and marks the launch flag before reporting the hit.
				vibrator.vibrate(200);
				islaunch = true;

				return true;

			} else {
				return false;
			}

		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 如果WindowManager还未创建，则创建一个新的WindowManager返回。否则返回当前已创建的WindowManager。
	 * 
	 * @param context
	 *            必须为应用程序的Context.
	 * @return WindowManager的实例，用于控制在屏幕上添加或移除悬浮窗。
	 */
	private static WindowManager getWindowManager(Context context) {
		// Cached from whatever context the first call passes and reused for every later call.
		if (mWindowManager == null) {
			mWindowManager = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
		}
		return mWindowManager;
	}

	/**
	 * 如果ActivityManager还未创建，则创建一个新的ActivityManager返回。否则返回当前已创建的ActivityManager。
	 * 
	 * @param context
	 *            可传入应用程序上下文。
	 * @return ActivityManager的实例，用于获取手机可用内存。
	 */
	private static ActivityManager getActivityManager(Context context) {
		if (mActivityManager == null) {
			mActivityManager = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
		}
		return mActivityManager;
	}

	/**
	 * 计算已使用内存的百分比，并返回。
	 * 
	 * @param context
	 *            可传入应用程序上下文。
	 * @return 已使用内存的百分比，读取失败时返回0。
	 */
	public static int getUsedPercentValue(Context context) {
		// The total is taken from the same MemoryInfo as the available memory (on a device it is
		// MemTotal of /proc/meminfo), so both figures describe the same host.
		try {
			ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
			getActivityManager(context).getMemoryInfo(mi);
			long totalMemorySize = mi.totalMem / 1024;

			long availableSize = getAvailableMemory(context) / 1024;

			// Used share, truncated toward zero: a total of 4,000,000 KB with 1,000,000 KB
			// available gives 3,000,000 / 4,000,000 * 100 = 75.
			int percent = (int) ((float) (totalMemorySize - availableSize)
					/ totalMemorySize * 100);

			// Before the stored memory time, the figure is lowered by 20 points when the result
			// stays positive, so 75 becomes 55. A value of 20 stays 20 because 20 - 20 is not
			// above 0, and 15 stays 15.
			if (System.currentTimeMillis() > SharedPreferencesConfig
					.GetMemoryTime(context)) {

				return percent;

			} else {

				if ((percent) - 20 > 0) {

					percent = percent - 20;
					return percent;
				}

				return percent;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * 获取当前可用内存，返回数据以字节为单位。
	 * 
	 * @param context
	 *            可传入应用程序上下文。
	 * @return 当前可用内存。
	 */
	private static long getAvailableMemory(Context context) {
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		getActivityManager(context).getMemoryInfo(mi);
		return mi.availMem;
	}

}
