/*
 * Shows the result screen after a junk clean and then steers the user toward the app's other
 * tools. onCreate reads the cleaned size from the launching intent. A background thread counts the
 * on-screen figure up to that size and then sends message 100 to the handler. Message 100 flips
 * the header image with a 3D rotation and, 1.5 seconds later, sends message 2000, which collapses
 * the sticky header and fills in the recommendation texts. A battery receiver, a banner ad, a
 * delayed rating prompt and a one-time memory-boost alert with its permission dialogs all run
 * alongside. The header images are resized and faded as the sticky layout reports its height.
 */
package com.garnorio.material.demo.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welririo.cleanmaster.R;
import com.demo.floatwindowdemo.FloatWindowService;
import com.example.filebrowerapp.AllKindsOfFile;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.garnorio.material.dialog.LAlertDialog;
import com.garnorio.material.widget.LButton;
import com.garnorio.material.widget.LImageButton;
import com.umeng.analytics.MobclickAgent;
import com.melvavio.applock.InPutPassWordActivity;
import com.melvavio.applock.SetPassWordActivity;
import com.melvavio.eneity.Fun_appModel_rub;
import com.melvavio.eneity.Software;
import com.melvavio.manager.CommonUtil;
import com.melvavio.manager.SoftwareManager;
import com.melvavio.utils.DensityUtil;
import com.melvavio.utils.PhoneVersion;
import com.melvavio.utils.SharedPreferencesConfig;
import com.melvavio.utils.publicTools;
import com.melvavio.view.Rotate3dAnimation;
import com.melvavio.view.StickyLayoutJunk;
import com.melvavio.view.StickyLayoutJunk.OnGiveUpTouchEventListener;
import com.ixmelia.dialog.DialogFirstAleartMem;
import com.ixmelia.dialog.StartFloatDialog;
import com.ixmelia.dialog.Version5Dialog;
import com.ixmelia.dialog.Version5Dialog3;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import vn.cybersoft.obs.android.application.OBS;

/**
 * Acts as its own click handler for the buttons and recommendation entries, and as the touch
 * arbiter for StickyLayoutJunk through giveUpTouchEvent.
 */
