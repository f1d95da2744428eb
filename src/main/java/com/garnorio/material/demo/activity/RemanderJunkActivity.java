/*
 * Shows how much junk is estimated to remain and asks the user to grant usage access before moving
 * on to ShowCleanActivity_Rub. While access is missing, onResume starts a background countdown
 * that lowers the displayed size every 10 ms and, at zero, has the handler open the cleaning
 * screen with the full junkSize. The first press of the settings button opens usage-access
 * settings, shows an overlay dialog or a countdown toast, and polls once a second for ten seconds
 * with JunkCheckTask, which restarts this screen once access is granted. Skip, a second press, or
 * Back with access granted go on with three fifths of junkSize.
 */
package com.garnorio.material.demo.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.welririo.cleanmaster.R;
import com.garnorio.material.widget.LButton;
import com.melvavio.utils.PermissionUtils;
import com.melvavio.view.toast.CountdownToast;
import com.ixmelia.dialog.Version5Dialog3;

import java.util.Timer;
import java.util.TimerTask;

public class RemanderJunkActivity extends MyBaseActivity implements
		View.OnClickListener {
	private TextView skip;
	private LButton gotoSettingButton;

	private Timer timer;
	/**
	 * Byte count read from extra "juti"; 0 when the extra is missing.
	 */
	private long junkSize;
	private CountdownToast toast;
	private Version5Dialog3 overlayDialog;

	private TextView sizeText;
	// 跳转剩余垃圾大小
	private Double remainingGb;
	private int remainingMb;
	private Double junkGb;
	private int junkMb;

	/**
	 * Chosen once in onCreate; tells the countdown and the display whether remainingMb or
	 * remainingGb is the live value.
	 */
	private boolean isMb;

	private Bundle junkBundle;

	/**
	 * Set when the countdown thread starts and cleared by that thread at zero, so a later onResume
	 * does not start a second one.
	 */
	private boolean countingDown;

	/**
	 * True until the settings button is pressed once; afterwards the same button goes straight to
	 * the cleaning screen.
	 */
	private boolean firstClick;

	private Handler handler = new Handler() {

		public void handleMessage(android.os.Message msg) {

			// 100 is sent by the countdown thread and relayed as 200, which opens the cleaning
			// screen with the full junk size, unless the user has already left for it.
			if (msg.what == 100) {
				handler.sendEmptyMessage(200);
			}
			if (msg.what == 200 && !isFinishing()) {
				Intent a = new Intent(getApplicationContext(),
						ShowCleanActivity_Rub.class);
				a.putExtra("stopcanim", true);
				a.putExtra("juti", junkSize);
				if (junkBundle != null)
					a.putExtra("junkb", junkBundle);
				startActivity(a);
				finish();
			}
			super.handleMessage(msg);
		}
	};

	// 初始化控件
	private void initViews() {
		skip = (TextView) findViewById(R.id.remainder_junk_skip);
		gotoSettingButton = (LButton) findViewById(R.id.remainder_junk_lb);
		skip.setOnClickListener(this);
		gotoSettingButton.setOnClickListener(this);

		overlayDialog = new Version5Dialog3(getApplicationContext(),
				R.style.CustomDialog4, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				overlayDialog.dismiss();
			}
		});
		// TYPE_SYSTEM_ALERT lets this dialog, built on the application context, appear above the
		// settings screen opened in onClick.
		overlayDialog.getWindow().setType(
				WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		toast = CountdownToast.makeText(getApplicationContext(), "user",
				Toast.LENGTH_SHORT);
		toast.setAnimationStyle(R.style.anim_authoritytoast);
	}

	// 四舍五入到x位小数
	public Double roundTo(double d, int x) {
		Double s = null;
		try {
			// Scales by 10^x, adds 0.5 and floors, e.g. d = 1.08, x = 1: 10.8 + 0.5 = 11.3, floor
			// 11, result 1.1.
			s = Math.floor(d * Math.pow(10, x) + 0.5) / Math.pow(10, x);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return s;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.remainder_junk_skip:
			// 跳转清理中
			Intent a = new Intent(getApplicationContext(),
					ShowCleanActivity_Rub.class);
			a.putExtra("stopcanim", true);
			// Integer division comes first, e.g. 1,000,003 bytes gives 200,000 * 3 = 600,000.
			a.putExtra("juti", (junkSize / 5) * 3);
			if (junkBundle != null)
				a.putExtra("junkb", junkBundle);
			startActivity(a);
			finish();
			break;
		case R.id.remainder_junk_lb:
			if (firstClick) {
				startActivity(new Intent(
						Settings.ACTION_USAGE_ACCESS_SETTINGS));
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					// On API 23 and later the dialog needs overlay permission; without it the
					// CountdownToast is shown and a thread hides it after 5 seconds.
					if (Settings.canDrawOverlays(RemanderJunkActivity.this)) {
						overlayDialog.show();
					} else {
						if (toast != null) {
							toast.show();
							new Thread() {
								@Override
								public void run() {
									try {
										sleep(5000);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											toast.hide();
										}
									});
									super.run();
								}
							}.start();
						}
					}
				} else {
					overlayDialog.show();
				}
				firstClick = false;
				// A running polling timer is kept rather than a second one being stacked on it.
				if (timer == null) {
					timer = new Timer();
					timer.scheduleAtFixedRate(new JunkCheckTask(), 0, 1000l);
				}
				// Stops the polling after 10 seconds on the UI thread, so JunkCheckTask gets about
				// ten checks before giving up.
				new Thread() {
					public void run() {
						try {
							sleep(10000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						runOnUiThread(new Runnable() {
							@Override
							public void run() {

								if (timer != null) {
									timer.cancel();
									timer = null;
								}
							}
						});
						super.run();
					}
				}.start();

			} else {
				// 跳转清理中
				Intent mIntent = new Intent(getApplicationContext(),
						ShowCleanActivity_Rub.class);
				mIntent.putExtra("stopcanim", true);
				mIntent.putExtra("juti", (junkSize / 5) * 3);
				if (junkBundle != null)
					mIntent.putExtra("junkb", junkBundle);
				startActivity(mIntent);
				finish();
			}
			break;
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_remaining_junk);
		firstClick = true;
		// With "juti" absent, junkSize is 0, which takes the MB branch and shows "0 MB".
		junkSize = getIntent().getLongExtra("juti", 0);
		sizeText = (TextView) findViewById(R.id.num);
		// Over 1024 MB the value is shown in GB, e.g. 2.7 GB shows 1.1 GB (two fifths).
		if ((junkSize / 1024 / 1024) > 1024) {
			junkGb = new Double(junkSize / 1024.0 / 1024 / 1024);
			remainingGb = roundTo(junkGb / 5 * 2, 1);
			isMb = false;
			sizeText.setText(remainingGb + " GB");
		} else {
			// Integer division throughout, e.g. 500 MB gives 500 / 5 * 2 = 200 MB; anything under
			// 5 MB gives 0.
			junkMb = (int) (junkSize / 1024 / 1024);
			remainingMb = junkMb / 5 * 2;
			isMb = true;
			sizeText.setText(remainingMb + " MB");
		}
		junkBundle = new Bundle();
		// The extra replaces the fresh Bundle, so junkBundle is null when "junkb" is absent, which
		// is why each intent checks it.
		junkBundle = getIntent().getBundleExtra("junkb");
		initViews();
	}
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is always consumed; without usage access it does nothing and the user stays
			// here.
			if (PermissionUtils.hasUsageAccess(getApplicationContext())) {
				// 跳转清理中
				Intent mainIntent = new Intent(getApplicationContext(),
						ShowCleanActivity_Rub.class);
				mainIntent.putExtra("stopcanim", true);
				mainIntent.putExtra("juti", (junkSize / 5) * 3);
				if (junkBundle != null)
					mainIntent.putExtra("junkb", junkBundle);
				startActivity(mainIntent);
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Stops any polling started by the settings button once the user is back on this screen.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		// A countdown already running is not started a second time.
		if (!countingDown && !PermissionUtils
				.hasUsageAccess(getApplicationContext())) {
			countingDown = true;
			new Thread() {
				@Override
				public void run() {
					// Each tick lowers 1 MB or 0.1 GB and sleeps 10 ms, e.g. 200 MB reaches 0
					// after 200 ticks, at least two seconds.
					while (countingDown) {
						if (isMb) {
							remainingMb -= 1;
						} else {
							remainingGb -= 0.1;
						}
						// post moves the text update onto the UI thread; the GB value is rounded
						// again because repeated subtraction of 0.1 drifts.
						sizeText.post(new Runnable() {
							@Override
							public void run() {

								if (isMb) {
									sizeText.setText(remainingMb + " MB");
								} else {
									sizeText.setText(roundTo(remainingGb, 1)
											+ " GB");
								}
							}
						});
						try {
							sleep(10);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						if (isMb) {
							// Checked after the decrement, so a start value of 0 still runs one
							// tick and shows -1 before stopping.
							if (remainingMb <= 0) {
								countingDown = false;
							}
						} else {
							if (remainingGb <= 0) {
								countingDown = false;
							}
						}
					}
					handler.sendEmptyMessage(100);
					super.run();
				}
			}.start();
		}
	}
	/**
	 * On API 21+ once access is granted, restarts this screen with the original extras (bringing
	 * the user back from settings) and closes the current one.
	 */
	class JunkCheckTask extends TimerTask {
		@Override
		public void run() {
			if (Build.VERSION.SDK_INT > 20
					&& PermissionUtils
					.hasUsageAccess(getApplicationContext())) {
				if (timer != null) {
					timer.cancel();
					timer = null;
				}
				Intent intent = new Intent(getApplicationContext(),
						RemanderJunkActivity.class);
				// Only "juti" and "junkb" are forwarded; the new instance starts again with
				// firstClick true.
				intent.putExtra("juti", junkSize);
				if (junkBundle != null)
					intent.putExtra("junkb", junkBundle);
				startActivity(intent);
				finish();
			}
		}
	}

}
