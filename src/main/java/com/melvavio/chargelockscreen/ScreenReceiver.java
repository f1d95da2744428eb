/*
 * Reacts to screen-on, screen-off and battery-changed broadcasts. Battery broadcasts cache level
 * and status in fields, and the screen events use that cached status to decide whether to start
 * ChargeLockScreenActivity. Each launch also depends on the charge-lock setting and a stored time
 * in SharedPreferencesConfig. Screen-off additionally opens WjjActivityTwo, at most once per three
 * hours, by pushing a stored deadline forward.
 */
package com.melvavio.chargelockscreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BatteryManager;

import com.garnorio.material.demo.activity.WjjActivityTwo;
import com.melvavio.utils.SharedPreferencesConfig;

public class ScreenReceiver extends BroadcastReceiver {
	/**
	 * status stays 0 until this instance sees a battery broadcast. 0 matches neither charging nor
	 * full, so no lock screen starts before then.
	 */
	private int level, status;
	private boolean isAlive;
	private SharedPreferences userInfo2;
	private Context mContext;

	@Override
	public void onReceive(Context context, Intent intent) {
		userInfo2 = context.getSharedPreferences("showbar", Context.MODE_PRIVATE);
		mContext = context;
		String action = intent.getAction();
		if (action.equals(Intent.ACTION_SCREEN_ON)) {
			// Screen-on checks for charging only, while screen-off below also accepts a full
			// battery.
			if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
				isAlive = userInfo2.getBoolean("isAlive", false);
				// A true flag means ChargeLockScreenActivity is already showing, so no second
				// launch happens.
				if (isAlive == false) {
					if (SharedPreferencesConfig
							.GetChargeScreenLockON(mContext)) {
						long screenLockTime = SharedPreferencesConfig
								.GetScreenLock(mContext);
						// The lock screen stays held back until the current time passes the stored
						// lock time.
						if (System.currentTimeMillis() > screenLockTime) {
							Intent zdLockIntent = new Intent(context,
									ChargeLockScreenActivity.class);// 启动锁屏
							// NEW_TASK is required to start an activity from a receiver's
							// non-activity context.
							zdLockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							zdLockIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							mContext.startActivity(zdLockIntent);
						}
					}
				}
			}
		}

		if (action.equals(Intent.ACTION_SCREEN_OFF)) {
			try {
				if (System.currentTimeMillis() > SharedPreferencesConfig
						.GetScreenOffTime(mContext)) {
					SharedPreferencesConfig.SetScreenOffTime(mContext,
							System.currentTimeMillis() + 3 * 60 * 60 * 1000);
					Intent locksrceeni = new Intent(mContext,
							WjjActivityTwo.class);
					locksrceeni.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(locksrceeni);
				}
			} catch (Exception e) {
			}
			if (status == BatteryManager.BATTERY_STATUS_CHARGING
					|| status == BatteryManager.BATTERY_STATUS_FULL) {
				if (SharedPreferencesConfig.GetChargeScreenLockON(mContext)) {
					long screenLockTime = SharedPreferencesConfig
							.GetScreenLock(mContext);
					if (System.currentTimeMillis() > screenLockTime) {
						Intent zdLockIntent = new Intent(context,
								ChargeLockScreenActivity.class);// 启动锁屏
						zdLockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						zdLockIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						mContext.startActivity(zdLockIntent);
					}
				}
			}
		}

		if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
			level = intent.getIntExtra("level", 0);// 获得当前电量
			// A missing status extra defaults to 1, which is BATTERY_STATUS_UNKNOWN.
			status = intent.getIntExtra("status", 1);
		}
	}

}