public class ShowCleanActivity_Rub extends Activity implements AdListener,
		OnClickListener, OnGiveUpTouchEventListener {
	private LImageButton header_left_showclean, iv_share, maintotop;
	/**
	 * Keeps the counting thread looping; the thread clears it once cont reaches roundDouble1.
	 */
	private boolean flag = true;
	/**
	 * The figure currently shown, in MB. The counting thread writes it, and the runnables it posts
	 * read it on the UI thread.
	 */
	private double cont = 0;
	private DecimalFormat df;
	/**
	 * Battery percentage from the last ACTION_BATTERY_CHANGED broadcast. It is 0 before any
	 * broadcast and -1 if the "level" extra is missing.
	 */
	private int level = 0;
	private Button tap_install, tap_enable, tap_clean, button_free, tap_check;
	private Animation animation;
	private SellReceiver receiver;
	/**
	 * mStartAnimView is the image the next flip starts on; SwapViews switches it between the two
	 * images.
	 */
	private ImageView mImageView1 = null, mImageView2 = null, mStartAnimView = null;
	private View mContainer = null;
	private int mDuration = 500;
	/**
	 * The rotation pivot, taken from the container's centre when button1 is clicked; the depth
	 * stays 0.
	 */
	private float mCenterX = 0.0f, mCenterY = 0.0f, mDepthZ = 0.0f;
	/**
	 * Counts swaps. An even count shows mImageView1 and an odd count shows mImageView2.
	 */
	private int mIndex = 0;
	private Button button1;
	/**
	 * Random sizes set once in onCreate: y lies in [10, 50) and is shown as recycled photos, x
	 * lies in [10, 30) and is shown as junk.
	 */
	private double y;
	private double x;
	/**
	 * Days since first use, counting the first day as 1.
	 */
	private int alltian;
	private OBS app;
	private int cishu, fankui, pingfen;
	private StartFloatDialog startfloatdialog;
	private ArrayList<Fun_appModel_rub> list_fun_app = new ArrayList<Fun_appModel_rub>();
	private TextView tap_to_clean, tap_useit, in_lastrub;
	private Random random;
	private ScrollView sticky_content;
	private ImageView guang_quan, new_finish;
	private ViewGroup.LayoutParams para1_iv, para3_gq, para_finish;
	private RelativeLayout sticky_header;
	private StickyLayoutJunk stickyLayout;
	/**
	 * max is the header's full travel in pixels; iv and gq are the full sizes of the header images
	 * at that travel.
	 */
	private int max, iv, gq;
	private Animation animation1;

	private LinearLayout first_memory_aleart;
	private DialogFirstAleartMem cexitdialog;
	private LButton lbutton_first_boost;
	private ImageView aleart_waiyuan;
	private Animation aleart_waiyuan_animation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A window feature must be requested before setContentView, so this call comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.showcleanactivity_rub);
		// initview must run before the ad listener below, because onAdLoaded uses rl_rub_bottomm.
		initview();
		app = new OBS();
		random = new Random();
		// in_last等于已经使用的天数和开始的第二天
		total_cleanedrub=(TextView)findViewById(R.id.total_cleanedrub);
		in_lastrub=(TextView)findViewById(R.id.in_lastrub);
		// A stored first-use time of 0 means none was recorded yet, so the count starts at day 1.
		if (SharedPreferencesConfig.IsFirstUsedTime(getApplicationContext()) == 0) {
			alltian=1;
		}else{
			// Whole elapsed days plus one. For example, a first use 36 hours ago gives 129600000 /
			// 86400000 = 1, so "2 day(s)" is shown.
			alltian=(int) ((System.currentTimeMillis()-SharedPreferencesConfig.IsFirstUsedTime(getApplicationContext()))/86400000L)+1;
		}
		// With no positive total on record, the label falls back to the fixed size 1024*1024*1024
		// passed to formatSizeDanwei.
		if(SharedPreferencesConfig.GetSYTotal(getApplicationContext())>0){
			total_cleanedrub.setText(Html.fromHtml("Total <font color='#3F51B5'>" +  CommonUtil.formatSizeDanwei(SharedPreferencesConfig.GetSYTotal(getApplicationContext())) + "</font>" + " cleaned, "));
		}else{
			total_cleanedrub.setText(Html.fromHtml("Total <font color='#3F51B5'>" +  CommonUtil.formatSizeDanwei(1024L*1024*1024) + "</font>" + " cleaned, "));
		}
		
		
		in_lastrub.setText(Html.fromHtml("in last <font color='#3F51B5'>" +alltian + "</font>" + " day(s)"));
		
		// Example: nextDouble() = 0.5 gives y = 30 and x = 20.
		y = random.nextDouble() * 40 + 10;
		x = random.nextDouble() * 20 + 10;

		// Always prints two decimals, for example 12.5 → "12.50"; x and y are at least 10, so they
		// keep their integer digits.
		df = new DecimalFormat("#.00");

		total = (TextView) findViewById(R.id.total);

		tv_junkfiles = (TextView) findViewById(R.id.tv_junkfiles);
		tv_gameboost = (TextView) findViewById(R.id.tv_gameboost);
		tv_powerstatus = (TextView) findViewById(R.id.tv_powerstatus);
		tv_show3d = (TextView) findViewById(R.id.tv_show3d);
		tv_seppdup = (TextView) findViewById(R.id.tv_seppdup);
		tv_photorub = (TextView) findViewById(R.id.tv_photorub);
		button_free = (Button) findViewById(R.id.button_free);
		button_free.setOnClickListener(this);
		tap_to_clean = (TextView) findViewById(R.id.tap_to_clean);
		tap_to_clean.setOnClickListener(this);
		tap_useit = (TextView) findViewById(R.id.tap_useit);
		tap_useit.setOnClickListener(this);
		tap_check = (Button) findViewById(R.id.tap_check);
		tap_check.setOnClickListener(this);
		tap_install = (Button) findViewById(R.id.tap_install);
		tap_install.setOnClickListener(this);
		tap_enable = (Button) findViewById(R.id.tap_enable);
		tap_enable.setOnClickListener(this);
		tap_clean = (Button) findViewById(R.id.tap_clean);
		tap_clean.setOnClickListener(this);
		receiver = new SellReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_BATTERY_CHANGED);
		// ACTION_BATTERY_CHANGED is a sticky broadcast, so level is filled in soon after
		// registering. The receiver is unregistered in onDestroy.
		registerReceiver(receiver, filter);

		mImageView1 = (ImageView) findViewById(R.id.imageView1);
		mImageView2 = (ImageView) findViewById(R.id.imageView2);
		mContainer = findViewById(R.id.container);

		mStartAnimView = mImageView1;
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(this.getWindow().getDecorView()
				.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		button1 = (Button) findViewById(R.id.button1);
		// The pivot is read at click time, when the container is laid out. The handler triggers
		// this click with performClick once counting ends.
		findViewById(R.id.button1).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mCenterX = mContainer.getWidth() / 2;
						mCenterY = mContainer.getHeight() / 2;
						applyRotation(mStartAnimView, 0, 90);
					}
				});

		// facebookbanner is the container the banner ad view is added to.
		facebookbanner = (LinearLayout) findViewById(R.id.facebookbanner);

		// 加载facebook广告
		try {
			// Any exception while creating or loading the banner is swallowed, so the result
			// screen still opens without an ad.
			adView = new AdView(this, "YOUR_PLACEMENT_ID",
					AdSize.RECTANGLE_HEIGHT_250);

			// Add the ad view to your activity layout
			facebookbanner.addView(adView);

			// Set an ad listener to get notified when an ad has been received,
			// error occurred, ad clicked
			adView.setAdListener(new AdListener() {

				@Override
				public void onError(Ad arg0, AdError arg1) {
					Log.e("rtrtr", "" + arg1);
				}

				@Override
				public void onAdLoaded(Ad arg0) {
					// The bottom area is revealed only once an ad has actually loaded.
					rl_rub_bottomm.setVisibility(View.VISIBLE);
				}

				@Override
				public void onAdClicked(Ad arg0) {
				}
			});

			// Initiate a request to load an ad.
			adView.loadAd();
		} catch (Exception e) {
		}

		// These three counters are each read from their own preference file with a default of 0.
		SharedPreferences prefs = getSharedPreferences("fankui", MODE_PRIVATE);
		fankui = prefs.getInt("fk", 0);
		SharedPreferences prefs1 = getSharedPreferences("pingfen", MODE_PRIVATE);
		pingfen = prefs1.getInt("pf", 0);

		userInfo3 = this.getSharedPreferences("cishu", Activity.MODE_PRIVATE);
		cishu = userInfo3.getInt("cs", 0);

		// 评分（小于一定不发动）
		new Thread() {

			public void run() {
				super.run();
				try {
					// The prompt logic runs 5 seconds after launch. roundDouble1 is assigned
					// further down in onCreate, and this thread reads it only after the sleep.
					Thread.sleep(5000);
					SharedPreferencesConfig
							.SetFive(
									getApplicationContext(),
									SharedPreferencesConfig
											.GetFive(getApplicationContext()) + 1);
					// A launch counter is bumped each time. The prompt is considered only from the
					// third increment onward, and only when the stored prompt time has passed and
					// the PingFenBJ flag is 0.
					if (SharedPreferencesConfig
							.GetFive(getApplicationContext()) > 2) {
						if ((System.currentTimeMillis() > SharedPreferencesConfig
								.GetPingFenTime(getApplicationContext()))
								&& (SharedPreferencesConfig
										.GetPingFenBJ(getApplicationContext()) == 0)) {
							// 五天后再发动
							SharedPreferencesConfig
									.SetPingFenTime(
											getApplicationContext(),
											System.currentTimeMillis()
													+ 432000000L);
							// The next eligible time is pushed 432000000 ms (five days) ahead
							// before PingFenActivity opens with the cleaned size, so the prompt
							// cannot fire again in that window.
							Intent intent8 = new Intent(
									getApplicationContext(),
									PingFenActivity.class);
							intent8.putExtra("total", roundDouble1);
							startActivity(intent8);
							overridePendingTransition(R.anim.wave_scale,
									R.anim.my_alpha_action);
						}
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			};
		}.start();

		header_left_showclean = (LImageButton) findViewById(R.id.header_left_showclean2_rub);
		// Behaves like the back key: it reopens MainActivity2 with "kongzhi" = 1 and closes this
		// screen.
		header_left_showclean.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(),
						MainActivity2.class);
				intent.putExtra("kongzhi", 1);
				startActivity(intent);
				finish();
			}
		});
		iv_share = (LImageButton) findViewById(R.id.iv_share_rub);
		iv_share.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_SUBJECT, "Share");
				intent.putExtra(
						Intent.EXTRA_TEXT,
						"Recommended an essential app (AIO Cleaner)"
								+ "Download Now......Free!!!\n"
								+ "https://play.google.com/store/apps/details?id=com.welririo.cleanmaster");
				// NEW_TASK is set on the share intent; the chooser wraps it so the user can pick a
				// target.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(Intent.createChooser(intent, "Choose type"));
			}
		});
		total_rub = (TextView) findViewById(R.id.total_rub);
		tv_jieguo = (TextView) findViewById(R.id.tv_jieguo_rub);

		cleanSize = getIntent().getStringExtra("clean");

		// "juti" defaults to 0 when absent. Integer division by 1024 drops the remainder before
		// the second division. For example, 15000000 → 14648 → 14.3046875 → 14.3 MB.
		long cleansss = getIntent().getLongExtra("juti", 0);
		cleansss=cleansss/1024;
		roundDouble1 = roundDouble((cleansss / 1024.0), 2);

		// Results below 10 MB show "Very clean!" in 30 sp text instead of a counted figure.
		if (roundDouble1 < 10) {
			tv_jieguo.setTextSize(2, 30);
			tv_jieguo.setText("Very clean!");
		}

		// 转动数字
		new Thread() {
			public void run() {
				super.run();
				// Results under 10 skip the count, so "Very clean!" stays.
				while (flag && roundDouble1 >= 10) {
					// Below 1024 the value is rounded to a whole number, so each step adds 2, not
					// 2.1 (2 + 2.1 = 4.1 → 4). From 1024 upward it keeps two decimals and steps by
					// 2.1.
					cont += 2.1;
					if (cont < 1024) {
						cont = roundDouble(cont, 0);
					} else {
						cont = roundDouble(cont, 2);
					}
					// The last step stops on the size itself, so the figure ends on it.
					cont = Math.min(cont, roundDouble1);
					// The runnable reads cont when it runs, not when it is posted, so it may show
					// a later value than this iteration's.
					tv_jieguo.post(new Runnable() {
						@Override
						public void run() {
							if (cont < 1024) {
								String a = (int) cont + "MB";
								tv_jieguo.setText(a);
							} else {
								// At 1024 MB or more the figure is shown in GB with two decimals,
								// for example 1536 → 1.5GB.
								String b = roundDouble((cont / 1024),
										2)
										+ "GB";
								tv_jieguo.setText(b);
							}
						}
					});
					try {
						sleep(5);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					if (cont >= roundDouble1) {
						flag = false;
					}
				}
				// Sent even when the loop was skipped for results under 10 MB, so the flip and the
				// result texts always follow.
				handler.sendEmptyMessage(100);

			};
		}.start();
		// getmem_TOLAL returns kB. When it is at least 1048576 kB the value becomes GB, otherwise
		// MB. For example, 3902644 kB → 3.72.
		if (getmem_TOLAL() / 1024 / 1024 >= 1) {
			roundDouble = roundDouble((getmem_TOLAL() / 1024.0 / 1024.0), 2);
		} else {
			roundDouble = roundDouble((getmem_TOLAL() / 1024.0), 2);
		}
		InitRecommrend();
		// The close button only dismisses the dialog. The check button stores 0 via SetXuanFu and
		// starts FloatWindowService; the handler shows this dialog only while GetXuanFu is 1.
		startfloatdialog = new StartFloatDialog(this, R.style.CustomDialog4,
				new OnClickListener() {
					@Override
					public void onClick(View v) {

						switch (v.getId()) {
						case R.id.startdialog_close:
							startfloatdialog.dismiss();
							break;
						case R.id.dialogstartfloat_check:
							SharedPreferencesConfig.SetXuanFu(getApplicationContext(), 0);
							startService(new Intent(getApplicationContext(), FloatWindowService.class));
							MobclickAgent.onEvent(getApplicationContext(),
									"smallview_warn_click");
							startfloatdialog.dismiss();
							break;

						default:
							break;
						}

					}
				});
		startfloatdialog.setCanceledOnTouchOutside(false);

		InitStickLayout();
		//////////////////////// 默认打开一次
		if (SharedPreferencesConfig.GetFirstAleartMem(getApplicationContext())) {
			SharedPreferencesConfig.SetFirstAleartMem(
					getApplicationContext(), false);
			MobclickAgent.onEvent(getApplicationContext(),
					"firstjunk_show_num");
			InitFirstMemoryAlerat();
		}

	}
	private TextView tv_junkfiles;
	private TextView tv_gameboost;
	private TextView tv_powerstatus;
	private TextView tv_show3d;
	private TextView tv_seppdup;
	private TextView tv_photorub;
	private TextView total;
	private ImageView x1_icon;
	private ImageView x2_icon;
	private ImageView x3_icon;
	private TextView x1_name;
	private TextView x2_name;
	private TextView x3_name;

	private SoftwareManager smanager;
	private List<Software> threedata;

	/**
	 * Builds the first-run boost alert: it fills up to three app slots, creates the dialogs its
	 * clicks need and makes the panel visible. Because x1_icon is assigned only here, onResume
	 * uses it as a sign that this alert was set up.
	 */
	private void InitFirstMemoryAlerat() {
		// 使用的软件初始
		smanager = new SoftwareManager(getApplicationContext());
		threedata = new ArrayList<Software>();
		x1_icon = (ImageView) findViewById(R.id.x1_icon);
		x2_icon = (ImageView) findViewById(R.id.x2_icon);
		x3_icon = (ImageView) findViewById(R.id.x3_icon);
		x1_name = (TextView) findViewById(R.id.x1_name);
		x2_name = (TextView) findViewById(R.id.x2_name);
		x3_name = (TextView) findViewById(R.id.x3_name);
		// ----------------------------------------------
		// 提示的最多使用和最少使用的
		new Thread() {
			public void run() {
				// GetSoftwareFor runs off the UI thread; the result is applied to the views on the
				// UI thread.
				threedata = smanager.GetSoftwareFor();
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// Fills as many slots as there are entries, up to three; an empty list
						// leaves all three slots as laid out.
						if (threedata.size() > 2) {
							x1_icon.setImageDrawable(threedata.get(0).icon);
							x1_name.setText(threedata.get(0).softname);
							x2_icon.setImageDrawable(threedata.get(1).icon);
							x2_name.setText(threedata.get(1).softname);
							x3_icon.setImageDrawable(threedata.get(2).icon);
							x3_name.setText(threedata.get(2).softname);
						} else if (threedata.size() > 1) {
							x1_icon.setImageDrawable(threedata.get(0).icon);
							x1_name.setText(threedata.get(0).softname);
							x2_icon.setImageDrawable(threedata.get(1).icon);
							x2_name.setText(threedata.get(1).softname);
						} else if (threedata.size() > 0) {
							x1_icon.setImageDrawable(threedata.get(0).icon);
							x1_name.setText(threedata.get(0).softname);
						}
					}
				});
			}
		}.start();
		// -----------------------------------------
		CeShi();
		VersionAleartDialog();
		first_memory_aleart = (LinearLayout) findViewById(R.id.first_memory_aleart);
		first_memory_aleart.setVisibility(View.VISIBLE);
		lbutton_first_boost = (LButton) findViewById(R.id.lbutton_first_boost);
		// 外圈
		aleart_waiyuan = (ImageView) findViewById(R.id.aleart_waiyuan);
		aleart_waiyuan_animation = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.scale_first_aleart_bg);
		first_memory_aleart.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(getApplicationContext(),
						"boostgudie_clicknum");
				// On API 21 and later the user first picks between the boost options in
				// cexitdialog; older versions go straight to PhoneBoostActivity.
				if (android.os.Build.VERSION.SDK_INT > 20) {
					MobclickAgent.onEvent(getApplicationContext(),
							"boostselect_shownum");
					cexitdialog.show();
				} else {
					// 跳转界面
					startActivity(new Intent(ShowCleanActivity_Rub.this,
							PhoneBoostActivity.class));
					finish();
				}
			}
		});
		// The boost button repeats the panel's click handling exactly.
		lbutton_first_boost.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(getApplicationContext(),
						"boostgudie_clicknum");
				if (android.os.Build.VERSION.SDK_INT > 20) {
					MobclickAgent.onEvent(getApplicationContext(),
							"boostselect_shownum");
					cexitdialog.show();
				} else {
					// 跳转界面
					startActivity(new Intent(ShowCleanActivity_Rub.this,
							PhoneBoostActivity.class));
					finish();
				}
			}
		});
	}

	/**
	 * Creates the boost-choice dialog. The lower option opens PhoneBoostActivity directly. The
	 * upper option first asks for usage access when PhoneVersion reports it is needed.
	 */
	private void CeShi() {

		cexitdialog = new DialogFirstAleartMem(this, R.style.CustomDialog4,
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						switch (v.getId()) {
						case R.id.rl_first_aleart_xia:
							MobclickAgent.onEvent(getApplicationContext(),
									"clicksoso_num");
							startActivity(new Intent(
									ShowCleanActivity_Rub.this,
									PhoneBoostActivity.class));
							cexitdialog.dismiss();
							finish();
							break;
						case R.id.rl_first_aleart_shang:
							// 如果需要
							if (PhoneVersion.needPermissionForBlocking(getApplicationContext())) {
								MobclickAgent.onEvent(getApplicationContext(),
										"clickdeep_num");
								Intent settings = new Intent(
										Settings.ACTION_USAGE_ACCESS_SETTINGS);
								startActivity(settings);
								// The stored flag lets onResume send the user on to
								// PhoneBoostActivity once they return with the permission granted.
								SharedPreferencesConfig
										.SetIsClickQx(
												getApplicationContext(), true);
								version5Dialog3.show();
							} else {
								// 跳转界面
								startActivity(new Intent(
										ShowCleanActivity_Rub.this,
										PhoneBoostActivity.class));
								cexitdialog.dismiss();
								finish();
							}

							break;
						}
					}
				});
		// Tapping outside cancels the choice without taking either path.
		cexitdialog.setCanceledOnTouchOutside(true);
	}

	// 权限流程
	private Version5Dialog version5Dialog;
	private Version5Dialog3 version5Dialog3;

	/**
	 * Creates the permission-explanation dialog and the follow-up guidance dialog. Both windows
	 * are typed as system alerts, so they can appear above the usage access settings screen opened
	 * just before.
	 */
	private void VersionAleartDialog() {
		version5Dialog = new Version5Dialog(getApplicationContext(),
				R.style.CustomDialog4, new OnClickListener() {

					@Override
					public void onClick(View v) {
						switch (v.getId()) {
						case R.id.bt_cancel1:
							version5Dialog.dismiss();
							break;
						// Closes both dialogs, opens the usage access settings, and then shows the
						// guidance dialog.
						case R.id.bt_gotit1:
							// 权限点击申请权限
							MobclickAgent.onEvent(getApplicationContext(),
									"firstjunk_authority_show");
							// 请求界面关掉
							cexitdialog.dismiss();
							// 此对话框关掉
							version5Dialog.dismiss();
							// 跳转系统请求界面
							Intent settings = new Intent(
									Settings.ACTION_USAGE_ACCESS_SETTINGS);
							startActivity(settings);
							// 跳转权限完成引导界面
							version5Dialog3.show();
							break;
						}
					}
				});
		version5Dialog.getWindow().setType(
				(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT));

		version5Dialog3 = new Version5Dialog3(getApplicationContext(),
				R.style.CustomDialog4, new OnClickListener() {

					@Override
					public void onClick(View v) {
						switch (v.getId()) {
						case R.id.dialog3_rl:
							version5Dialog3.dismiss();
							break;
						}
					}
				});
		version5Dialog3.getWindow().setType(
				(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT));
	}

	// 初始化prma
	private void InitStickLayout() {
		new_finish = (ImageView) findViewById(R.id.new_finish);
		guang_quan = (ImageView) findViewById(R.id.imageView3);
		stickyLayout = (StickyLayoutJunk) findViewById(R.id.sticky_layout_junk);

		stickyLayout.setOnGiveUpTouchEventListener(ShowCleanActivity_Rub.this);
		sticky_header = (RelativeLayout) findViewById(R.id.sticky_header_junk);
		sticky_content = (ScrollView) findViewById(R.id.sticky_content_junk);
		sticky_content.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				switch (motionEvent.getAction()) {
				case MotionEvent.ACTION_MOVE:
					int scrollY = view.getScrollY();
					int height = view.getHeight();
					int scrollViewMeasuredHeight = sticky_content.getChildAt(0)
							.getMeasuredHeight();
					// The layout may take the drag only while the content is scrolled to its top.
					// If the content exactly fits (top and bottom at once), the second check turns
					// this back to false.
					if (scrollY == 0) {
						giveuptouchevent = true;
					} else {
						giveuptouchevent = false;
					}
					if ((scrollY + height) == scrollViewMeasuredHeight) {
						giveuptouchevent = false;
					}
					break;
				}
				// Returning false leaves the move to the ScrollView, which keeps scrolling
				// normally.
				return false;
			}
		});
		// Full sizes in pixels: 140 dp for the images and 148 dp for the ring.
		iv = DensityUtil.dip2px(getApplicationContext(), 140);
		gq = DensityUtil.dip2px(getApplicationContext(), 148);
		max = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getHeight();
		// max is the screen height minus 205 dp and is used as the full header height.
		max = max - DensityUtil.dip2px(getApplicationContext(), 205);
		para1_iv = mImageView2.getLayoutParams();
		para3_gq = guang_quan.getLayoutParams();
		para_finish = new_finish.getLayoutParams();
		stickyLayout
				.SetOnMoveLis(new StickyLayoutJunk.SetMoveListener() {
					@Override
					public void GetmHeaderHeight(int scrollb) {
						// Size scales linearly with the reported height. For example, scrollb =
						// max / 2 gives iv / 2 pixels; scrollb = 0 gives 0.
						para1_iv.width = (int) (iv * ((float) scrollb / max));
						para1_iv.height = (int) (iv * ((float) scrollb / max));
						mImageView1.setLayoutParams(para1_iv);
						// ---------------------------------------------
						para3_gq.width = (int) (gq * ((float) scrollb / max));
						para3_gq.height = (int) (gq * ((float) scrollb / max));
						guang_quan.setLayoutParams(para3_gq);
						// ---------------------------------------------
						para_finish.width = (int) (iv * ((float) scrollb / max));
						para_finish.height = (int) (iv * ((float) scrollb / max));
						new_finish.setLayoutParams(para_finish);

						// ---------------------------------------------
						mImageView2.setAlpha((float) scrollb / max);
						guang_quan.setAlpha((float) scrollb / max);
						new_finish.setAlpha((float) scrollb / max);
					}
				});
	}

	// 初始化推荐入口
	private void InitRecommrend() {
		recom_lock = (LinearLayout) findViewById(R.id.recom_lock_rub);
		recom_lock.setOnClickListener(this);

		recom_automanager_rub = (LinearLayout) findViewById(R.id.recom_automanager_rub);
		recom_automanager_rub.setOnClickListener(this);

		recom_deepclean_rub = (LinearLayout) findViewById(R.id.recom_deepclean_rub);
		recom_deepclean_rub.setOnClickListener(this);

		recom_movesd_rub = (LinearLayout) findViewById(R.id.recom_movesd_rub);
		recom_movesd_rub.setOnClickListener(this);
	}

	private LinearLayout recom_lock;
	private LinearLayout recom_automanager_rub;
	private LinearLayout recom_deepclean_rub;
	private LinearLayout recom_movesd_rub;

	public void initview() {
		rl_rub_bottomm = (RelativeLayout) findViewById(R.id.rl_rub_bottomm);
		maintotop = (LImageButton) findViewById(R.id.rub_totop);
	}

	// 读取 /proc/meminfo 第一行的总内存（kB）
	public static long getmem_TOLAL() {
		String path = "/proc/meminfo";
		String firstLine = null;
		int totalRam = 0;
		BufferedReader br = null;
		try {
			FileReader fileReader = new FileReader(path);
			br = new BufferedReader(fileReader, 8);
			String s = br.readLine();
			if (s != null) {
				firstLine = s;
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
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
		String subelement = (String) firstLine.subSequence(
				firstLine.indexOf(':') + 1, firstLine.indexOf('k')).toString()
				.trim();
		totalRam = Integer.parseInt(subelement);

		long mTotal = totalRam;
		return mTotal;
	}

	// 四舍五入
	public static Double roundDouble(double val, int precision) {
		Double ret = null;
		try {
			double factor = Math.pow(10, precision);
			ret = Math.floor(val * factor + 0.5) / factor;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	private LinearLayout facebookbanner;
	private TextView total_cleanedrub;
	private String cleanSize;
	private Double roundDouble;
	private RelativeLayout rl_rub_bottomm;
	private AdView adView;
	private Double roundDouble1;
	private TextView total_rub;
	private TextView tv_jieguo;

	private SharedPreferences userInfo3;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is redirected. It reopens MainActivity2 with "kongzhi" = 1 and
		// finishes this screen, then still passes the event to super.
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		Intent intent = new Intent(getApplicationContext(), MainActivity2.class);
		intent.putExtra("kongzhi", 1);
		startActivity(intent);
		finish();
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Continues the upper boost path after returning from settings. This needs API 21 or
		// later, the first-run alert to be set up, the stored click flag, and usage access to now
		// be granted.
		if (android.os.Build.VERSION.SDK_INT > 20) {
			if (x1_icon != null) {
				if (SharedPreferencesConfig
						.GetIsClickQx(getApplicationContext())) {
					if (!PhoneVersion
							.needPermissionForBlocking(getApplicationContext())) {
						// 跳转界面
						startActivity(new Intent(ShowCleanActivity_Rub.this,
								PhoneBoostActivity.class));
						cexitdialog.dismiss();
						finish();
					}
				}
			}
		}
		// Session tracking: MobclickAgent.onResume here is paired with MobclickAgent.onPause in
		// onPause.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * The banner registers its own anonymous listener in onCreate, so these activity-level ad
	 * callbacks are not the ones it is given.
	 */
	@Override
	public void onAdClicked(Ad arg0) {
	}

	@Override
	public void onAdLoaded(Ad arg0) {
	}

	@Override
	public void onError(Ad arg0, AdError arg1) {
	}

	/**
	 * Setup a new 3D rotation on the given view.
	 * 
	 * @param animView
	 *            the view to rotate
	 * @param start
	 *            the start angle at which the rotation must begin
	 * @param end
	 *            the end angle of the rotation
	 */
	private void applyRotation(View animView, float start, float end) {
		// 新动画
		final float centerX = mCenterX;
		final float centerY = mCenterY;

		// Create a new 3D rotation with the supplied parameter
		// The animation listener is used to trigger the next animation
		final Rotate3dAnimation rotation = new Rotate3dAnimation(start, end,
				centerX, centerY, mDepthZ, true);
		// Runs for 500 ms. fillAfter keeps the view edge-on at 90° until SwapViews replaces it.
		rotation.setDuration(mDuration);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		// The listener starts the second half of the flip when this half ends.
		rotation.setAnimationListener(new DisplayNextView());

		animView.startAnimation(rotation);
	}

	/**
	 * This class listens for the end of the first half of the animation. It
	 * then posts a new action that effectively swaps the views when the
	 * container is rotated 90 degrees and thus invisible.
	 */
	private final class DisplayNextView implements Animation.AnimationListener {
		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			// The swap is posted to the container's queue, so it runs after this callback returns.
			// The finish image is made visible at the same time.
			mContainer.post(new SwapViews());
			new_finish.setVisibility(View.VISIBLE);
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}
	}

	/**
	 * This class is responsible for swapping the views and start the second
	 * half of the animation.
	 */
	private final class SwapViews implements Runnable {
		@Override
		public void run() {

			// Hides both images and shows the one chosen by the new mIndex parity. The first swap
			// makes mIndex 1, which shows mImageView2.
			mImageView1.setVisibility(View.GONE);
			mImageView2.setVisibility(View.GONE);
			mIndex++;
			if (mIndex % 2 == 0) {
				mStartAnimView = mImageView1;
			} else {
				mStartAnimView = mImageView2;
			}
			mStartAnimView.setVisibility(View.VISIBLE);
			mStartAnimView.requestFocus();

			// Create a new 3D rotation with the supplied parameter
			final Rotate3dAnimation rotation = new Rotate3dAnimation(-90, 0,
					mCenterX, mCenterY, mDepthZ, false);
			rotation.setDuration(mDuration);
			rotation.setFillAfter(true);
			rotation.setInterpolator(new DecelerateInterpolator());

			mStartAnimView.startAnimation(rotation);
		}
	}

	// 一定要注销掉
	@Override
	protected void onDestroy() {
		// The ad view is destroyed first. The battery receiver registered in onCreate is then
		// unregistered, and the pulse animation is cancelled only if the first-run alert created
		// it.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
		unregisterReceiver(receiver);
		if (aleart_waiyuan != null) {
			aleart_waiyuan.clearAnimation();
			aleart_waiyuan_animation.cancel();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Both this button and tap_install open the same store page; tap_install also fires two
		// statistics requests first.
		case R.id.button_free:
			Intent intent_one = new Intent();
			intent_one.setAction("android.intent.action.VIEW");
			Uri content_one = Uri
					.parse("https://play.google.com/store/apps/details?id=com.aioapp.gallery");
			intent_one.setData(content_one);
			startActivity(intent_one);

			break;
		case R.id.tap_to_clean:
			Intent intent6 = new Intent(getApplicationContext(),
					JunkActivity.class);
			startActivity(intent6);
			break;
		case R.id.tap_useit:
			showNormal(false);
			break;
		case R.id.tap_check:
			showNormal(false);
			break;
		case R.id.tap_install:
			// The statistics URLs are requested on a separate thread, so the network call does not
			// block the UI thread.
			new Thread() {
				public void run() {
					super.run();
					publicTools
							.getUrl("http://stats.example/_201409/market/hits.php?type=cleaner_recommend&action=all_click");
					publicTools
							.getUrl("http://stats.example/_201409/market/hits.php?type=cleaner_recommend&action=gallery_click");
				}
			}.start();

			Intent intent_mofang = new Intent();
			intent_mofang.setAction("android.intent.action.VIEW");
			Uri content_mofang = Uri
					.parse("https://play.google.com/store/apps/details?id=com.aioapp.gallery");
			intent_mofang.setData(content_mofang);
			startActivity(intent_mofang);
			break;
		case R.id.tap_enable:
			new Thread() {
				public void run() {
					super.run();
					publicTools
							.getUrl("http://stats.example/_201409/market/hits.php?type=cleaner_recommend&action=all_click");
					publicTools
							.getUrl("http://stats.example/_201409/market/hits.php?type=cleaner_recommend&action=battery_click");
				}
			}.start();
			Intent intent_seven = new Intent();
			intent_seven.setAction("android.intent.action.VIEW");
			Uri content_seven = Uri
					.parse("https://play.google.com/store/apps/details?id=com.aioapp.battery&hl=en");
			intent_seven.setData(content_seven);
			startActivity(intent_seven);
			break;
		case R.id.tap_clean:
			Intent intentfile = new Intent(getApplicationContext(),
					AllKindsOfFile.class);
			startActivity(intentfile);
			break;
		// With no stored password the user sets one first; otherwise they must enter it.
		case R.id.recom_lock_rub:
			String password = SharedPreferencesConfig
					.GetPassWord(getApplicationContext());
			if (TextUtils.isEmpty(password)) {
				Intent intent_lock = new Intent(getApplicationContext(),
						SetPassWordActivity.class);
				startActivity(intent_lock);
			} else {
				startActivity(new Intent(getApplicationContext(),
						InPutPassWordActivity.class));
			}

			break;
		case R.id.recom_automanager_rub:
			startActivity(new Intent(getApplicationContext(),
					AatoUpActivity.class));
			break;
		case R.id.recom_deepclean_rub:
			// On API 21 and later the tap does nothing until usage access is granted. On older
			// versions it always opens DeepCleanActivity and stores 2 via SetWhoDeep.
			if (android.os.Build.VERSION.SDK_INT > 20) {
				if (!PhoneVersion.needPermissionForBlocking(getApplicationContext())) {
					Intent deep = new Intent(getApplicationContext(),
							DeepCleanActivity.class);
					startActivity(deep);
					SharedPreferencesConfig.SetWhoDeep(getApplicationContext(),
							2);
				}
			} else {
				Intent deep = new Intent(getApplicationContext(),
						DeepCleanActivity.class);
				startActivity(deep);
				SharedPreferencesConfig.SetWhoDeep(getApplicationContext(), 2);
			}

			break;
		case R.id.recom_movesd_rub:
			startActivity(new Intent(getApplicationContext(),
					MoveToSDCardActivity.class));
			break;
		}
	}

	/**
	 * Shows an update prompt. "Update" opens this app's store page; "Cancel" only closes the
	 * dialog.
	 */
	private void showNormal(boolean longMsg) {
		new LAlertDialog.Builder(this)
				.setTitle("Version")
				.setMessage("Update new version to get more features.")
				.setPositiveButton("Update",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								String path = "https://play.google.com/store/apps/details?id=com.welririo.cleanmaster";
								Intent intent_com = new Intent();
								intent_com.setAction("android.intent.action.VIEW");
								Uri content_url = Uri.parse(path);
								intent_com.setData(content_url);
								startActivity(intent_com);
							}
						})
				.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface arg0, int arg1) {
							}
						}).show();
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Message 100 comes from the counting thread. It flips the header and schedules
			// message 2000 for 1.5 seconds later on a plain thread.
			if (msg.what == 100) {
				button1.performClick();
				// The total_rub label is shown only for results of 100 MB or more.
				if (roundDouble1 < 100) {
					total_rub.setVisibility(View.GONE);
				} else {
					total_rub.setVisibility(View.VISIBLE);
				}
				SharedPreferencesConfig.GetAllMemory(ShowCleanActivity_Rub.this);
				new Thread() {
					public void run() {
						try {
							Thread.sleep(1500);
							handler.sendEmptyMessage(2000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}.start();
			}
			if (msg.what == 2000) {
				// The move listener set in InitStickLayout rescales and fades the header images
				// for each height the layout reports.
				stickyLayout.smoothSetHeaderHeight(max, 0, 3000);
				maintotop.setVisibility(View.VISIBLE);
				animation1 = AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.translate_totopshang);
				maintotop.startAnimation(animation1);
				animation1.setAnimationListener(new AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						// The float-window dialog appears only while GetXuanFu is 1 and the stored
						// close time has passed.
						if (SharedPreferencesConfig
								.GetXuanFu(getApplicationContext()) == 1
								&& (System.currentTimeMillis() > SharedPreferencesConfig
										.GetSmallViewCloseAfter24(getApplicationContext()))) {
							MobclickAgent.onEvent(getApplicationContext(),
									"smallview_warn_show");
							startfloatdialog.show();
						}

						maintotop.setVisibility(View.INVISIBLE);
						// aleart_waiyuan is non-null only when the first-run alert was built, so
						// the ring pulses only on that launch.
						if (aleart_waiyuan != null) {
							aleart_waiyuan
									.startAnimation(aleart_waiyuan_animation);
						}
					}
				});
				total.setTextColor(-16735137);
				// Results above 10 MB show the value; smaller ones show "Try Later".
				if (roundDouble1 > 10) {
					total.setText(String.valueOf(roundDouble1) + "MB");
				} else {
					total.setText("Try Later");
				}
				

				tv_junkfiles.setText(Html.fromHtml("Found "
						+ "<font color='#FF7C7C'><b>" + df.format(x)
						+ "MB</b></font>" + " of junk,clean now to boost"));

				tv_gameboost.setText(Html.fromHtml("Game Boost"
						+ " " + "<font color ='#3463B4'>" + "has been enabled"
						+ "</font>" + "," + "use it to easliy play games"));
				// Shows the latest battery level and a random drain count from 0 to 14.
				tv_powerstatus
						.setText(Html.fromHtml("<font color='#FF7C7C'>"
								+ level + "%</font>" + " "
								+ "power remaining,"
								+ " <font color='#FF7C7C'>"
								+ random.nextInt(15) + "</font>"
								+ " item(s) draining your battery,"
								+ "tap to check"));

				tv_show3d
						.setText(Html
								.fromHtml("Show the "
										+ "<font color='#01A560'><b>3D browsing</b></font>"
										+ " effect with your photos."));

				tv_seppdup
						.setText(Html
								.fromHtml("Speed up battery charging and "
										+ "<font color='#FF0000'>prolong battery life</font>"));

				// Shows the random y from onCreate with two decimals, for example 30.5 →
				// "30.50MB".
				tv_photorub.setText(Html.fromHtml("<font color='#01A560'>"
						+ df.format(y) + "MB" + "</font>"
						+ " of recycled photos"));

			}
		}
	};

	/**
	 * Copies the battery percentage into level, where message 2000 reads it.
	 */
	class SellReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
				level = intent.getIntExtra("level", -1);
			}
		}
	}

	@Override
	public boolean giveUpTouchEvent(MotionEvent arg0) {
		return giveuptouchevent;
	}

	/**
	 * False until the first move event, so the layout does not take over a drag before then.
	 */
	private boolean giveuptouchevent;
}
