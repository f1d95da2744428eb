/*
 * Runs as a background service that watches battery level, temperature, memory and storage, and
 * posts custom status-bar notifications whose taps come back into the service as broadcasts.
 * onCreate starts a thread that records non-system apps into an uninstall database. It then
 * registers receivers for battery and power events and for the service's own notification actions,
 * and starts a 10-second timer that drives the memory and storage checks through the main-thread
 * handler. Each check compares a reading with a threshold and a time from SharedPreferencesConfig,
 * and stores a future time there before building its notification. Every notification uses id 666,
 * so a newer one replaces an older one.
 */
package com.pribelio.supercleanmaster.service;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RemoteViews;

import com.welririo.cleanmaster.R;
import com.example.unstall.Info;
import com.garnorio.material.demo.activity.CPUCoolerActivity;
import com.garnorio.material.demo.activity.JunkActivity;
import com.garnorio.material.demo.activity.PhoneBoostActivity;
import com.garnorio.material.demo.activity.WjjActivity;
import com.umeng.analytics.MobclickAgent;
import com.melvavio.applock.InPutPassWordActivity;
import com.melvavio.applock.SetPassWordActivity;
import com.melvavio.utils.PhoneVersion;
import com.melvavio.utils.SharedPreferencesConfig;
import com.ixmelia.db.TypeDbUtilsUninstall;
import com.ixmelia.dialog.ChargeDialog;
import com.ixmelia.liuliang.SaveBatteryActivity;
import com.ixmelia.wenjian.GetBroadcast;
import com.pribelio.supercleanmaster.widget.circleprogress.AppUtil;
import com.pribelio.supercleanmaster.widget.circleprogress.SDCardInfo;
import com.pribelio.supercleanmaster.widget.circleprogress.StorageUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

//分管干这些东西的后台服务
public class ChargeService extends Service {

	/**
	 * Overlay dialog built in onCreate on the application context; its two buttons are handled by
	 * itemsOnClick.
	 */
	ChargeDialog dialog;
	/**
	 * Custom broadcast actions: each is wrapped in a notification's PendingIntent and also
	 * registered for onClickReceiver in onCreate, so a tap lands back in this service.
	 */
	public final static String TEMP = "temp";
	public final static String CHARGE = "charge";
	public final static String BATTERY = "battery";
	public final static String JUNK = "junk";
	public final static String BOOSTPHONE = "boostphone";

	/**
	 * Raw battery level from the last ACTION_BATTERY_CHANGED, not a percentage;
	 * onBatteryInfoReceiver converts it using the scale.
	 */
	private int intLevels;

	private NotificationManager mNotificationManagerboost;
	private NotificationManager mNotificationManager;
	private NotificationManager nm_charge;
	AlarmManager mAlarmManager = null;
	PendingIntent mPendingIntent = null;

	private NotificationManager mNotifboost;
	/**
	 * Only ever incremented, so JunkNotification posts the memory notification at most once per
	 * service instance.
	 */
	private int boostcunchu = 0;
	private NotificationManager mNotifjunk;
	/**
	 * Used-storage percentage from the latest JunkNotification run.
	 */
	private double percentStore;
	private int cunchu = 0;
	/**
	 * Battery-notification icon candidates: infos3 holds non-system apps minus two hard-coded
	 * package names, and infos4 holds those that isBackground also accepts.
	 */
	private List<Info> infos3 = new ArrayList<Info>();
	private List<Info> infos4 = new ArrayList<Info>();
	/**
	 * Memory-notification icon candidates, filled the same way: infos1 holds every eligible app
	 * and infos2 those that isBackground accepts.
	 */
	private List<Info> infos1 = new ArrayList<Info>();
	private List<Info> infos2 = new ArrayList<Info>();

	/**
	 * Created with the no-argument constructor while the service is built on the main thread, so
	 * message 100 sent from the Timer thread runs JunkNotification on the main thread.
	 */
	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 100:// 减少内存

				JunkNotification();

