/*
 * Shows a large panel of device tools as an activity. Its parts are an animated memory gauge on a
 * two-faced card, a horizontal list of running apps, shortcut tiles to other screens, and quick
 * toggles for Wi-Fi, mobile data, ringer, Bluetooth, airplane mode, rotation, screen timeout and
 * brightness. onCreate builds the toggles first, then the gauge, card and tiles, then the list;
 * onResume reloads the apps on a worker thread. Worker threads and the UI share the progress
 * fields and talk through one Handler, keyed by message codes. When the gauge finishes it clicks
 * the flip button; tapping the back face kills the listed packages and replays the gauge.
 */
package com.demo.floatwindowdemo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.MemoryInfo;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welririo.cleanmaster.R;
import com.example.filebrowerapp.AllKindsOfFile;
import com.garnorio.material.demo.activity.ApkManagerActivity2;
import com.garnorio.material.demo.activity.JunkActivity;
import com.garnorio.material.demo.activity.SettingsActivity;
import com.melvavio.adapter.base.CurrentAppAdapter;
import com.melvavio.eneity.RuningApp;
import com.melvavio.manager.AndroidLGetAppsCPUCooler;
import com.melvavio.manager.CommonUtil;
import com.melvavio.manager.RuningAppManager;
import com.melvavio.manager.RuningAppManager.RuningAppManagerListener;
import com.melvavio.utils.SharedPreferencesConfig;
import com.melvavio.view.HorizontalListView;
import com.melvavio.view.Rotate3dAnimation;
import com.melvavio.view.RoundProgressBar;
import com.ixmelia.wenjian.TipsToast2;
import com.pribelio.supercleanmaster.widget.circleprogress.AppUtil;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Registered as click listener for the settings icon, the three tiles and the card's back face;
 * other views use their own anonymous listeners.
 */
public class FloatWindowBigView extends Activity implements OnClickListener {
	/**
	 * 记录大悬浮窗的宽度
	 */
	public static int viewWidth;

	/**
	 * 记录大悬浮窗的高度
	 */
	public static int viewHeight;

	/**
	 * Within this class it is only written in onDestroy, where it is reset to false.
	 */
	public static boolean bl = false;

	private LinearLayout bigview_junk, bigview_boost, bigview_manager;
	private AndroidLGetAppsCPUCooler getapps;
	private HorizontalListView mylistview;

	/**
	 * data holds the whole list from the latest load and is what the back-face click kills;
	 * userdata is the subset handed to the adapter, and list positions index into it.
	 */
	private List<RuningApp> userdata, data, deepdata;
	private RuningAppManager AppManager;
	private ActivityManager aManager;
	/**
	 * 用于展示内存使用的进度百分比
	 */
	private RoundProgressBar bigfloat_progress;
	private ImageView bigview_setting, junk_icon, file_icon, ppm_icon;
	private Button bigfloat_bt;
	private ImageView airp, fanzhuan, sleep, ld;
	private LinearLayout ll_ld, ll_airp, ll_fanzhaun, ll_sleep;
	private TextView junk_name, file_name, ppm_name;
	private TextView first_num, tap_num;
	/**
	 * y is the ringer toggle's step (0, 1 or 2); progress is written by the gauge threads and read
	 * by the Handler to set the percentage text; current_progress is the gauge target.
	 */
	private int y = 0, progress = 0, current_progress = 0;

	private CurrentAppAdapter adapter;
	private Context context;

	private RelativeLayout fan_qian = null, fan_hou = null;
	private View bigfloat_container = null;
	private int mDuration = 500;
	/**
	 * The centre is captured when the flip button is clicked and reused by both halves of the
	 * flip; depth stays 0.
	 */
	private float mCenterX = 0.0f, mCenterY = 0.0f, mDepthZ = 0.0f;
	private RelativeLayout mStartAnimView = null;
	/**
	 * mIndex counts completed flips; its parity picks which face is shown after the next swap.
	 */
	private int mIndex = 0, cur = 0;
	/**
	 * 再次点击到底该显示多少进度
	 */
	private int newcurrent_progress = 0;
	/**
	 * haha keeps the AsyncProgressTwo loop running until the gauge reaches its new target.
	 */
	private boolean haha, flag;

	private TipsToast2 tipsToast;

	TelephonyManager telephonyManager;
	private WifiManager wm;
	private ImageView wifi, shuju, zhengdong, lanya;
	/**
	 * 响铃的分级
	 */
	private int current = 0, max = 0;
	/**
	 * 静音管理
	 */
	private AudioManager mAudioManager;
	/**
	 * 蓝牙
	 */
	private BluetoothAdapter mBluetoothAdapter;
	/**
	 * 移动数据
	 */
	private ConnectivityManager connectivityManager;
	private LinearLayout ll_wifi, ll_shiju, ll_zhengdong, ll_lanya, ll_back;
	/**
	 * 当前手机已用内存占所有内存的百分比
	 */
	private double usedMemoryPercent;
	private long sisi;

