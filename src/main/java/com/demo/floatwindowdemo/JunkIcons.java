/*
 * A full-screen overlay view that shows up to six icons of the running apps it receives and, while
 * it is being built, ends background processes on a separate thread. Above API level 20 it kills
 * each package in the list. At level 20 or below it calls clearMemory, but only while the current
 * time has not passed a deadline kept in shared preferences. It then inflates its layout, starts
 * one shared animation on the six icon containers and fills the image slots in list order.
 */
package com.demo.floatwindowdemo;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.welririo.cleanmaster.R;
import com.melvavio.eneity.RuningApp;
import com.melvavio.utils.SharedPreferencesConfig;

import java.util.ArrayList;
import java.util.List;

public class JunkIcons extends LinearLayout {
	/**
	 * 控制的总布局
	 */
	private RelativeLayout icon1;
	private RelativeLayout icon2;
	private RelativeLayout icon3;
	private RelativeLayout icon4;
	private RelativeLayout icon5;
	private RelativeLayout icon6;

	private ImageView iv_icon1;
	private ImageView iv_icon2;
	private ImageView iv_icon3;
	private ImageView iv_icon4;
	private ImageView iv_icon5;
	private ImageView iv_icon6;
	private Animation animation;
	public ActivityManager am;
	private Context contex;
	private List<RuningApp> data;

	/**
	 * The list is used as given and must not be null, since size() is read at once; the kill
	 * thread reads the same list later, so changes made to it meanwhile change which packages are
	 * killed.
	 */
	public JunkIcons(Context context, List<RuningApp> data) {
		super(context);

		contex = context;
		this.data = new ArrayList<RuningApp>();
		this.data = data;

		am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);

		// Above level 20 only the listed packages are targeted; at or below it every running
		// process is scanned instead.
		if (Build.VERSION.SDK_INT > 20) {
			if (this.data.size() > 0) {
				new Thread() {
					public void run() {
						for (int i = 0; i < data.size(); i++) {

							am.killBackgroundProcesses(data.get(i).packname);
						}
					}
				}.start();
			}
		} else {

			new Thread() {
				public void run() {

					// The scan runs only up to the stored time, e.g. a deadline one hour ahead
					// allows it until that hour ends.
					if (System.currentTimeMillis() <= SharedPreferencesConfig
							.GetWarnDeepTime(getContext())) {
						clearMemory(contex);
					}
				}
			}.start();
		}

		LayoutInflater.from(context).inflate(R.layout.junkicons, this);

		icon1 = (RelativeLayout) findViewById(R.id.icon1);
		icon2 = (RelativeLayout) findViewById(R.id.icon2);
		icon3 = (RelativeLayout) findViewById(R.id.icon3);
		icon4 = (RelativeLayout) findViewById(R.id.icon4);
		icon5 = (RelativeLayout) findViewById(R.id.icon5);
		icon6 = (RelativeLayout) findViewById(R.id.icon6);

		animation = AnimationUtils.loadAnimation(context, R.anim.shortcut_anim);
		// fillAfter keeps the final animation state, and one Animation object drives all six
		// containers so they move together.
		animation.setFillAfter(true);

		icon6.startAnimation(animation);
		icon5.startAnimation(animation);
		icon4.startAnimation(animation);
		icon3.startAnimation(animation);
		icon2.startAnimation(animation);
		icon1.startAnimation(animation);

		iv_icon1 = (ImageView) findViewById(R.id.iv_icon1);
		iv_icon2 = (ImageView) findViewById(R.id.iv_icon2);
		iv_icon3 = (ImageView) findViewById(R.id.iv_icon3);
		iv_icon4 = (ImageView) findViewById(R.id.iv_icon4);
		iv_icon5 = (ImageView) findViewById(R.id.iv_icon5);
		iv_icon6 = (ImageView) findViewById(R.id.iv_icon6);

		// 设置图标
		if (data.size() == 1) {
			iv_icon1.setImageDrawable(data.get(0).icon);
		} else if (data.size() == 2) {
			iv_icon1.setImageDrawable(data.get(0).icon);
			iv_icon2.setImageDrawable(data.get(1).icon);
		} else if (data.size() == 3) {
			iv_icon1.setImageDrawable(data.get(0).icon);
			iv_icon2.setImageDrawable(data.get(1).icon);
			iv_icon3.setImageDrawable(data.get(2).icon);
		} else if (data.size() == 4) {
			iv_icon1.setImageDrawable(data.get(0).icon);
			iv_icon2.setImageDrawable(data.get(1).icon);
			iv_icon3.setImageDrawable(data.get(2).icon);
			iv_icon4.setImageDrawable(data.get(3).icon);
		} else if (data.size() == 5) {
			iv_icon1.setImageDrawable(data.get(0).icon);
			iv_icon2.setImageDrawable(data.get(1).icon);
			iv_icon3.setImageDrawable(data.get(2).icon);
			iv_icon4.setImageDrawable(data.get(3).icon);
			iv_icon5.setImageDrawable(data.get(4).icon);
		} else if (data.size() >= 6) {
			iv_icon1.setImageDrawable(data.get(0).icon);
			iv_icon2.setImageDrawable(data.get(1).icon);
			iv_icon3.setImageDrawable(data.get(2).icon);
			iv_icon4.setImageDrawable(data.get(3).icon);
			iv_icon5.setImageDrawable(data.get(4).icon);
			iv_icon6.setImageDrawable(data.get(5).icon);
		}
	}

	/**
	 * Kills each running process whose importance value is 300 or more unless its name contains
	 * the one substring or equals one of the three listed names; mContext is not read, the
	 * constructor's ActivityManager is used.
	 */
	public void clearMemory(Context mContext) {
		List<ActivityManager.RunningAppProcessInfo> procList = am
				.getRunningAppProcesses();
		for (ActivityManager.RunningAppProcessInfo appProcInfo : procList) {

			if (appProcInfo.importance >= 300) {

				if (!appProcInfo.processName.contains("google")
						&& !appProcInfo.processName.equals("com.android.vending")
						&& !appProcInfo.processName.equals("com.welririo.cleanmaster")
						&& !appProcInfo.processName.equals("com.aio.downloader")
						) {
					am.killBackgroundProcesses(appProcInfo.processName);
				}
			}
		}
	}

}