				break;
			}
		};

	};
	/**
	 * Created in onCreate before the scanning thread starts, so the thread always finds it set.
	 */
	private TypeDbUtilsUninstall dbUtils = null;
	/**
	 * Non-system apps collected by the onCreate scanning thread; cleared at the start of each
	 * scan.
	 */
	private List<Info> infos = new ArrayList<Info>();

	/**
	 * The cancel button only dismisses. The ok button opens SaveBatteryActivity and then
	 * dismisses, and needs FLAG_ACTIVITY_NEW_TASK because the start comes from a non-activity
	 * context.
	 */
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.cbtn_no:
				dialog.dismiss();
				break;
			case R.id.cbtn_ok:
				Intent ii = new Intent(getApplicationContext(),
						SaveBatteryActivity.class);
				ii.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(ii);
				dialog.dismiss();
				break;
			default:
				break;
			}
		}
	};

	@Override
	public IBinder onBind(Intent arg0) {
		// Started service only; returning null means no client can bind.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// A notification outlives a process restart, so a tap may come before any notify()
		mNotificationManager = nm_charge = mNotificationManagerboost = mNotifboost = mNotifjunk = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		if (dbUtils == null) {
			dbUtils = new TypeDbUtilsUninstall(getApplicationContext());
		}
		// Label lookup, icon loading, PNG encoding and a database insert run for each app, so the
		// scan is kept off the service's main thread.
		new Thread() {

			@Override
			public void run() {
				infos.clear();
				PackageManager pm = ChargeService.this
						.getApplicationContext().getPackageManager();
				List<ApplicationInfo> ai = pm.getInstalledApplications(8192);
				for (int i = 0; i < ai.size(); i++) {
					ApplicationInfo info = ai.get(i);
					// Apps with FLAG_SYSTEM set are skipped; only the others get a list entry and
					// a database row.
					if ((ai.get(i).flags & ApplicationInfo.FLAG_SYSTEM) != 0) {

					} else {
						Info info1 = new Info();
						info1.setName(pm.getApplicationLabel(ai.get(i))
								.toString());
						info1.setIcon(ai.get(i).loadIcon(pm));
						info1.setPackagename(ai.get(i).packageName);

						infos.add(info1);

						String apkName = pm.getApplicationLabel(ai.get(i))
								.toString();
						Drawable icondrawable = ai.get(i).loadIcon(pm);
						// The database stores the icon as text, so it goes Drawable to Bitmap to
						// Base64 PNG string.
						Bitmap bitmap = drawable2Bitmap(icondrawable);
						String icon = bitmaptoString(bitmap);
						String apkDownPath = "uninstall";

						PackageInfo pI = null;
						// If the package is gone by the time of this lookup, NameNotFoundException
						// leaves pI null; the app stays in infos but gets no database row.
						try {
							pI = ChargeService.this
									.getApplicationContext()
									.getPackageManager()
									.getPackageInfo(ai.get(i).packageName, 0);
						} catch (NameNotFoundException e) {
							e.printStackTrace();
						}
						if (pI != null) {
							String Version = String.valueOf(pI.versionName);

							long fileSizeKB = new File(
									pI.applicationInfo.publicSourceDir)
									.length() / 1024;
							// Converts KB to MB and truncates to two decimals: 1600 KB gives
							// 1.5625, then 156.25, then 156, then 1.56, shown as "1.56MB". Below
							// 1024 KB the raw count is used, e.g. "900KB".
							float lastSize = (float) ((int) (((double) fileSizeKB / (double) 1024) * 100) / 100.0);
							String Size;
							if (fileSizeKB >= 1024) {
								Size = lastSize + "MB";
							} else {
								Size = fileSizeKB + "KB";
							}

							dbUtils.insertApk(ai.get(i).packageName, apkName,
									apkDownPath, icon, Size, Version);
						}

					}
				}
			}
		}.start();

		// The task first runs after 10 s and then every 10 s on the Timer's own thread; it only
		// posts message 100, so the checks run on the handler's thread.
		Timer timer = new Timer();
		TimerTask task = new TimerTask() {

			@Override
			public void run() {
				handler.sendEmptyMessage(100);
			}
		};
		timer.schedule(task, 10 * 1000, 10 * 1000);

		// ACTION_BATTERY_CHANGED is sticky, so registering delivers the current battery state at
		// once and onBatteryInfoReceiver runs right away.
		registerReceiver(mBatInfoReceiver, new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED));
		IntentFilter filterchong = new IntentFilter();
		filterchong.addAction(Intent.ACTION_POWER_CONNECTED);
		filterchong.addAction(Intent.ACTION_BATTERY_CHANGED);
		// ChargeReceiver also receives ACTION_BATTERY_CHANGED for its temperature check,
		// separately from mBatInfoReceiver.
		registerReceiver(ChargeReceiver, filterchong);
		dialog = new ChargeDialog(getApplicationContext(), R.style.CustomDialog4,
				itemsOnClick);
		// A dialog on the application context has no activity window token, so it is given a
		// system window type to be shown at all.
		dialog.getWindow().setType(
				(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT));
		dialog.setCanceledOnTouchOutside(true);
		// These actions match the Intents inside the notifications' PendingIntents; without this
		// registration, taps on the notifications reach no receiver here.
		IntentFilter filter = new IntentFilter();
		filter.addAction(CHARGE);
		filter.addAction(BATTERY);
		filter.addAction(JUNK);
		filter.addAction(BOOSTPHONE);
		filter.addAction(TEMP);
		filter.addAction("notilock");
		registerReceiver(onClickReceiver, filter);
	}

	/**
	 * 将Bitmap转换为String
	 * 
	 * @param bitmap
	 * @return Base64编码的PNG字符串
	 */
	public static String bitmaptoString(Bitmap bitmap) {
		// 将Bitmap转换成字符串
		String string = null;
		ByteArrayOutputStream bStream = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value does not change the output; Base64.DEFAULT inserts
		// line breaks into the encoded text.
		bitmap.compress(CompressFormat.PNG, 100, bStream);
		byte[] bytes = bStream.toByteArray();
		string = Base64.encodeToString(bytes, Base64.DEFAULT);
		return string;
	}

	/**
	 * Reuses the drawable's own bitmap when it is a BitmapDrawable. Otherwise it draws the
	 * drawable into a new bitmap of its intrinsic size, using ARGB_8888 when the drawable has any
	 * transparency and RGB_565 when it is opaque.
	 */
	private Bitmap drawable2Bitmap(Drawable drawable) {
		Bitmap bitmap = null;
		if (drawable instanceof BitmapDrawable) {
			BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
			bitmap = bitmapDrawable.getBitmap();
		} else {
			bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight(),
					drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
							: Bitmap.Config.RGB_565);
			Canvas canvas = new Canvas(bitmap);
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight());
			drawable.draw(canvas);
		}
		return bitmap;
	}

	/**
	 * Handles two events. Power connection may open WjjActivity and post the charge notification.
	 * A battery change may post the cooler notification.
	 */
	private BroadcastReceiver ChargeReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			if (intent.getAction().equals(Intent.ACTION_POWER_CONNECTED)) {
				// 插入充电器
				if (System.currentTimeMillis() > SharedPreferencesConfig
						.GetChargeWjjTime(context)) {
					// Stores now plus 12 h before launching, so a later plug-in within that window
					// skips the activity.
					SharedPreferencesConfig.SetChargeWjjTime(context,
							System.currentTimeMillis() + 12 * 60 * 60 * 1000);
					Intent wjjintent = new Intent(context, WjjActivity.class);
					wjjintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(wjjintent);
				}
				// The charge notification needs GetCharge to be 0 and the stored time to have
				// passed; that time is moved 24 h ahead before posting.
				if (SharedPreferencesConfig.GetCharge(context) == 0
						&& System.currentTimeMillis() > SharedPreferencesConfig
								.GetChongDianTime(getApplicationContext())) {
					SharedPreferencesConfig.SetChongDianTime(
							getApplicationContext(),
							System.currentTimeMillis() + 24 * 60 * 60 * 1000);
					MobclickAgent.onEvent(getApplicationContext(),
							"nt_charge_show_oldbottom");
					String ns = Context.NOTIFICATION_SERVICE;
					nm_charge = (NotificationManager) getSystemService(ns);
					int icon = R.drawable.notidianliang;
					CharSequence tickerText = getResources().getString(
							R.string.boostctf);
					long when = System.currentTimeMillis();
					Notification n = new Notification(icon, tickerText, when);
					// Tapping sends the CHARGE broadcast to onClickReceiver. Request code 0 with
					// flags 0 lets an existing PendingIntent for the same action be reused.
					Intent buttoncharge_tv = new Intent(CHARGE);
					PendingIntent pendchargeIntent = PendingIntent.getBroadcast(
							getApplicationContext(), 0, buttoncharge_tv, 0);
					RemoteViews rvcharge = new RemoteViews(getPackageName(),
							R.layout.noti_charge);
					rvcharge.setOnClickPendingIntent(R.id.noti_tv_charge,
							pendchargeIntent);
					n.contentView = rvcharge;
					// Id 666 is shared by every notification here, so this replaces whichever one
					// is showing.
					nm_charge.notify(666, n);
				}

			}

			if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
				// 电量改变的广播
				int current = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);// 获得当前温度
				// EXTRA_TEMPERATURE is in tenths of a degree Celsius, and integer division
				// truncates: 372 becomes 37 and passes the > 35 test, while 359 becomes 35 and
				// does not. A missing extra reads as 0 and never triggers.
				int tem = current / 10;// 获得手机摄氏度

				if (tem > 35
						&& System.currentTimeMillis() > SharedPreferencesConfig
								.GetCoolerPushTime(getApplicationContext())) { // 定制温度
					// , 需重新定义
					SharedPreferencesConfig.SetCoolerPushTime(
							getApplicationContext(),
							System.currentTimeMillis() + 12 * 60 * 60 * 1000);
					MobclickAgent.onEvent(getApplicationContext(),
							"cpucooler_show");
					String ns = Context.NOTIFICATION_SERVICE;
					mNotificationManager = (NotificationManager) getSystemService(ns);
					int icon = R.drawable.noti_coolericon;
					CharSequence tickerText = getResources().getString(
							R.string.ctii);
					long when = System.currentTimeMillis();
					Notification notification = new Notification(icon,
							tickerText, when);
					Intent tempi = new Intent(TEMP);
					PendingIntent pending_temp = PendingIntent.getBroadcast(
							getApplicationContext(), 0, tempi, 0);
					RemoteViews rv = new RemoteViews(getPackageName(),
							R.layout.noti_cooler);
					rv.setOnClickPendingIntent(R.id.noti_tv_cpu, pending_temp);
					notification.contentView = rv;
					mNotificationManager.notify(666, notification);
				}

			}
		}
	};

	/**
	 * 点击跳转的intent都在这里
	 */
	BroadcastReceiver onClickReceiver = new BroadcastReceiver() {

		// Dispatches on the action. Each branch opens its screen in a new task, collapses the
		// shade and cancels id 666; only the permission branches leave the notification in place.
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(TEMP)) {// 定制温度点击
				MobclickAgent.onEvent(getApplicationContext(),
						"cpucooler_click");
				if (Build.VERSION.SDK_INT > 20) {// 如果版本号大于20，许可操作
					// When usage access is still needed, the usage-access settings screen opens
					// instead, and the notification is neither cancelled nor the shade collapsed.
					if (PhoneVersion
							.needPermissionForBlocking(getApplicationContext())) {// 判断是否有许可

						Intent intentcool = new Intent(
								"android.settings.USAGE_ACCESS_SETTINGS");

						intentcool.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

						ChargeService.this.startActivity(intentcool);

					} else {
						Intent tt = new Intent(getApplicationContext(),
								CPUCoolerActivity.class);
						tt.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						ChargeService.this.startActivity(tt);
						collapseStatusBar(getApplicationContext());
						mNotificationManager.cancel(666);
					}
				} else {// 如果版本号不大于20， 则直接进入
					Intent tt = new Intent(getApplicationContext(),
							CPUCoolerActivity.class);
					tt.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					ChargeService.this.startActivity(tt);
					collapseStatusBar(getApplicationContext());
					mNotificationManager.cancel(666);
				}

			}

			else if (intent.getAction().equals(CHARGE)) {// 充电点击
				MobclickAgent.onEvent(getApplicationContext(),
						"nt_charge_click_oldbottom");
				Intent intent1 = new Intent(getApplicationContext(),
						SaveBatteryActivity.class);
				intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// CHARGE and BATTERY both open SaveBatteryActivity with the same extra, so this
				// extra alone does not tell the activity which notification was tapped.
				intent1.putExtra("chargenofi", true);
				ChargeService.this.startActivity(intent1);
				collapseStatusBar(getApplicationContext());
				nm_charge.cancel(666);
			}

			else if (intent.getAction().equals(BATTERY)) {// 电池点击
				MobclickAgent.onEvent(getApplicationContext(),
						"nt_battery_click_oldbottom");
				Intent intent1 = new Intent(getApplicationContext(),
						SaveBatteryActivity.class);
				intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent1.putExtra("chargenofi", true);
				ChargeService.this.startActivity(intent1);
				collapseStatusBar(getApplicationContext());
				mNotificationManagerboost.cancel(666);
			}

			else if (intent.getAction().equals(JUNK)) {// 垃圾点击
				MobclickAgent.onEvent(getApplicationContext(),
						"nt_junk_click_oldbottom");
				// Android 5.0 and later need usage access
				if (Build.VERSION.SDK_INT > 20) {

					// Any exception thrown by the permission check falls back to opening
					// JunkActivity directly.
					try {

						if (PhoneVersion.needPermissionForBlocking(context)) {
							Intent inten = new Intent(
									"android.settings.USAGE_ACCESS_SETTINGS");
							inten.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(inten);
						} else {
							Intent intent1 = new Intent(getApplicationContext(),
									JunkActivity.class);
							intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							ChargeService.this.startActivity(intent1);
							collapseStatusBar(getApplicationContext());
							mNotifjunk.cancel(666);
						}
					} catch (Exception e) {
						Intent intent1 = new Intent(getApplicationContext(),
								JunkActivity.class);
						intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						ChargeService.this.startActivity(intent1);
						collapseStatusBar(getApplicationContext());
						mNotifjunk.cancel(666);
					}
				} else {
					Intent intent1 = new Intent(getApplicationContext(),
							JunkActivity.class);
					intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					ChargeService.this.startActivity(intent1);
					collapseStatusBar(getApplicationContext());
					mNotifjunk.cancel(666);
				}
			}

			else if (intent.getAction().equals(BOOSTPHONE)) {// 手机加速点击
				MobclickAgent.onEvent(getApplicationContext(),
						"nt_phone_click_oldbottom");
				// Android 5.0 and later need usage access
				if (Build.VERSION.SDK_INT > 20) {
					// Same fallback as JUNK: an exception from the permission check opens
					// PhoneBoostActivity directly.
					try {
						if (PhoneVersion.needPermissionForBlocking(context)) {

							Intent inten = new Intent(
									"android.settings.USAGE_ACCESS_SETTINGS");
							inten.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(inten);

						} else {
							Intent intent1 = new Intent(getApplicationContext(),
									PhoneBoostActivity.class);
							intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							ChargeService.this.startActivity(intent1);
							collapseStatusBar(getApplicationContext());
							mNotifboost.cancel(666);
						}
					} catch (Exception e) {
						Intent intent1 = new Intent(getApplicationContext(),
								PhoneBoostActivity.class);
						intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						ChargeService.this.startActivity(intent1);
						collapseStatusBar(getApplicationContext());
						mNotifboost.cancel(666);
					}
				} else {
					// Below SDK 21 there is no permission step; any exception here is swallowed
					// without a fallback.
					try {
						Intent intent1 = new Intent(getApplicationContext(),
								PhoneBoostActivity.class);
						intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						ChargeService.this.startActivity(intent1);
						collapseStatusBar(getApplicationContext());
						if (mNotifboost != null) {
							mNotifboost.cancel(666);
						}
					} catch (Exception e) {

					}

				}
			}

			else if (intent.getAction().equals("notilock")) {// 软件锁
				// setClass fixes the target component, so ACTION_VIEW does not select which
				// activity opens.
				Intent liii = new Intent(Intent.ACTION_VIEW);
				String password = SharedPreferencesConfig
						.GetPassWord(context);
				if (TextUtils.isEmpty(password)) {
					/* 为空（没设置过密码），就跳转到 设置密码页面 */
					liii.setClass(context, SetPassWordActivity.class);

				} else {
					/* 不为空，就跳转到 输入密码页面 */
					liii.setClass(context, InPutPassWordActivity.class);

				}
				liii.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(liii);
				collapseStatusBar(context);
				((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(666);

			}

		}
	};

	/**
	 * Posts the low-battery notification when the percentage is at or below the GetRemaining
	 * threshold, the showbar_battery switch is 0, and the GetBeforeCharge time has passed.
	 */
	public void onBatteryInfoReceiver(int intLevel, int intScale) {
		// Integer percentage: level 9 with scale 20 gives 900 / 20 = 45.
		int power = intLevel * 100 / intScale;
		SharedPreferences userInfo2 = getSharedPreferences("showbar_battery",
				0);
		int show = userInfo2.getInt("show_battery", 0);

		long hours;
		// Delay chosen by threshold: 20 gives 2 h, 30 gives 3 h and 40 gives 4 h. Any other value
		// gives 2 h, e.g. 25.
		if (SharedPreferencesConfig.GetRemaining(getApplicationContext()) == 20) { // 定制电量
																					// ,
																					// 需重新定义
			hours = 2 * 60 * 60 * 1000;
		} else if (SharedPreferencesConfig
				.GetRemaining(getApplicationContext()) == 30) {
			hours = 3 * 60 * 60 * 1000;
		} else if (SharedPreferencesConfig
				.GetRemaining(getApplicationContext()) == 40) {
			hours = 4 * 60 * 60 * 1000;
		} else
			hours = 2 * 60 * 60 * 1000;

		PackageManager pm = getPackageManager();
		// The app list is fetched on every battery broadcast, whether or not the notification is
		// posted.
		List<ApplicationInfo> ai = pm.getInstalledApplications(8192);
		if (power <= SharedPreferencesConfig
				.GetRemaining(getApplicationContext())
				&& show == 0
				&& System.currentTimeMillis() > SharedPreferencesConfig
						.GetBeforeCharge(getApplicationContext())) {

			// Stores now plus the chosen delay through SetCharge before building the notification.
			SharedPreferencesConfig.SetCharge(getApplicationContext(),
					System.currentTimeMillis() + (hours));
			MobclickAgent.onEvent(getApplicationContext(),
					"nt_battery_show_oldbottom");
			String ns = Context.NOTIFICATION_SERVICE;
			mNotificationManagerboost = (NotificationManager) getSystemService(ns);
			int icon = R.drawable.notidianliang;
			CharSequence tickerText = getResources().getString(R.string.tbil);
			long when = System.currentTimeMillis();
			Notification notification = new Notification(icon, tickerText, when);

			infos3.clear();
			infos4.clear();
			for (int i = 0; i < ai.size(); i++) {
				ApplicationInfo info = ai.get(i);
				if ((ai.get(i).flags & ApplicationInfo.FLAG_SYSTEM) != 0) {

				} else {
					Info info2 = new Info();
					info2.setName(pm.getApplicationLabel(ai.get(i)).toString());
					info2.setIcon(ai.get(i).loadIcon(pm));
					info2.setPackagename(ai.get(i).packageName);
					// Two hard-coded package names are kept out of both icon lists.
					if (!"com.welririo.cleanmaster".equals(ai.get(i).packageName)
							&& !"com.aio.downloader".equals(ai.get(i)
									.packageName)) {
						infos3.add(info2);
					}
					// isBackground reads the running-process list again for each app, so this loop
					// makes one process query per non-system app.
					if (isBackground(getApplicationContext(),
							ai.get(i).packageName)
							&& !"com.welririo.cleanmaster"
									.equals(ai.get(i).packageName)
							&& !"com.aio.downloader".equals(ai.get(i)
									.packageName)) {
						infos4.add(info2);
					}
				}
			}

			RemoteViews rv = new RemoteViews(getApplicationContext()
					.getPackageName(), R.layout.noti_dianliang);
			// Html.fromHtml makes the percentage red; setTextViewText takes the styled
			// CharSequence it returns.
			rv.setTextViewText(R.id.dl_title, Html.fromHtml("<font color='#F11313'>" + power + "%</font> Remaining!Power draining apps!!"));
			// Prefers apps that isBackground accepts, and falls back to the first three eligible
			// apps. With fewer than three in both lists, the image views keep the layout's
			// defaults.
			if (infos4.size() >= 3) {
				rv.setImageViewBitmap(R.id.dl_iv1,
						drawableToBitmap(infos4.get(0).getIcon()));
				rv.setImageViewBitmap(R.id.dl_iv2,
						drawableToBitmap(infos4.get(1).getIcon()));
				rv.setImageViewBitmap(R.id.dl_iv3,
						drawableToBitmap(infos4.get(2).getIcon()));

			} else if (infos3.size() >= 3) {
				rv.setImageViewBitmap(R.id.dl_iv1,
						drawableToBitmap(infos3.get(0).getIcon()));
				rv.setImageViewBitmap(R.id.dl_iv2,
						drawableToBitmap(infos3.get(1).getIcon()));
				rv.setImageViewBitmap(R.id.dl_iv3,
						drawableToBitmap(infos3.get(2).getIcon()));

			}

			// A tap arrives in onClickReceiver as BATTERY, which cancels id 666 through
			// mNotificationManagerboost.
			Intent notificationIntent = new Intent(BATTERY);
			PendingIntent contentIntent = PendingIntent.getBroadcast(
					getApplicationContext(), 0, notificationIntent, 0);
			rv.setOnClickPendingIntent(R.id.noti_tv_dianliang, contentIntent);
			notification.contentView = rv;
			mNotificationManagerboost.notify(666, notification);

		}
	}

	/**
	 * 监听电量变化
	 */
	private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
				int status = intent.getIntExtra("status",
						BatteryManager.BATTERY_STATUS_UNKNOWN);// 状态
				// A missing level reads as 0 and a missing scale as 100, so absent extras count as
				// 0%, which meets any threshold of 0 or more.
				intLevels = intent.getIntExtra("level", 0);// 当前电量
				int intScale = intent.getIntExtra("scale", 100);// 总电量
				onBatteryInfoReceiver(intLevels, intScale);// 当前电量百分比
			}
		}

	};

	/**
	 * Always draws into a new bitmap of the drawable's intrinsic size, ARGB_8888 unless opaque. A
	 * drawable with no intrinsic size reports -1, and createBitmap rejects that with
	 * IllegalArgumentException.
	 */
	public static Bitmap drawableToBitmap(Drawable drawable) // drawable转换成bitmap
	{
		Bitmap bitmap = Bitmap
				.createBitmap(
						drawable.getIntrinsicWidth(),
						drawable.getIntrinsicHeight(),
						drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
								: Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight());
		drawable.draw(canvas);
		return bitmap;
	}

	/**
	 * Returns true only when a running process named exactly like the package has importance at or
	 * below IMPORTANCE_BACKGROUND (lower numbers are more important). No such process, or an
	 * importance above that value, gives false. Only the first matching process is checked.
	 */
	public static boolean isBackground(Context context, String ippid) {
		boolean bgflag = false;
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
		for (RunningAppProcessInfo appProcess : appProcesses) {
			if (appProcess.processName.equals(ippid)) {
				if (appProcess.importance > RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
					Log.e("后台", appProcess.processName);
				} else {
					Log.e("前台", appProcess.processName);
					bgflag = true;
				}
				break;
			}
		}
		return bgflag;
	}

	/**
	 * Called every 10 s from the handler. It runs the memory check first and then the storage
	 * check, and each can post its own notification under id 666.
	 */
	private void JunkNotification() {
		// 加速内存
		long mSysAvailMemory = AppUtil.getAvailMemory(this);
		long mSysTotalMemory = AppUtil.getTotalMemory(this);
		// A negative total from getTotalMemory switches to getTotalMemory2.
		if (mSysTotalMemory < 0) {
			mSysTotalMemory = AppUtil.getTotalMemory2(this);
		}
		// Used memory as a percentage: total 4000 and available 1000 give 3000 / 4000 * 100 =
		// 75.0, cast to 75 before the GetMem comparison.
		double nowj = (double) (mSysTotalMemory - mSysAvailMemory)
				/ (double) mSysTotalMemory * 100;

		SharedPreferences InfoNeicun = getSharedPreferences("showbar_neicun", MODE_PRIVATE);
		int kg = InfoNeicun.getInt("show_neicun", 0);
		// Four gates: usage above GetMem, the showbar_neicun switch at 0, no memory notification
		// yet in this instance, and the GetNCTime time passed.
		if ((int) nowj > SharedPreferencesConfig.GetMem(getApplicationContext())
				&& kg == 0
				&& boostcunchu == 0
				&& System.currentTimeMillis() > SharedPreferencesConfig
						.GetNCTime(getApplicationContext())) {
			// Moves the next allowed time 2 h ahead before posting.
			SharedPreferencesConfig.SetNCTime(getApplicationContext(),
					System.currentTimeMillis() + 2 * 60 * 60 * 1000);
			MobclickAgent.onEvent(getApplicationContext(),
					"nt_phone_show_oldbottom");
			boostcunchu++;
			PackageManager pm = getPackageManager();
			List<ApplicationInfo> ai = pm.getInstalledApplications(8192);
			String sn = Context.NOTIFICATION_SERVICE;
			mNotifboost = (NotificationManager) getSystemService(sn);
			int icon2 = R.drawable.notineicun;
			CharSequence tickerText = getResources().getString(R.string.btiypbo);
			long when = System.currentTimeMillis();
			Notification notification = new Notification(icon2, tickerText,
					when);
			RemoteViews rv = new RemoteViews(getApplicationContext()
					.getPackageName(), R.layout.noti_neicun);
			rv.setTextViewText(R.id.nc_title, (int) nowj
					+ "% " + getResources().getString(R.string.muo));
			infos1.clear();
			infos2.clear();

			for (int i = 0; i < ai.size(); i++) {
				ApplicationInfo info = ai.get(i);
				if ((ai.get(i).flags & ApplicationInfo.FLAG_SYSTEM) != 0) {

				} else {
					Info info2 = new Info();
					info2.setName(pm.getApplicationLabel(ai.get(i)).toString());
					info2.setIcon(ai.get(i).loadIcon(pm));
					info2.setPackagename(ai.get(i).packageName);
					if (isBackground(getApplicationContext(),
							ai.get(i).packageName)
							&& !"com.welririo.cleanmaster"
									.equals(ai.get(i).packageName)
							&& !"com.aio.downloader".equals(ai.get(i)
									.packageName)) {
						infos2.add(info2);
					}

					if (!"com.welririo.cleanmaster".equals(ai.get(i).packageName)
							&& !"com.aio.downloader".equals(ai.get(i)
									.packageName)) {
						infos1.add(info2);
					}
				}
			}

			// Same icon choice as the battery notification: apps that isBackground accepts first,
			// then any eligible app.
			if (infos2.size() >= 3) {
				rv.setImageViewBitmap(R.id.nc_iv1,
						drawableToBitmap(infos2.get(0).getIcon()));
				rv.setImageViewBitmap(R.id.nc_iv2,
						drawableToBitmap(infos2.get(1).getIcon()));
				rv.setImageViewBitmap(R.id.nc_iv3,
						drawableToBitmap(infos2.get(2).getIcon()));

			} else if (infos1.size() >= 3) {
				rv.setImageViewBitmap(R.id.nc_iv1,
						drawableToBitmap(infos1.get(0).getIcon()));
				rv.setImageViewBitmap(R.id.nc_iv2,
						drawableToBitmap(infos1.get(1).getIcon()));
				rv.setImageViewBitmap(R.id.nc_iv3,
						drawableToBitmap(infos1.get(2).getIcon()));

			}

			Intent bost_intent = new Intent(BOOSTPHONE);
			PendingIntent pending_boostintnet = PendingIntent.getBroadcast(
					getApplicationContext(), 0, bost_intent, 0);
			rv.setOnClickPendingIntent(R.id.noti_tv_boost, pending_boostintnet);
			notification.contentView = rv;
			mNotifboost.notify(666, notification);

		}

		// 统计存储空间
		SDCardInfo mSDCardInfo = StorageUtil.getSDCardInfo();
		// The SD card info may be null, and then only the system space is counted; the system info
		// is used in both branches.
		SDCardInfo mSystemInfo = StorageUtil.getSystemSpaceInfo(this);

		long nAvailaBlock;
		long TotalBlocks;

		if (mSDCardInfo != null) {
			nAvailaBlock = mSDCardInfo.free + mSystemInfo.free;
			TotalBlocks = mSDCardInfo.total + mSystemInfo.total;
		} else {
			nAvailaBlock = mSystemInfo.free;
			TotalBlocks = mSystemInfo.total;
		}

		// Used storage as a percentage: total 64 and free 16 give 48 / 64 * 100 = 75.0, in
		// whatever unit SDCardInfo reports.
		percentStore = (double) (TotalBlocks - nAvailaBlock)
				/ (double) TotalBlocks * 100;
		SharedPreferences userInfo2 = getSharedPreferences("showbar_cunchu", MODE_PRIVATE);
		int show_cunchu = userInfo2.getInt("show_cunchu", 0);
		// Next allowed time is now plus GetT days; it is computed on every run but stored only
		// when the notification is posted.
		long ttime = System.currentTimeMillis()
				+ SharedPreferencesConfig.GetT(getApplicationContext()) * 3600 * 1000 * 24;

		// Posts when used storage exceeds GetS, the showbar_cunchu switch is 0, and the GetTAT
		// time has passed. There is no per-instance counter here, so it can repeat after each
		// GetT-day wait.
		if ((int) percentStore > SharedPreferencesConfig.GetS(getApplicationContext())
				&& show_cunchu == 0
				&& SharedPreferencesConfig.GetTAT(getApplicationContext()) < System
						.currentTimeMillis()) {
			SharedPreferencesConfig.SetTAT(getApplicationContext(), ttime);

			String ns = Context.NOTIFICATION_SERVICE;
			mNotifjunk = (NotificationManager) getSystemService(ns);
			int icon = R.drawable.notilaji;
			CharSequence tickerText = getResources().getString(R.string.fsswbf);
			long when = System.currentTimeMillis();
			Notification notification = new Notification(icon, tickerText, when);
			RemoteViews rv = new RemoteViews(getPackageName(),
					R.layout.noti_laji);
			Intent junk_intent = new Intent(JUNK);
			PendingIntent pending_junkintnet = PendingIntent.getBroadcast(
					getApplicationContext(), 0, junk_intent, 0);
			rv.setOnClickPendingIntent(R.id.noti_tv_junk, pending_junkintnet);

			notification.contentView = rv;
			mNotifjunk.notify(666, notification);
			MobclickAgent.onEvent(getApplicationContext(), "nt_junk_show_oldbottom");

		}

	}

	/**
	 * 收起通知栏，通过反射调用隐藏的方法
	 */
	public void collapseStatusBar(Context context) {
		try {
			// Reaches the status bar service by name through reflection. SDK 16 and below use
			// collapse() and later versions use collapsePanels(). Any exception is printed and
			// ignored, so the calling tap handler carries on.
			Object statusBarManager = context.getSystemService("statusbar");
			Method collapse;
			if (Build.VERSION.SDK_INT <= 16) {
				collapse = statusBarManager.getClass().getMethod("collapse");
			} else {
				collapse = statusBarManager.getClass().getMethod(
						"collapsePanels");
			}
			collapse.invoke(statusBarManager);
		} catch (Exception localException) {
			localException.printStackTrace();

		}
	}

}