	private int i;

	private int jindu_num = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run before setContentView, because a window feature cannot be requested once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.float_window_big);
		// Set before InitView and ClearView, since both use it to reach system services.
		context = getApplicationContext();
		InitView();
		ClearView();
		MyListView();
	}

	/**
	 * Binds the app list; the adapter receives its items later from the Handler, not here.
	 */
	private void MyListView() {
		mylistview = (HorizontalListView) findViewById(R.id.mylistview);
		adapter = new CurrentAppAdapter(getApplicationContext());
		mylistview.setAdapter(adapter);
		mylistview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				try {
					// The position indexes userdata, which is the same list passed to the adapter.
					// getLaunchIntentForPackage returns null for a package with no launchable
					// activity, so addFlags then throws and the catch below shows the toast
					// instead.
					Intent intent = getPackageManager().getLaunchIntentForPackage(userdata.get(position).packname);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				} catch (Exception e) {
					// A duration of 0 is Toast.LENGTH_SHORT.
					Toast.makeText(getApplicationContext(), userdata.get(position).packname + " program is protected",
							0).show();
				}

			}
		});

	}

	/**
	 * Sets up the managers, the gauge, the tiles and the flip button. The gauge thread starts as
	 * soon as bigfloat_progress is found, because that thread drives it directly.
	 */
	public void ClearView() {
		userdata = new ArrayList<RuningApp>();
		getapps = new AndroidLGetAppsCPUCooler(getApplicationContext());
		data = new ArrayList<RuningApp>();
		AppManager = new RuningAppManager(context);
		aManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		bigfloat_progress = (RoundProgressBar) findViewById(R.id.bigfloat_progress);
		AsyncProgress();
		bigview_setting = (ImageView) findViewById(R.id.bigview_setting);
		bigview_setting.setOnClickListener(this);
		bigview_junk = (LinearLayout) findViewById(R.id.bigview_junk);
		// Tiles get a touch listener for the pressed look and a click listener for navigation; the
		// touch listener returns false so the click still fires.
		bigview_junk.setOnTouchListener(touchl);
		bigview_junk.setOnClickListener(this);

		bigview_boost = (LinearLayout) findViewById(R.id.bigview_boost);
		bigview_boost.setOnClickListener(this);
		bigview_boost.setOnTouchListener(touchl);
		bigview_manager = (LinearLayout) findViewById(R.id.bigview_manager);
		bigview_manager.setOnClickListener(this);
		bigview_manager.setOnTouchListener(touchl);
		junk_icon = (ImageView) findViewById(R.id.junk_icon);
		file_icon = (ImageView) findViewById(R.id.file_icon);
		ppm_icon = (ImageView) findViewById(R.id.ppm_icon);
		junk_name = (TextView) findViewById(R.id.junk_name);
		file_name = (TextView) findViewById(R.id.file_name);
		ppm_name = (TextView) findViewById(R.id.ppm_name);
		first_num = (TextView) findViewById(R.id.first_num);
		tap_num = (TextView) findViewById(R.id.tap_num);

		fan_qian = (RelativeLayout) findViewById(R.id.fan_qian);
		fan_hou = (RelativeLayout) findViewById(R.id.fan_hou);
		fan_hou.setOnClickListener(this);
		bigfloat_container = findViewById(R.id.bigfloat_container);
		// The front face is animated first; SwapViews changes this after each flip.
		mStartAnimView = fan_qian;

		// 隐藏软键盘
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

		bigfloat_bt = (Button) findViewById(R.id.bigfloat_bt);
		// The centre is read on click rather than here, because view sizes are only known after
		// layout; the int division truncates, so a width of 301 gives 150.
		findViewById(R.id.bigfloat_bt).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mCenterX = bigfloat_container.getWidth() / 2;
				mCenterY = bigfloat_container.getHeight() / 2;
				// Only the first half of the flip (0 to 90 degrees) starts here; DisplayNextView
				// runs the second half.
				applyRotation(mStartAnimView, 0, 90);
			}
		});
	}

	/**
	 * Counts the gauge up from 0 in steps of 1 every 20 ms until it reaches the target. For example,
	 * a target of 40 ends at 40, about 0.8 s later. Each step posts 212 so the text is updated on
	 * the UI thread.
	 */
	private void AsyncProgress() {
		// If the reading is 0 or less the loop never runs and message 121 is sent at once, so the
		// card still flips.
		current_progress = MyWindowManager.getUsedPercentValue(context);
		progress = 0;
		new Thread(new Runnable() {
			@Override
			public void run() {
				while (progress < current_progress) {
					progress += 1;
					bigfloat_progress.setProgress(progress);
					try {
						Thread.sleep(20);
						handler.sendEmptyMessage(212);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				// After the count-up this triggers the flip through the Handler, which performs a
				// click on bigfloat_button on the UI thread.
				handler.sendEmptyMessage(121);

			}
		}).start();
	}

	/**
	 * Called after processes are killed. First it winds current_progress down to 0, one step per
	 * 20 ms. Then it counts back up to the freshly measured newcurrent_progress. For example, 60
	 * then 45 takes about 60 steps down and 45 up. The loop ends once progress reaches
	 * newcurrent_progress.
	 */
	private void AsyncProgressTwo() {
		Log.e("www", "AsyncProgressTwo");
		newcurrent_progress = MyWindowManager.getUsedPercentValue(context);
		Log.e("www", "newcurrent_progress=" + newcurrent_progress);
		haha = true;
		// This 0 is overwritten on the first pass while current_progress is still above 0.
		progress = 0;
		new Thread(new Runnable() {
			@Override
			public void run() {
				while (haha) {
					if (current_progress > 0) {
						// Post-decrement: from current_progress 3, progress shows 3, 2, 1 while
						// the field drops to 0; the next pass then counts up from 2.
						progress = current_progress--;
						bigfloat_progress.setProgress(progress);
					} else if (current_progress == 0) {
						progress += 1;
						bigfloat_progress.setProgress(progress);
						// Uses >= so a target of 0 or less still ends the loop after one upward
						// step.
						if (progress >= newcurrent_progress) {
							haha = false;
						}
					}
					try {
						Thread.sleep(20);
						handler.sendEmptyMessage(313);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

				}

			}
		}).start();
	}

	/**
	 * Starts the first half of the flip. setFillAfter keeps the face edge-on at 90 degrees until
	 * SwapViews hides it, so the face does not snap back between halves.
	 */
	private void applyRotation(View animView, float start, float end) {
		// Find the center of the container.
		final float centerX = mCenterX;
		final float centerY = mCenterY;

		// Create a new 3D rotation with the supplied parameter The animation
		// listener is used to trigger the next animation.
		final Rotate3dAnimation rotation = new Rotate3dAnimation(start, end, centerX, centerY, mDepthZ, true);
		rotation.setDuration(mDuration);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new DisplayNextView());
		animView.startAnimation(rotation);
	}

	/**
	 * handler
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 121) {
				bigfloat_bt.performClick();
			}
			if (msg.what == 212) {
				first_num.setText(progress + "%");
			}
			if (msg.what == 313) {
				tap_num.setText(progress + "%");
			}

			if (msg.what == 300) {
				// Replaces data with the freshly loaded list; the back-face click later kills
				// every package in it.
				data = (List<RuningApp>) msg.obj;
				// Removing a list's own contents from itself empties it, the same as clear().
				userdata.removeAll(userdata);
				if (data.size() > 0) {

					for (int i = 0; i < data.size(); i++) {
						// Only non-system apps are kept for display.
						if (!data.get(i).isSystem) {
							userdata.add(data.get(i));
						}
					}
					// When nothing is left after filtering the adapter is not updated and keeps
					// showing its earlier items.
					if (userdata.size() > 0) {
						adapter.addData(userdata, true);
						adapter.notifyDataSetChanged();
					}
				}
			}
			if (msg.what == 400) {
				data = (List<RuningApp>) msg.obj;
				userdata.clear();
				if (data.size() > 0) {
					// Shows at most the first 20 entries without filtering system apps; with 35
					// loaded, 20 are shown but data keeps all 35.
					if (data.size() > 20) {
						for (int i = 0; i < 20; i++) {
							userdata.add(data.get(i));
						}
					} else {
						for (int i = 0; i < data.size(); i++) {
							userdata.add(data.get(i));
						}
					}
					if (userdata.size() > 0) {
						adapter.addData(userdata, true);
						adapter.notifyDataSetChanged();
					}
				}
			}

		};
	};

	/**
	 * Links the two halves of the flip: when the first half ends it posts SwapViews to the
	 * container, so the swap runs as a separate message on the UI thread.
	 */
	private final class DisplayNextView implements Animation.AnimationListener {

		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			bigfloat_container.post(new SwapViews());
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}
	}

	/**
	 * 切换卡片
	 */
	private final class SwapViews implements Runnable {
		@Override
		public void run() {
			// Both faces are hidden first so exactly one is visible afterwards, whichever was
			// shown before.
			fan_qian.setVisibility(View.GONE);
			fan_hou.setVisibility(View.GONE);
			mIndex++;
			// The first flip makes mIndex 1 and shows the back face; the second makes it 2 and
			// returns to the front.
			if (mIndex % 2 == 0) {
				mStartAnimView = fan_qian;
			} else {
				mStartAnimView = fan_hou;
			}
			mStartAnimView.setVisibility(View.VISIBLE);
			mStartAnimView.requestFocus();

			// Second half turns from -90 to 0 with the reverse flag false and a decelerating
			// curve, mirroring the accelerating first half.
			Rotate3dAnimation rotation = new Rotate3dAnimation(-90, 0, mCenterX, mCenterY, mDepthZ, false);
			rotation.setDuration(mDuration);
			rotation.setFillAfter(true);
			rotation.setInterpolator(new DecelerateInterpolator());
			mStartAnimView.startAnimation(rotation);
		}
	}

	/**
	 * touch事件，junk、boost和manager图标改变
	 */
	private OnTouchListener touchl = new OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Swaps a tile's icon and label colour on press and restores them on release; the view
			// id decides which tile, and ids are distinct so at most one tile changes.
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (v.getId() == R.id.bigview_junk) {
					junk_icon.setImageResource(R.drawable.bigview_junk_down);
					junk_name.setTextColor(Color.parseColor("#4f606a"));
				} else if (v.getId() == R.id.bigview_boost) {
					file_icon.setImageResource(R.drawable.bigview_file_down);
					file_name.setTextColor(Color.parseColor("#4f606a"));
				}
				if (v.getId() == R.id.bigview_manager) {
					ppm_icon.setImageResource(R.drawable.bigview_ppmanager_down);
					ppm_name.setTextColor(Color.parseColor("#4f606a"));
				}
				break;
			case MotionEvent.ACTION_UP:
				if (v.getId() == R.id.bigview_junk) {
					junk_icon.setImageResource(R.drawable.bigview_junk_up);
					junk_name.setTextColor(Color.parseColor("#7b9197"));
				} else if (v.getId() == R.id.bigview_boost) {
					file_icon.setImageResource(R.drawable.bigview_file_up);
					file_name.setTextColor(Color.parseColor("#7b9197"));
				}
				if (v.getId() == R.id.bigview_manager) {
					ppm_icon.setImageResource(R.drawable.bigview_ppmanager_up);
					ppm_name.setTextColor(Color.parseColor("#7b9197"));
				}
				break;
			}
			// False leaves the event unconsumed, so the tile's click listener still receives it.
			return false;
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bigview_setting: {
			Intent i = new Intent(getApplicationContext(), SettingsActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);

			break;
		}
		case R.id.fan_hou:
			// The stored time opens a window 120 s ahead; formatMemory and Toas compare the
			// current time against it.
			if (data.size() > 0) {
				SharedPreferencesConfig.SetMemoryTime(context, System.currentTimeMillis() + 120 * 1000);
				for (int i = 0; i < data.size(); i++) {
					aManager.killBackgroundProcesses(data.get(i).packname);
				}
			}
			// Re-read so the wind-down in AsyncProgressTwo starts from the present reading, not
			// from the target of the first count-up.
			current_progress = MyWindowManager.getUsedPercentValue(context);
			AsyncProgressTwo();
			break;
		case R.id.bigview_junk:
			Intent ii = new Intent(getApplicationContext(), JunkActivity.class);
			ii.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(ii);
			break;
		case R.id.bigview_boost:
			Intent junk = new Intent(getApplicationContext(), AllKindsOfFile.class);
			junk.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(junk);
			break;
		case R.id.bigview_manager:
			Intent iii = new Intent(getApplicationContext(), ApkManagerActivity2.class);
			iii.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(iii);
			break;
		default:
			break;
		}

	}

	/**
	 * Returns used memory scaled to 0..360. With 4,000,000,000 bytes total and 1,000,000,000 free,
	 * 360 × 3,000,000,000 / 4,000,000,000 = 270; inside the post-boost window it returns 198,
	 * while a value of 72 or less is returned unchanged.
	 */
	private int formatMemory(Context context) {
		long total;
		// A negative result from /proc/meminfo sends the total to the ActivityManager figure
		// instead.
		if (totalMemory() < 0) {
			total = getTotalMemory2(context);
		} else {
			total = totalMemory();
		}
		long avail = getAvailMemory(context);
		int xuni = (int) (360L * (total - avail) / total);
		if (System.currentTimeMillis() <= SharedPreferencesConfig.GetMemoryTime(getApplicationContext())) {
			if (xuni - 72 > 0) {
				return xuni - 72;
			} else {
				return xuni;
			}
		} else {
			return xuni;
		}

	}

	/**
	 * 总内存
	 */
	public long totalMemory() {
		String path = "/proc/meminfo";
		long totalRam = 0;
		BufferedReader br = null;
		try {
			FileReader fr = new FileReader(path);
			br = new BufferedReader(fr);
			// Parses the first line of /proc/meminfo; a line "MemTotal: 2048000 kB" splits on
			// whitespace to three parts, and part 1 times 1024 gives 2,097,152,000 bytes. An
			// IOException leaves the result at 0.
			String nameAndValue[] = br.readLine().split("\\s+");
			totalRam = Integer.valueOf(nameAndValue[1]) * 1024;
		} catch (IOException e) {

			e.printStackTrace();
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {

					e.printStackTrace();
				}
			}
		}

		return totalRam;
	}

	/**
	 * Total memory as reported by ActivityManager.MemoryInfo, used when the /proc reading is
	 * negative.
	 */
	public long getTotalMemory2(Context context) {
		MemoryInfo mi = new MemoryInfo();
		ActivityManager am = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
		am.getMemoryInfo(mi);

		return mi.totalMem;
	}

	/**
	 * 剩余内存
	 *
	 * @param c
	 *            应用上下文对象context
	 * @return 当前内存大小(byte)
	 */
	public long getAvailMemory(Context c) {// 获取android当前可用内存大小

		ActivityManager am = (ActivityManager) c.getSystemService(ACTIVITY_SERVICE);
		MemoryInfo mi = new MemoryInfo();
		am.getMemoryInfo(mi);

		return mi.availMem;
	}

	@SuppressWarnings("deprecation")
	public void InitView() {
		View view = findViewById(R.id.big_window_layout);
		// These are the layout params' width and height, so a size given as match_parent or
		// wrap_content is stored as its negative constant.
		viewWidth = view.getLayoutParams().width;
		viewHeight = view.getLayoutParams().height;
		ll_back = (LinearLayout) findViewById(R.id.ll_back);
		wifi = (ImageView) findViewById(R.id.wifi);
		shuju = (ImageView) findViewById(R.id.shiju);
		zhengdong = (ImageView) findViewById(R.id.zhengdong);
		lanya = (ImageView) findViewById(R.id.lanya);
		ll_wifi = (LinearLayout) findViewById(R.id.ll_wifi);
		ll_shiju = (LinearLayout) findViewById(R.id.ll_shiju);
		ll_zhengdong = (LinearLayout) findViewById(R.id.ll_zhengdong);
		ll_lanya = (LinearLayout) findViewById(R.id.ll_lanya);
		// 获取Manager对象
		long l1 = AppUtil.getAvailMemory(context);
		long y1 = AppUtil.getTotalMemory(context);
		// Used share in percent; 1 GB free out of 4 GB gives 75.0.
		usedMemoryPercent = ((double) (y1 - l1) / (double) y1) * 100;
		wm = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE));
		connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// The current ring volume only picks the initial ringer icon: above 0 shows the normal
		// icon, 0 shows the light one.
		current = mAudioManager.getStreamVolume(AudioManager.STREAM_RING);
		max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
		// 获取蓝牙设备mBluetoothAdapter.
		// 如果mBluetoothAdapter为null,则本机没有蓝牙硬件或者驱动。蓝牙硬件是由我们的硬件体统来决定的，而驱动一般存在于相关内核当中
		mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		// Null means no Bluetooth adapter; the icon then keeps its layout default.
		if (mBluetoothAdapter != null) {
			int state_blue = mBluetoothAdapter.getState();
			if (state_blue == BluetoothAdapter.STATE_OFF) {
				lanya.setBackgroundResource(R.drawable.ic_bluetooth_disable);
			}
			if (state_blue == BluetoothAdapter.STATE_ON) {
				lanya.setBackgroundResource(R.drawable.ic_bluetooth_enable);
			}
		}
		if (current > 0) {
			zhengdong.setBackgroundResource(R.drawable.bt_zdzd);
		}
		if (current == 0) {
			zhengdong.setBackgroundResource(R.drawable.bt_zdzd_light);
		}
		if (wm.getWifiState() == WifiManager.WIFI_STATE_DISABLED) {
			wifi.setBackgroundResource(R.drawable.ic_wifi_disable);
		}
		if (wm.getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
			wifi.setBackgroundResource(R.drawable.ic_wifi_enable);
		}
		telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if (telephonyManager.getDataState() == TelephonyManager.DATA_CONNECTED) {
			shuju.setBackgroundResource(R.drawable.ic_data_enable);
		}
		if (telephonyManager.getDataState() == TelephonyManager.DATA_DISCONNECTED) {
			shuju.setBackgroundResource(R.drawable.ic_data_disable);
		}

		ll_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		ll_wifi.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Toggles only from the two steady states; a click while Wi-Fi is enabling or
				// disabling does nothing.
				if (wm.getWifiState() == WifiManager.WIFI_STATE_DISABLED) {
					wm.setWifiEnabled(true);
					wifi.setBackgroundResource(R.drawable.ic_wifi_enable);
				} else if (wm.getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
					wm.setWifiEnabled(false);
					wifi.setBackgroundResource(R.drawable.ic_wifi_disable);
				}

			}
		});
		ll_shiju.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (telephonyManager.getDataState() == TelephonyManager.DATA_CONNECTED) {
					// The icon is updated whatever setMobileDataEnabled returns.
					setMobileDataEnabled(context, false);
					shuju.setBackgroundResource(R.drawable.ic_data_disable);
				} else if (telephonyManager.getDataState() == TelephonyManager.DATA_DISCONNECTED) {
					setMobileDataEnabled(context, true);
					shuju.setBackgroundResource(R.drawable.ic_data_enable);
				}
			}
		});
		ll_zhengdong.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// 震动和正常两种模式一次进行切换
				// 震动模式：AudioManager.RINGER_MODE_VIBRATE
				// 正常模式：AudioManager.RINGER_MODE_NORMAL
				// 静音模式：AudioManager.RINGER_MODE_SILENT
				if (y == 2) {
					y = 0;
				}
				if (y == 1) {
					zhengdong.setBackgroundResource(R.drawable.bt_zdzd_light);
					mAudioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
					y = 2;
				}
				if (y == 0) {
					zhengdong.setBackgroundResource(R.drawable.bt_zdzd);
					mAudioManager.setStreamVolume(AudioManager.STREAM_RING, max, 0);
					y = 1;
				}

			}
		});
		ll_lanya.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Guards devices without Bluetooth so the calls below are never made on null.
				if (mBluetoothAdapter == null) {
					Toast.makeText(context, "This machine is not found bluetooth hardware or drivers！", Toast.LENGTH_SHORT).show();
					return;
				}
				int state_blue = mBluetoothAdapter.getState();
				if (state_blue == BluetoothAdapter.STATE_OFF) {
					// 打开蓝牙
					mBluetoothAdapter.enable();
					lanya.setBackgroundResource(R.drawable.ic_bluetooth_enable);
				}
				if (state_blue == BluetoothAdapter.STATE_ON) {
					// 关闭蓝牙
					mBluetoothAdapter.disable();
					lanya.setBackgroundResource(R.drawable.ic_bluetooth_disable);
				}
			}
		});
		ll_airp = (LinearLayout) findViewById(R.id.ll_airp);
		airp = (ImageView) findViewById(R.id.airp);
		ll_airp.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Airplane mode is not switched here; the wireless settings screen is opened
				// instead, and the icon is only read once during setup.
				Intent intentFly = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
				intentFly.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intentFly);
			}
		});
		if (isAirplaneModeOn(context)) {
			airp.setBackgroundResource(R.drawable.switcher_airplane_mode_on);
		} else {
			airp.setBackgroundResource(R.drawable.switcher_airplane_mode_off);
		}
		// 自动旋转
		ll_fanzhaun = (LinearLayout) findViewById(R.id.ll_fanzhuan);
		fanzhuan = (ImageView) findViewById(R.id.fanzhuan);
		ll_fanzhaun.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A missing setting reads as 0, so the first click turns rotation on.
				if (Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION,
						0) == 0) {
					Settings.System.putInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
					fanzhuan.setBackgroundResource(R.drawable.switcher_rotation_on);
				} else {
					Settings.System.putInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
					fanzhuan.setBackgroundResource(R.drawable.switcher_rotation_off);
				}
			}
		});
		if (Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 0) {
			fanzhuan.setBackgroundResource(R.drawable.switcher_rotation_off);
		} else {
			fanzhuan.setBackgroundResource(R.drawable.switcher_rotation_on);
		}
		// 休眠
		ll_sleep = (LinearLayout) findViewById(R.id.ll_sleep);
		sleep = (ImageView) findViewById(R.id.sleep);
		ll_sleep.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Cycles 15 s, 30 s, 1 min, 2 min, 5 min, 10 min, then 15 s again (values in ms).
				// Any other timeout, or 0 when unreadable, matches no branch and the click does
				// nothing.
				if (getScreenOffTime(context) == 600000) {
					setScreenOffTime(15000, context);
					sleep.setBackgroundResource(R.drawable.switcher_timeout_15s);
				} else if (getScreenOffTime(context) == 15000) {
					setScreenOffTime(30000, context);
					sleep.setBackgroundResource(R.drawable.switcher_timeout_30s);
				} else if (getScreenOffTime(context) == 30000) {
					setScreenOffTime(60000, context);
					sleep.setBackgroundResource(R.drawable.switcher_timeout_1m);
				} else if (getScreenOffTime(context) == 60000) {
					setScreenOffTime(120000, context);
					sleep.setBackgroundResource(R.drawable.switcher_timeout_2m);
				} else if (getScreenOffTime(context) == 120000) {
					setScreenOffTime(300000, context);
					sleep.setBackgroundResource(R.drawable.switcher_timeout_5m);
				} else if (getScreenOffTime(context) == 300000) {
					setScreenOffTime(600000, context);
					sleep.setBackgroundResource(R.drawable.switcher_timeout_10m);
				}

			}
		});
		if (getScreenOffTime(context) == 600000) {
			sleep.setBackgroundResource(R.drawable.switcher_timeout_10m);
		} else if (getScreenOffTime(context) == 15000) {
			sleep.setBackgroundResource(R.drawable.switcher_timeout_15s);
		} else if (getScreenOffTime(context) == 30000) {
			sleep.setBackgroundResource(R.drawable.switcher_timeout_30s);
		} else if (getScreenOffTime(context) == 60000) {
			sleep.setBackgroundResource(R.drawable.switcher_timeout_1m);
		} else if (getScreenOffTime(context) == 120000) {
			sleep.setBackgroundResource(R.drawable.switcher_timeout_2m);
		} else if (getScreenOffTime(context) == 300000) {
			sleep.setBackgroundResource(R.drawable.switcher_timeout_5m);
		}
		// 亮度
		ll_ld = (LinearLayout) findViewById(R.id.ll_ld);
		ld = (ImageView) findViewById(R.id.ld);
		ll_ld.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Leaving auto mode writes 63, which falls in the first band below, so that click
				// lands on 64 and the 25% icon.
				if (getScreenMode(context) == 1) {
					setScreenMode(0, context);// 关闭自动调节亮度
					saveScreenBrightness(63, context);
				}
				// Bands on the 0..255 scale: below 64 goes to 64, below 127 to 127, below 255 to
				// 255, and exactly 255 switches to auto while the value stays 255.
				if (getScreenBrightness(context) >= 0 && getScreenBrightness(context) < 64) {
					saveScreenBrightness(64, context);
					ld.setBackgroundResource(R.drawable.switcher_light_25percent);
				} else if (getScreenBrightness(context) >= 64 && getScreenBrightness(context) < 127) {
					saveScreenBrightness(127, context);
					ld.setBackgroundResource(R.drawable.switcher_light_50percent);
				} else if (getScreenBrightness(context) >= 127 && getScreenBrightness(context) < 255) {
					saveScreenBrightness(255, context);
					ld.setBackgroundResource(R.drawable.switcher_light_100percent);
				} else if (getScreenBrightness(context) == 255) {
					setScreenMode(1, context);
					ld.setBackgroundResource(R.drawable.switcher_light_auto);
				}

			}
		});
		// Only the exact values this toggle writes select an icon; other brightness levels keep
		// the layout icon.
		if (getScreenBrightness(context) == 64) {
			ld.setBackgroundResource(R.drawable.switcher_light_25percent);
		} else if (getScreenBrightness(context) == 127) {
			ld.setBackgroundResource(R.drawable.switcher_light_50percent);
		} else if (getScreenBrightness(context) == 255) {
			ld.setBackgroundResource(R.drawable.switcher_light_100percent);
		}

	}

	// 返回值默认为0，表示取不到值
	private int getScreenOffTime(Context context) {
		int screenOffTime = 0;
		try {
			screenOffTime = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT);
		} catch (Exception localException) {
		}
		return screenOffTime;
	}

	/**
	 * Writing system settings needs the write-settings permission; any failure is printed and
	 * otherwise ignored.
	 */
	private void setScreenOffTime(int paramInt, Context paramContext) {
		try {
			Settings.System.putInt(paramContext.getContentResolver(), "screen_off_timeout", paramInt);
		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}

	/**
	 * 判断飞行模式是否开启了
	 * 
	 * @param context
	 * @return 返回true为开启，false为未开启
	 */
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	public boolean isAirplaneModeOn(Context context) {
		boolean isOn = false;
		// API 17 moved the airplane flag from System to Global settings; a missing value reads as
		// 0, meaning off.
		if (Build.VERSION.SDK_INT < 17) {
			// 4.2版本以下
			if (Settings.System.getInt(context.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) == 0) {
				isOn = false;
			} else {
				isOn = true;
			}
		} else {
			// 4.2及以上版本
			if (Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) == 0) {
				isOn = false;
			} else {
				isOn = true;
			}
		}

		return isOn;
	}

	/**
	 * 切换移动数据
	 * 
	 * @param context
	 * @param enabled
	 *            true为开启，false为关闭
	 * @return 失败返回 -1
	 */
	private int setMobileDataEnabled(Context context, boolean enabled) {
		// Calls the hidden method by reflection and returns 0 on success or -1 on any failure; the
		// callers in this class ignore the result.
		int result = 0;
		try {
			Method setMobileDataEnabl = connectivityManager.getClass().getDeclaredMethod("setMobileDataEnabled",
					Boolean.TYPE);
			setMobileDataEnabl.invoke(connectivityManager, enabled);
		} catch (Exception e) {
			e.printStackTrace();
			result = -1;
		}
		return result;
	}

	private int getScreenMode(Context paramContext)
	{
	 // Defaults to 0 (manual) when the setting cannot be read; 1 is automatic brightness.
	 int screenMode = 0;
	 try
	 {
	   screenMode = Settings.System.getInt(paramContext.getContentResolver(), "screen_brightness_mode");
	 }
	 catch (Exception localException)
	 {
	 }
	 return screenMode;
	}

	private int getScreenBrightness(Context paramContext)
	{
	 // Defaults to 255 when unreadable, so the brightness click then treats it as full and
	 // switches to auto.
	 int screenBrightness = 255;
	 try
	 {
	   screenBrightness =Settings.System.getInt(paramContext.getContentResolver(), "screen_brightness");
	 }
	 catch (Exception localException)
	 {
	 }
	 return screenBrightness;
	}

	private void setScreenMode(int paramInt, Context paramContext){
	 try
	 {
	   Settings.System.putInt(paramContext.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, paramInt);
	 }
	 catch (Exception localException)
	 {
	   localException.printStackTrace();
	 }
	}
	
	private void saveScreenBrightness(int paramInt, Context paramContext){
	 try{
	   Settings.System.putInt(paramContext.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, paramInt);
	 }catch (Exception localException){
	   localException.printStackTrace();
	 }
	}

	/**
	 * 小于5.0
	 */

	private RuningAppManagerListener fourl = new RuningAppManagerListener() {
		@Override
		public void DownCountSize(long countSize, RuningApp runapp) {
		}
	};

	/**
	 * Loads running apps on a worker thread for the API-20-and-below path and posts them as
	 * message 300, which filters out system apps.
	 */
	private void Async4() {
		new Thread() {
			public void run() {
				List<RuningApp> apps = AppManager.getRuningUserApp(fourl);
				android.os.Message msg3 = new android.os.Message();
				msg3.what = 300;
				msg3.obj = apps;
				handler.sendMessage(msg3);
			}
		}.start();
	}

	/**
	 * 大于5.0
	 */
	private void AsnycAndroidL() {
		// Loads running apps on a worker thread for API 21 and above and posts them as message
		// 400, which keeps the first 20.
		new Thread() {
			public void run() {
				List<RuningApp> apps = getapps.CleanRunningApps();
				android.os.Message msa5 = new android.os.Message();
				msa5.what = 400;
				msa5.obj = apps;
				handler.sendMessage(msa5);
			}
		}.start();
	}

	/**
	 * 加载正在运行的应用列表
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the list is reloaded each time the activity returns to the
		// front.
		if (Build.VERSION.SDK_INT > 20) {
			AsnycAndroidL();
		} else {
			Async4();
		}

	}

	/**
	 * Shows a boost toast, creating it once and reusing it. Outside the 120 s window it opens a
	 * new window and reports the first app's memory times the list size, so 8 apps with a first
	 * entry of 50 MB report 400 MB; inside the window it shows the optimal-state text.
	 */
	private void Toas(List<RuningApp> listt) {
		if (tipsToast == null) {
			tipsToast = TipsToast2.makeText_3(getApplicationContext(), R.drawable.iconclean, Toast.LENGTH_SHORT);
		}
		tipsToast.show();
		if (System.currentTimeMillis() > SharedPreferencesConfig.GetMemoryTime(getApplicationContext())) {
			SharedPreferencesConfig.SetMemoryTime(getApplicationContext(), System.currentTimeMillis() + 120 * 1000);
			// With an empty list the text is not set, so the toast keeps whatever text it already
			// had.
			if (listt.size() > 0) {
				tipsToast.setText(Html.fromHtml("Optimized ："
						+ "<font color='#4084EF'><b>" + CommonUtil.formatSizeDanwei(listt.get(0).memory * listt.size())
						+ "</b></font>Memory, boosted by <font color='#4084EF'><b>100%</b></font>."));

			}
		} else {
			tipsToast.setText("Your device is in optimal state.");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		bl = false;
	}


}
