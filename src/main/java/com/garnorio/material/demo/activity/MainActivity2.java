/*
 * Runs the app's home screen: two swipeable gauge pages for memory and storage use, a left drawer,
 * a top-right popup menu, and tiles that open the cleaning, boost, lock and file screens. onCreate
 * builds the views, dialogs and receivers and starts background services. It also launches a
 * config request whose reply passes through handlerversoin and then handlertimer to show update or
 * promotion prompts. Each onResume recomputes usage in fillData, then either starts a once-a-day
 * WhatsAppManager scan that ends in initJG through handler, or calls initJG directly to pick the
 * warning card. Many branches compare the current time with deadlines kept in
 * SharedPreferencesConfig, and windowFocus and AD limit prompts to the time the activity is
 * resumed.
 */
package com.garnorio.material.demo.activity;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.demo.floatwindowdemo.FloatWindowService;
import com.welririo.cleanmaster.R;
import com.example.filebrowerapp.AllKindsOfFile;
import com.example.unstall.Info;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.zenvatro.permanent.MyService;
import com.garnorio.material.demo.tab.AutoStartInfo;
import com.garnorio.material.demo.tab.BootStartUtils;
import com.garnorio.material.dialog.LAlertDialog;
import com.garnorio.material.widget.LFrameLayout;
import com.garnorio.material.widget.LImageButton;
import com.umeng.analytics.MobclickAgent;
import com.melvavio.adapter.base.MainPagerAdapter;
import com.melvavio.applock.InPutPassWordActivity;
import com.melvavio.applock.SetPassWordActivity;
import com.melvavio.applock.service.WatchDogService;
import com.melvavio.applock.utils.ServiceUtils;
import com.melvavio.eneity.Fun_appModel_rub;
import com.melvavio.manager.CommonUtil;
import com.melvavio.manager.WhatsAppManager;
import com.melvavio.utils.DensityUtil;
import com.melvavio.utils.ChannelUtils;
import com.melvavio.utils.Myutils;
import com.melvavio.utils.PhoneVersion;
import com.melvavio.utils.SharedPreferencesConfig;
import com.melvavio.utils.publicTools;
import com.melvavio.view.MyViewPager;
import com.melvavio.whatsapp.WhatsAppActivity;
import com.ixmelia.dialog.ExitDialog;
import com.ixmelia.dialog.ToolBoxDialogGudie;
import com.ixmelia.dialog.Version5Dialog;
import com.ixmelia.dialog.Version5Dialog3;
import com.ixmelia.liuliang.SaveBatteryActivity;
import com.ixmelia.mode.GameInfosVersionModel;
import com.ixmelia.mode.MyConfig;
import com.pribelio.supercleanmaster.service.ChargeService;
import com.pribelio.supercleanmaster.service.ServiceToggle;
import com.pribelio.supercleanmaster.widget.circleprogress.AppUtil;
import com.pribelio.supercleanmaster.widget.circleprogress.ArcProgress;
import com.pribelio.supercleanmaster.widget.circleprogress.SDCardInfo;
import com.pribelio.supercleanmaster.widget.circleprogress.StorageUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 软件主界面
 */

public class MainActivity2 extends BaseActivity implements OnClickListener, AdListener {

	public static final String BATTERY = "battery";
	public static final String BOOSTPHONE = "boostphone";
	public static final String JUNK = "junk";
	public static final String TRAFFIC = "traffic";
	/**
	 * Message code that neitui posts along with the parsed config model; handlerversoin acts on it
	 * only while windowFocus is true.
	 */
	public static final int UPDATE_TAG = 564;
	/**
	 * Set to true by onError and passed to the ExitDialog constructor. It is read only when
	 * onKeyDown first builds that dialog, so an ad error that comes later does not reach a dialog
	 * that already exists.
	 */
	boolean tc = false;
	/**
	 * Clears the exit flag two seconds after exit() arms it, so a second call to exit() within
	 * that window leaves the app.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			isExit = false;
		}
	};
	/**
	 * True between onResume and onPause. A prompt message that arrives while it is false is
	 * dropped and not retried.
	 */
	private boolean windowFocus = true;
	private String newVersionUrl = "";
	/**
	 * Message code that makes handlerversoin show the update dialog with its fixed download link
	 * instead of the configured one.
	 */
	private int UPDATE_TAG_NO = 291;
	/**
	 * True only while the activity is resumed; it gates the periodic message 20 in handlertimer.
	 */
	private boolean AD = false;
	private int cunchu = 0;
	long total_wyc = 0;
	long total_show = 0;
	/**
	 * Main-thread side of neitui's reply. For UPDATE_TAG it stores the model in info and offers an
	 * update dialog when the update path is non-empty. In either case it then schedules message
	 * 10000 on handlertimer so the promotion check runs later. Each dialog is built inside a try
	 * block, so a failure to show one is ignored.
	 */
	Handler handlerversoin = new Handler() {

		public void handleMessage(Message msg) {
			

			if (msg.what == UPDATE_TAG_NO && windowFocus) {
				try {
					new LAlertDialog.Builder(MainActivity2.this).setTitle(getString(R.string.update_dialog_title))
							.setMessage(getString(R.string.update_dialog_msg)).setPositiveButton("OK", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							Uri uri = Uri.parse("http://files.apkstore.example/upload_apk/201506/com.welririo.cleanmaster.apk");
							Intent intent = new Intent(Intent.ACTION_VIEW, uri);
							startActivity(intent);
						}
					}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).show();
				} catch (Exception e) {

				}
			}
			if (msg.what == UPDATE_TAG && windowFocus) {
				
				
				// The model fills info and ntId here; handlertimer reads both again ten seconds
				// later, when the posted message 10000 arrives.
				info = (GameInfosVersionModel) msg.obj;
				ntId = info.getNtId();
				Log.e("wwww", "ntId=" + ntId);
				newVersionUrl = info.getUpdatePath();// 更新连接
				// An empty update path skips the dialog, but the promotion check below is still
				// scheduled.
				if (!newVersionUrl.equals("")) {
					try {
						new LAlertDialog.Builder(MainActivity2.this).setTitle(getString(R.string.update_dialog_title))
								.setMessage(getString(R.string.update_dialog_msg)).setPositiveButton("OK", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();// 去下载
								// The download link opens only when
								// ChannelUtils.isPlayStoreChannel is true; otherwise OK just
								// closes the dialog.
								if(ChannelUtils.isPlayStoreChannel(getApplicationContext())){
									Uri uri = Uri.parse(newVersionUrl);
									
									Intent intent = new Intent(Intent.ACTION_VIEW, uri);
									startActivity(intent);
								}
								
							}
						}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						}).show();
					} catch (Exception e) {

					}
				}
				// Delays the promotion check by 10,000 ms, counted from the moment this update
				// message is handled.
				Message mymsg = new Message();
				mymsg.what = 10000;
				handlertimer.sendMessageDelayed(mymsg, 10000);
				Log.e("ppp","10000");
			}

		}
	};
	/**
	 * Runs delayed work on the main thread: code 10000 is the promotion check scheduled by
	 * handlerversoin, and code 20 is the repeating tick from the Timer that neitui starts.
	 */
	Handler handlertimer = new Handler() {
		public void handleMessage(Message mymsg) {
			switch (mymsg.what) {
			case 10000:
				// ntId is passed to getPackageInfo as a package name. If that package is
				// installed, packageInfo is non-null and both prompts below are skipped, because
				// each requires packageInfo == null.
				if (ntId != null && !"".equals(ntId)) {
					try {
						packageInfo = getPackageManager().getPackageInfo(ntId, 0);

					} catch (PackageManager.NameNotFoundException e) {

						packageInfo = null;
						e.printStackTrace();
					}
					final String ntPath = info.getNtPath();
					final String Img_Url = info.getImg_Url();
					final String Download_url = info.getNtPath();
					Log.e("www","Img_Url="+Img_Url+"packageInfo="+packageInfo);
					// The two prompts split on Img_Url. A non-empty image URL opens NeituiActivity
					// with the image and download link, but only when the screen was launched with
					// kongzhi 0. An empty one shows a text dialog built from the promotion title
					// and message, whose OK opens ntPath. Example: ntPath set, package not
					// installed, Img_Url "" → dialog path.
					if (packageInfo ==null&&ntPath!=null&&!"".equals(ntPath)&&Img_Url!=null&&kongzhi==0&&!Img_Url.equals("")) {
						Log.e("www","Img_Url不为空");
						Intent intent = new Intent(getApplicationContext(), NeituiActivity.class);
						intent.putExtra("img_url", Img_Url);
						intent.putExtra("download_url", Download_url);
						startActivity(intent);

					
					}
					if (packageInfo ==null&&ntPath!=null&&!"".equals(ntPath)&&TextUtils.isEmpty(Img_Url)) {
						String ntTitle = info.getNtTitle();
						String ntMsg = info.getNtMsg();
						try {
							new LAlertDialog.Builder(MainActivity2.this).setTitle(ntTitle).setMessage(ntMsg)
							.setPositiveButton("OK", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();// 去下载
									Uri uri = Uri.parse(ntPath);
									Intent intent = new Intent(Intent.ACTION_VIEW, uri);
									startActivity(intent);
								}
							}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							}).show();
						} catch (Exception e) {

						}
					}
				}
				break;
			case 20:
				// Message 20 arrives every big_ad_interval milliseconds, each one posted 20 s late
				// by neitui's Timer; it is acted on only while AD is true.
				if (AD) {
					show_big_ad();
				}

			default:
				break;
			}
			super.handleMessage(mymsg);
		}

		private void show_big_ad() {

		}
	};

	private List<Info> infos1 = new ArrayList<Info>();// 工具箱应用信息集合
	private List<Info> infos2 = new ArrayList<Info>();
	private List<Info> infos3 = new ArrayList<Info>();
	private List<Info> infos4 = new ArrayList<Info>();
	private DrawerLayout mDrawerLayout;
	private LImageButton drawerButtonLeft;
	private LImageButton drawerButtonRight;
	private View mLeftGravityView;
	private PopupWindow mWindow;
	private ImageView recommend;
	private ImageView recommend_bottom;
	private Animation animation;
	private ImageView main_lockicon;
	private ImageView main_lockiconred;
	private LinearLayout main_lef;
	/**
	 * Page name reported to the analytics agent in the matching onResume and onPause calls.
	 */
	private static final String mPageName = "MainActivity2";
	// 应用内推方法
	PackageInfo packageInfo;
	/**
	 * Package name of the promoted app, taken from the config model and checked against installed
	 * packages in handlertimer.
	 */
	private String ntId;
	private ImageView gift_bottom;
	/**
	 * Last model delivered through UPDATE_TAG; handlertimer reads its promotion fields when
	 * message 10000 arrives.
	 */
	GameInfosVersionModel info;
	private LImageButton gift;
	private MessageReceiver mMessageReceiver;
	public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
	public static final String KEY_TITLE = "title";
	public static final String KEY_MESSAGE = "message";
	public static final String KEY_EXTRAS = "extras";
	private LinearLayout homell_scroll;
	/**
	 * Written on neitui's background thread from the config reply; the prompt path continues only
	 * for status 1 with in_control 0.
	 */
	public int status;
	public int in_control;
	private TextView phone_boost_red;
	private TextView phone_boost;
	private ImageView imageView1;
	private ImageView imageView2;
	private TextView phone_boost2;
	private TextView junk_files_red;
	private TextView junk_files;
	private TextView junk_files2;
	private LinearLayout llone;
	private LinearLayout lltwo;
	private ViewGroup.LayoutParams lpa;
	private RelativeLayout junkfiles;
	private RelativeLayout toolbox;
	private RelativeLayout phoneboost;
	private RelativeLayout appmanager;
	private LFrameLayout cpu_cooler;
	private LFrameLayout eight;
	private LFrameLayout filemanager;
	private TextView jinggao_tv;
	private TextView jinggao_t2;
	private Button jinggao_bt;
	private ImageView pager_icon;
	/**
	 * Launch counter loaded and incremented by count(). neitui offers a plain update only when
	 * this count is even.
	 */
	private int record;
	private LImageButton maintotop;
	private Version5Dialog version5Dialog;
	private Version5Dialog3 version5Dialog3;
	private RelativeLayout tool_r;
	private RelativeLayout appm_r;
	private RelativeLayout junk_r;
	private RelativeLayout phoneboost_r;
	ViewGroup.LayoutParams lp;
	SharedPreferences sharedPreferences;
	SharedPreferences.Editor editor;
	private LinearLayout recom_filemanager;
	private LinearLayout recom_batery;
	private LinearLayout recom_cooler;
	/**
	 * Int extra "kongzhi" of the launching intent, 0 when absent. Any other value suppresses the
	 * image promotion and the plain update prompt.
	 */
	private int kongzhi;
	private LinearLayout pager_yuandian;
	/**
	 * Two indicator dots matching the two pages added to the pager in onCreate; pagerListener
	 * indexes them by page position.
	 */
	private ImageView[] icons;
	private MyViewPager viewpager;
	private List<View> list;
	private View mainpaget1;
	private View mainpaget2;
	ArcProgress arcProcess;
	ArcProgress arcStore;
	TextView capacity;
	private ToolBoxDialogGudie toolboxdialog;
	private long currentTimetwo;
	private int noSystemAutoNum;
	/**
	 * Static, so its value outlives a single instance. 0 means no warning card, 2 memory, 3
	 * storage, 4 WhatsAppManager size. initJG sets it, and the warning button resets it to 0 once
	 * it has opened a screen.
	 */
	public static int jg_num = 0;
	private NativeAd nativeAd;
	private Class<?> version5Next; // screen to open when the usage-access guide is cancelled (null: boost)
	private List<RunningAppProcessInfo> runningAppProcessInfos;
	LinearLayout adviewscanner;
	private ActivityManager activityManager;
	/**
	 * Static flag, true between this activity's onResume and onPause.
	 */
	public static boolean isForeground = false;
	/**
	 * Armed by the first call to exit() and cleared by mHandler two seconds later.
	 */
	boolean isExit;
	private int show_xuanfu;
	private Timer timer;
	private Timer timer2;
	View.OnClickListener itemsOnClick2;
	private int boostcunchu = 0;

	/**
	 * Percent of storage used, computed in fillData; initJG and the arcStore animation read it.
	 */
	private double percentStore;
	/**
	 * Percent of memory used as displayed, computed in fillData and possibly lowered by 20. It
	 * drives the process arc and initJG's memory card.
	 */
	private double x;
	private Animation shake;
	private ExitDialog exitdialog;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Setup order matters here. count() runs before neitui so that record holds this launch's
		// count. kongzhi is read before neitui's thread checks it. initView runs before
		// drawerButtonRight is used, and popuWindow runs before recommend, recommend_bottom and
		// mWindow are touched.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main22);
		main_lef = (LinearLayout) findViewById(R.id.main_lef);
		ViewGroup.LayoutParams params = main_lef.getLayoutParams();
		// The drawer panel is the screen width minus 56 dp. For example, if dip2px turns 56 dp
		// into 168 px, a 1080 px wide screen gives a 912 px panel.
		params.width = getWindowManager().getDefaultDisplay().getWidth() - DensityUtil.dip2px(getApplicationContext(), 56);
		main_lef.setLayoutParams(params);
		// 引导页面，小圆点

		pager_yuandian = (LinearLayout) findViewById(R.id.pager_yuandian);
		icons = new ImageView[2];
		icons[0] = (ImageView) findViewById(R.id.imageView1_pager);
		icons[1] = (ImageView) findViewById(R.id.imageView2_pager);
		list = new ArrayList<View>();
		LayoutInflater inflater = LayoutInflater.from(this);
		mainpaget1 = inflater.inflate(R.layout.item_mainpager1, null);
		mainpaget2 = inflater.inflate(R.layout.item_mainpager2, null);
		// The storage arc on the first page opens the file browser through onClick's
		// pager_arc_left case.
		mainpaget1.findViewById(R.id.pager_arc_left).setOnClickListener(this);

		list.add(mainpaget1);
		list.add(mainpaget2);
		viewpager = (MyViewPager) findViewById(R.id.main_viewpager);
		MainPagerAdapter pageradapter = new MainPagerAdapter(list);
		viewpager.setAdapter(pageradapter);
		viewpager.setOnPageChangeListener(pagerListener);
		// Guide dialog for usage access, built on the application context and given the
		// TYPE_SYSTEM_ALERT window type below. Cancel goes to version5Next, or when that is null
		// makes the boost decision: PhoneBoostActivity once the GetMemoryTime deadline has passed,
		// otherwise ShowCleanActivity_Rom. Got it opens the usage-access settings and then shows
		// version5Dialog3.
		version5Dialog = new Version5Dialog(this.getApplicationContext(), R.style.CustomDialog4, new OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.bt_cancel1:
					version5Dialog.dismiss();
					if (version5Next != null) {
						startActivity(new Intent(getApplicationContext(), version5Next));
					} else if (System.currentTimeMillis() > SharedPreferencesConfig.GetMemoryTime(getApplicationContext())) {
						startActivity(new Intent(getApplicationContext(), PhoneBoostActivity.class));
					} else {
						Intent showmemo = new Intent(getApplicationContext(), ShowCleanActivity_Rom.class);
						startActivity(showmemo);
					}
					break;
				case R.id.bt_gotit1:
					version5Dialog.dismiss();

					Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
					startActivity(intent);
					// version5Dialog3 is shown right after the settings activity is started. Its
					// system-alert window type lets it sit above that screen until dialog3_rl is
					// tapped.
					version5Dialog3.show();
					break;
				default:
					break;
				}
			}
		});
		version5Dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		version5Dialog3 = new Version5Dialog3(this.getApplicationContext(), R.style.CustomDialog4, new OnClickListener() {
			@Override
			public void onClick(View v) {

				switch (v.getId()) {
				case R.id.dialog3_rl:
					version5Dialog3.dismiss();
					break;

				default:
					break;
				}

			}
		});
		version5Dialog3.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);

		// 引导页面1
		toolboxdialog = new ToolBoxDialogGudie(this, R.style.CustomDialog4, new OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.toolboxguide_dialog:
					toolboxdialog.dismiss();
					break;
				default:
					break;
				}
			}
		});
		// The first-use timestamp is written only while FirstBoolean is still true. onResume
		// clears that flag, so in practice only the first creation writes it.
		if (SharedPreferencesConfig.FirstBoolean(getApplicationContext())) {
			SharedPreferencesConfig.SetIsFirstUsedTime(getApplicationContext(), System.currentTimeMillis());
		}
		pager_icon = (ImageView) mainpaget2.findViewById(R.id.pager_icon);
		jinggao_tv = (TextView) mainpaget2.findViewById(R.id.pager_jinggao_tv);
		jinggao_t2 = (TextView) mainpaget2.findViewById(R.id.pager_jinggao_t2);
		jinggao_bt = (Button) mainpaget2.findViewById(R.id.pager_jinggao_bt);
		jinggao_bt.setOnClickListener(this);
		// Receiver for "traffic" broadcasts; onDestroy unregisters it.
		IntentFilter filter = new IntentFilter();
		filter.addAction("traffic");
		registerReceiver(onClickReceiver, filter);
		llone = (LinearLayout) findViewById(R.id.llone);
		lltwo = (LinearLayout) findViewById(R.id.lltwo);
		lpa = lltwo.getLayoutParams();
		// lltwo takes the screen height left under llone, less 40 px; for example 1920 − 600 − 40
		// = 1280. llone's layout height must be a fixed pixel value, because a wrap or match
		// constant would be subtracted as its negative number.
		lpa.height = getWindowManager().getDefaultDisplay().getHeight() - llone.getLayoutParams().height - 40;
		lltwo.setLayoutParams(lpa);
		// ChargeService and MyService are started on every creation; if a service is already
		// running, startService just delivers another start command to it.
		Intent chargei = new Intent(this, ChargeService.class);

		startService(chargei);

		Intent intent_ii = new Intent(this, MyService.class);
		startService(intent_ii);
		registerMessageReceiver();
		kongzhi = getIntent().getIntExtra("kongzhi", 0);
		// Preferences file for the launch counter; the editor is kept as a field and used by
		// count().
		sharedPreferences = getSharedPreferences("countName_first", Context.MODE_PRIVATE);
		editor = sharedPreferences.edit();
		count();

		initView();
		// 存储和系统加速
		arcStore = (ArcProgress) mainpaget1.findViewById(R.id.pager_arc_store);
		// The page is shared with MainActivity, whose dashed ring this home does not fill.
		mainpaget1.findViewById(R.id.dashedcircularpb).setVisibility(View.GONE);
		arcProcess = (ArcProgress) mainpaget1.findViewById(R.id.pagerarc_process);
		arcProcess.setOnClickListener(this);
		capacity = (TextView) mainpaget1.findViewById(R.id.pager_capacity);
		neitui();
		gift_bottom = (ImageView) findViewById(R.id.gift_bottom);
		gift = (LImageButton) findViewById(R.id.gift);

		gift.setOnClickListener(this);

		// 菜单键
		drawerButtonRight.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				mWindow.showAtLocation(llone, Gravity.RIGHT | Gravity.TOP, DensityUtil.dip2px(getApplicationContext(), 0),
						DensityUtil.dip2px(getApplicationContext(), 11) + 40);
			}
		});
		// The native ad starts loading here so the exit dialog can be handed it later in
		// onKeyDown; results come back to onAdLoaded or onError.
		nativeAd = new NativeAd(this, "YOUR_PLACEMENT_ID");
		nativeAd.setAdListener(this);
		// 加载ad开始
		nativeAd.loadAd();
		shake = AnimationUtils.loadAnimation(this, R.anim.doudong);
		popuWindow();
		// Red "new" marks: recommend_bottom stays up until lf_rec is first clicked, and the red
		// lock icon until the eight entry is first clicked.
		if (SharedPreferencesConfig.IsFirstUsed(getApplicationContext())) {
			recommend_bottom.setVisibility(View.VISIBLE);
			recommend.setVisibility(View.GONE);
		}
		if (SharedPreferencesConfig.GetIsFirstLock(getApplicationContext())) {
			main_lockiconred.setVisibility(View.VISIBLE);
			main_lockicon.setVisibility(View.GONE);
		}
		// 开启一收起
		Intent toggle = new Intent(this, ServiceToggle.class);
		startService(toggle);
		InitRecommrend();

	}

	private void InitRecommrend() {
		// Wires the three recommendation tiles; onClick handles their clicks.
		recom_filemanager = (LinearLayout) findViewById(R.id.recom_filemanager);
		recom_filemanager.setOnClickListener(this);
		recom_batery = (LinearLayout) findViewById(R.id.recom_batery);
		recom_batery.setOnClickListener(this);
		recom_cooler = (LinearLayout) findViewById(R.id.recom_cooler);
		recom_cooler.setOnClickListener(this);
	}

	private void initJG() {
		// The card choice runs at most once per 86,400,000 ms (24 hours), gated by the GetSYJS
		// deadline; between runs only jg_num decides the page. The order of checks is: the
		// first-time WhatsApp flag when WhatsAppManager.WhatsAppExists, then a scanned size over
		// 200 MiB, then memory above 60%, then storage above 50%. Example: whatsapp_size 150 MiB
		// with x 72.4 → memory branch, jg_num 2, "Memory usage over 72%".
		if (System.currentTimeMillis() > SharedPreferencesConfig.GetSYJS(getApplicationContext())) {
			SharedPreferencesConfig.SetSYJS(getApplicationContext(), System.currentTimeMillis() + 1000 * 60 * 60 * 24);
			if (SharedPreferencesConfig.GetTwoBoolean(getApplicationContext()) && WhatsAppManager.WhatsAppExists()) {
				// The flag is cleared so this branch fires once. whatsapp_size is zeroed after it
				// is shown, so the size branch needs a fresh scan before it can fire again.
				SharedPreferencesConfig.SetTwoBoolean(getApplicationContext(), false);
				MobclickAgent.onEvent(getApplicationContext(), "home_whatsapp_show");
				jg_num = 4;
				pager_icon.setImageResource(R.drawable.whatsapp_icon);
				jinggao_tv.setText(CommonUtil.formatSizeDanwei(whatsapp_size) + " Found");
				jinggao_t2.setText("Using lost of storage space");
				jinggao_bt.setText(getResources().getString(R.string.a_cleannow));
				whatsapp_size = 0;
			} else if (whatsapp_size > 200 * 1024 * 1024) {
				MobclickAgent.onEvent(getApplicationContext(), "home_whatsapp_show");
				jg_num = 4;
				pager_icon.setImageResource(R.drawable.whatsapp_icon);
				jinggao_tv.setText(CommonUtil.formatSizeDanwei(whatsapp_size) + " Found");
				jinggao_t2.setText("Using lost of storage space");
				jinggao_bt.setText(getResources().getString(R.string.a_cleannow));
				whatsapp_size = 0;
			} else if ((int) x > 60) {
				jg_num = 2;
				MobclickAgent.onEvent(getApplicationContext(), "jinggao_boost_show");
				pager_icon.setImageResource(R.drawable.pager_button_01);
				jinggao_tv.setText("Memory usage over " + (int) x + "%");
				jinggao_t2.setText("boost your phone up to " + 60 + "%");
				jinggao_bt.setText(getResources().getString(R.string.a_checktoboost));
			} else if ((int) percentStore > 50) {
				jg_num = 3;
				MobclickAgent.onEvent(getApplicationContext(), "jinggao_junk_show");
				pager_icon.setImageResource(R.drawable.pager_button_05);
				jinggao_tv.setText((int) (percentStore) + "% SPACE USED");
				jinggao_t2.setText("clean residual files now");
				jinggao_bt.setText(getResources().getString(R.string.a_cleannow));
			}
		}
		// jg_num 2, 3 or 4 shows page 1 with swiping and indicator dots. Any other value pins page
		// 0, disables swiping and hides the dots. jg_num is not reset when the daily gate is
		// closed, so a card chosen earlier stays on screen until its button resets it.
		if (jg_num != 2 && jg_num != 3 && jg_num != 4) {
			viewpager.setCurrentItem(0);
			viewpager.setScanScroll(false);
			pager_yuandian.setVisibility(View.GONE);
		} else {
			viewpager.setCurrentItem(1);
			MobclickAgent.onEvent(getApplicationContext(), "jinggao_show");
			viewpager.setScanScroll(true);
			pager_yuandian.setVisibility(View.VISIBLE);
		}

	}

	private int GetNum() {

		// Counts the auto-start entries from BootStartUtils.fetchAutoApps whose isSystem() is
		// false, keeping the result in noSystemAutoNum as well; an empty list gives 0.
		noSystemAutoNum = 0;
		List<AutoStartInfo> mAutoStartInfo = BootStartUtils.fetchAutoApps(getApplicationContext());
		for (AutoStartInfo autoStartInfo : mAutoStartInfo) {
			if (!autoStartInfo.isSystem()) {
				noSystemAutoNum++;
			}
		}

		return noSystemAutoNum;

	}

	private void initView() {
		// 锁
		main_lockicon = (ImageView) findViewById(R.id.main_lockicon);
		main_lockiconred = (ImageView) findViewById(R.id.main_lockiconred);
		// 系统加速
		phone_boost_red = (TextView) findViewById(R.id.phone_boost_red);
		imageView2 = (ImageView) findViewById(R.id.imageView2);
		phone_boost2 = (TextView) findViewById(R.id.phone_boost2);
		phone_boost = (TextView) findViewById(R.id.phone_boost);

		// 垃圾文件
		imageView1 = (ImageView) findViewById(R.id.imageView1);
		junk_files_red = (TextView) findViewById(R.id.junk_files_red);
		junk_files2 = (TextView) findViewById(R.id.junk_files2);
		junk_files = (TextView) findViewById(R.id.junk_files);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerButtonLeft = (LImageButton) findViewById(R.id.header_left);
		drawerButtonLeft.setOnClickListener(this);
		drawerButtonRight = (LImageButton) findViewById(R.id.header_right);

		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		int height = display.getHeight();
		int width = display.getWidth();
		mLeftGravityView = (View) findViewById(R.id.main_menu_left);
		cpu_cooler = (LFrameLayout) findViewById(R.id.cpu_cooler);
		cpu_cooler.setOnClickListener(this);
		eight = (LFrameLayout) findViewById(R.id.eight);
		filemanager = (LFrameLayout) findViewById(R.id.filemanager);
		junkfiles = (RelativeLayout) findViewById(R.id.junkfiles);
		junkfiles.setOnClickListener(this);
		phoneboost = (RelativeLayout) findViewById(R.id.phoneboost);
		phoneboost.setOnClickListener(this);
		toolbox = (RelativeLayout) findViewById(R.id.toolbox);
		toolbox.setOnClickListener(this);
		appmanager = (RelativeLayout) findViewById(R.id.appmanager);
		appmanager.setOnClickListener(this);
		eight.setOnClickListener(this);
		filemanager.setOnClickListener(this);
		mDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {

			@Override
			public void onDrawerStateChanged(int newState) {

			}

			@Override
			public void onDrawerSlide(View v, float progress) {
				if (v == mLeftGravityView) {
					if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {

					}
					// onDrawerSlide fires repeatedly while the left panel is dragged, so this
					// event is reported many times per drag.
					MobclickAgent.onEvent(getApplicationContext(), "sideslipping_show");
				}
			}

			@Override
			public void onDrawerOpened(View drawerView) {

			}

			@Override
			public void onDrawerClosed(View drawerView) {

			}
		});
		maintotop = (LImageButton) findViewById(R.id.main_totop);
		homell_scroll = (LinearLayout) findViewById(R.id.homell_scroll);
		AnimationUtils aa = new AnimationUtils();

		// When the translate animation on maintotop ends, homell_scroll is hidden again; onResume
		// makes it visible just before starting the animation.
		animation = AnimationUtils.loadAnimation(this, R.anim.translate_totop);
		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				homell_scroll.setVisibility(View.INVISIBLE);
			}
		});

	}

	@Override
	public void onClick(View v) {
		// One dispatcher, keyed by view id, for the tiles, drawer entries, popup menu items, pager
		// arcs and warning button. Several branches repeat one rule: open the working screen once
		// the matching SharedPreferencesConfig deadline has passed, otherwise open its result
		// screen.
		switch (v.getId()) {
		// 主界面-主功能
		case R.id.junkfiles:
			MobclickAgent.onEvent(getApplicationContext(), "home_junkfile_click");
			// Until the GetNewTime deadline passes, ShowCleanActivity_Rub opens instead of a new
			// JunkActivity.
			if (System.currentTimeMillis() > SharedPreferencesConfig.GetNewTime(getApplicationContext())) {
				Intent intent6 = new Intent(getApplicationContext(), JunkActivity.class);
				startActivity(intent6);
			} else {
				Intent showrub = new Intent(getApplicationContext(), ShowCleanActivity_Rub.class);
				startActivity(showrub);
			}
			break;

		case R.id.header_left:
			// The right drawer is closed first; then the left drawer toggles, and opening it
			// reports the slide event.
			if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
				mDrawerLayout.closeDrawer(Gravity.RIGHT);
			}
			if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
				mDrawerLayout.closeDrawer(Gravity.LEFT);
			} else {
				mDrawerLayout.openDrawer(Gravity.LEFT);
				MobclickAgent.onEvent(getApplicationContext(), "sideslipping_show");
			}
			break;

		case R.id.gift: {

			// Hides the gift button for 7,200,000 ms (two hours); onResume shows it again, with
			// the shake animation, once that time has passed.
			SharedPreferencesConfig.SetClickTime(getApplicationContext(), System.currentTimeMillis() + 1000 * 60 * 60 * 2);
			gift.setVisibility(View.GONE);
			gift_bottom.setVisibility(View.VISIBLE);
			Intent intent = new Intent(getApplicationContext(), ChapingActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);

			break;
		}
		case R.id.phoneboost:
			MobclickAgent.onEvent(getApplicationContext(), "home_phoneboost_click");
			// When PhoneVersion.GetVersion() reports "5" or "6" and usage access is missing, the
			// guide dialog appears only once, tracked by GetOnlyOnePhoneBoostDialog. Later taps go
			// straight to the boost decision even without access. Any exception from these checks
			// falls back to the same decision.
			if ("5".equals(PhoneVersion.GetVersion()) || "6".equals(PhoneVersion.GetVersion())) {
				try {
					if (PhoneVersion.needPermissionForBlocking(getApplicationContext())) {
						if (SharedPreferencesConfig.GetOnlyOnePhoneBoostDialog(getApplicationContext())){
							SharedPreferencesConfig.SetOnlyOnePhoneBoostDialog(getApplicationContext(), false);
							version5Next = null;
							version5Dialog.show();
						}
						else {
							currentTimetwo = System.currentTimeMillis();
							if (currentTimetwo > SharedPreferencesConfig.GetMemoryTime(getApplicationContext())) {
								Intent intent2 = new Intent(getApplicationContext(), PhoneBoostActivity.class);
								startActivity(intent2);
							} else {
								Intent showmemo = new Intent(getApplicationContext(), ShowCleanActivity_Rom.class);
								startActivity(showmemo);
							}


						}
					}else{
						currentTimetwo = System.currentTimeMillis();
						if (currentTimetwo > SharedPreferencesConfig.GetMemoryTime(getApplicationContext())) {
							Intent intent2 = new Intent(getApplicationContext(), PhoneBoostActivity.class);
							startActivity(intent2);
						} else {
							Intent showmemo = new Intent(getApplicationContext(), ShowCleanActivity_Rom.class);
							startActivity(showmemo);
						}
					}

				} catch (Exception e) {
					currentTimetwo = System.currentTimeMillis();
					if (currentTimetwo > SharedPreferencesConfig.GetMemoryTime(getApplicationContext())) {
						Intent intent2 = new Intent(getApplicationContext(), PhoneBoostActivity.class);
						startActivity(intent2);
					} else {
						Intent showmemo = new Intent(getApplicationContext(), ShowCleanActivity_Rom.class);
						startActivity(showmemo);
					}

				}

			}

			else {
				currentTimetwo = System.currentTimeMillis();
				if (currentTimetwo > SharedPreferencesConfig.GetMemoryTime(getApplicationContext())) {
					Intent intent2 = new Intent(getApplicationContext(), PhoneBoostActivity.class);
					startActivity(intent2);
				} else {
					Intent showmemo = new Intent(getApplicationContext(), ShowCleanActivity_Rom.class);
					startActivity(showmemo);
				}
			}

			break;

		// 主功能-工具箱
		case R.id.toolbox:
			MobclickAgent.onEvent(getApplicationContext(), "home_toolbox_click");
			Intent intent9 = new Intent(getApplicationContext(), ToolBoxActivity.class);
			startActivity(intent9);
			break;

		// 主功能-应用管理
		case R.id.appmanager:
			MobclickAgent.onEvent(getApplicationContext(), "home_appmanager_click");

			Intent intent8 = new Intent(this, ApkManagerActivity2.class);
			startActivity(intent8);
			break;

		// 推荐功能
		case R.id.recom_filemanager:
			startActivity(new Intent(getApplicationContext(), AllKindsOfFile.class));
			break;
		case R.id.recom_batery:
			startActivity(new Intent(getApplicationContext(), SaveBatteryActivity.class));

			break;
		case R.id.recom_cooler:
			// On API 21 and above without usage access, the guide dialog is shown with
			// version5Next set, so Cancel still opens CPUCoolerActivity.
			if(Build.VERSION.SDK_INT > 20){
				if (PhoneVersion.needPermissionForBlocking(getApplicationContext())) {
					version5Next = CPUCoolerActivity.class;
					version5Dialog.show();
				} else {
					startActivity(new Intent(getApplicationContext(), CPUCoolerActivity.class));
				}
			}
			else {
				startActivity(new Intent(getApplicationContext(), CPUCoolerActivity.class));
			}



			break;
		// 抽屉(滑动)
		case R.id.filemanager:
			MobclickAgent.onEvent(getApplicationContext(), "sideslipping_filemanager");
			Intent filestyle = new Intent(getApplicationContext(), AllKindsOfFile.class);
			startActivity(filestyle);
			break;
		case R.id.eight:

			MobclickAgent.onEvent(getApplicationContext(), "sideslipping_lock");
			// The first visit clears the red lock mark. An empty stored password leads to
			// SetPassWordActivity; otherwise InPutPassWordActivity opens.
			if (SharedPreferencesConfig.GetIsFirstLock(getApplicationContext())) {
				main_lockiconred.setVisibility(View.GONE);
				main_lockicon.setVisibility(View.VISIBLE);
				SharedPreferencesConfig.SetIsFirstLock(getApplicationContext(), false);
			}
			if (TextUtils.isEmpty(SharedPreferencesConfig.GetPassWord(getApplicationContext()))) {// 根据密码是否为空判断是设置密码还是输入密码
				Intent intent_lock = new Intent(getApplicationContext(), SetPassWordActivity.class);
				startActivity(intent_lock);
			} else {
				startActivity(new Intent(getApplicationContext(), InPutPassWordActivity.class));
			}
			mDrawerLayout.closeDrawer(Gravity.LEFT);

			mDrawerLayout.closeDrawer(Gravity.LEFT);
			break;
		case R.id.cpu_cooler:
			MobclickAgent.onEvent(getApplicationContext(), "sideslipping_cpucooler");
			// Unlike recom_cooler, this drawer entry opens the usage-access settings directly,
			// with version5Dialog3 on top, and does not open the cooler on that path.
			if(Build.VERSION.SDK_INT > 20){
				//判断版本号是否大于20
				if (PhoneVersion.needPermissionForBlocking(getApplicationContext())) {

					Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
					startActivity(intent);
					version5Dialog3.show();
				}
				else {
					startActivity(new Intent(getApplicationContext(), CPUCoolerActivity.class));
				}
			}else{
				startActivity(new Intent(getApplicationContext(), CPUCoolerActivity.class));
			}

			mDrawerLayout.closeDrawer(Gravity.LEFT);

			break;
		// 抽屉(菜单键)

		case R.id.lf_commemt:
			MobclickAgent.onEvent(getApplicationContext(), "sideslipping_rating");
			String path_one = "https://play.google.com/store/apps/details?id=com.welririo.cleanmaster";
			Intent intent_one = new Intent();
			intent_one.setAction("android.intent.action.VIEW");
			Uri content_one = Uri.parse(path_one);
			intent_one.setData(content_one);
			startActivity(intent_one);
			// The dismissal is posted to the main looper, so the popup closes after this click has
			// finished dispatching and the new activity has been requested.
			new Handler().post(new Runnable() {
				@Override
				public void run() {
					mWindow.dismiss();
				}
			});
			break;
		case R.id.lf_share:
			MobclickAgent.onEvent(getApplicationContext(), "sideslipping_share");
			Intent intent_two = new Intent(Intent.ACTION_SEND);
			intent_two.setType("text/plain"); // 分享发送的数据类型
			intent_two.putExtra(Intent.EXTRA_SUBJECT, "Share");
			intent_two.putExtra(Intent.EXTRA_TEXT,
					"Recommended an essential app (AIO Cleaner)" + "Download Now......Free!!!\n" + "https://play.google.com/store/apps/details?id=com.welririo.cleanmaster");
			intent_two.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(Intent.createChooser(intent_two, "Choose type")); // 目标应用选择对话框的标题
			new Handler().post(new Runnable() {
				@Override
				public void run() {
					mWindow.dismiss();
				}
			});
			break;
		case R.id.lf_rec:
			MobclickAgent.onEvent(getApplicationContext(), "sideslipping_family");
			// The first visit to the recommendation screen swaps the red mark back and clears the
			// first-use flag.
			if (SharedPreferencesConfig.IsFirstUsed(getApplicationContext())) {
				recommend_bottom.setVisibility(View.GONE);
				recommend.setVisibility(View.VISIBLE);
				SharedPreferencesConfig.SetIsFirstUsed(getApplicationContext(), false);

			}

			Intent intent_tuijian = new Intent(getApplicationContext(), TuijianActivity.class);
			startActivity(intent_tuijian);
			new Handler().post(new Runnable() {
				@Override
				public void run() {
					mWindow.dismiss();
				}
			});

			break;
		case R.id.lf_settings:
			MobclickAgent.onEvent(getApplicationContext(), "sideslipping_settings");
			Intent intent_setting = new Intent(getApplicationContext(), SettingsActivity.class);
			startActivity(intent_setting);
			new Handler().post(new Runnable() {
				@Override
				public void run() {
					mWindow.dismiss();
				}
			});
			break;
		case R.id.lf_email:
			String[] email = { "feedback@cleaner.example" };
			Intent intent_email = new Intent(Intent.ACTION_SEND);
			intent_email.setType("message/rfc822");
			intent_email.putExtra(Intent.EXTRA_EMAIL, email);
			startActivity(Intent.createChooser(intent_email, "E-mail"));
			new Handler().post(new Runnable() {
				@Override
				public void run() {
					mWindow.dismiss();
				}
			});
			break;
		case R.id.lf_versions:
			showNormal();
			new Handler().post(new Runnable() {
				@Override
				public void run() {
					mWindow.dismiss();
				}
			});
			break;
		// 左下角,sd圆形进度条
		case R.id.pager_arc_left:
			MobclickAgent.onEvent(getApplicationContext(), "home_leftcircle");
			Intent intent4 = new Intent(getApplicationContext(), AllKindsOfFile.class);
			startActivity(intent4);
			break;

		// 系统加速功能
		case R.id.pagerarc_process:
			MobclickAgent.onEvent(getApplicationContext(), "home_rightcircle");
			// Unlike the phoneboost tile, this arc shows the guide dialog every time usage access
			// is missing.
			if ("5".equals(PhoneVersion.GetVersion()) || "6".equals(PhoneVersion.GetVersion())) {
				try {
					if (PhoneVersion.needPermissionForBlocking(getApplicationContext())) {
						version5Next = null;
						version5Dialog.show();
					} else {
						currentTimetwo = System.currentTimeMillis();
						if (currentTimetwo > SharedPreferencesConfig.GetMemoryTime(getApplicationContext())) {
							Intent intent2 = new Intent(getApplicationContext(), PhoneBoostActivity.class);
							startActivity(intent2);
						} else {
							Intent showmemo = new Intent(getApplicationContext(), ShowCleanActivity_Rom.class);
							startActivity(showmemo);
						}
					}
				} catch (Exception e) {
					currentTimetwo = System.currentTimeMillis();
					if (currentTimetwo > SharedPreferencesConfig.GetMemoryTime(getApplicationContext())) {
						Intent intent2 = new Intent(getApplicationContext(), PhoneBoostActivity.class);
						startActivity(intent2);
					} else {
						Intent showmemo = new Intent(getApplicationContext(), ShowCleanActivity_Rom.class);
						startActivity(showmemo);
					}
				}

			} else {
				currentTimetwo = System.currentTimeMillis();
				if (currentTimetwo > SharedPreferencesConfig.GetMemoryTime(getApplicationContext())) {
					Intent intent2 = new Intent(getApplicationContext(), PhoneBoostActivity.class);
					startActivity(intent2);
				} else {
					Intent showmemo = new Intent(getApplicationContext(), ShowCleanActivity_Rom.class);
					startActivity(showmemo);
				}
			}

			break;
		case R.id.pager_jinggao_bt:
			MobclickAgent.onEvent(getApplicationContext(), "jinggao_click");
			// Acts on the card initJG chose. jg_num is reset to 0 only when a screen actually
			// opens. When the guide dialog appears instead, jg_num keeps its value and the card
			// stays live.
			if (jg_num == 2) {
				MobclickAgent.onEvent(getApplicationContext(), "jinggao_boost_click");
				if ("5".equals(PhoneVersion.GetVersion()) || "6".equals(PhoneVersion.GetVersion())) {
					try {
						if (PhoneVersion.needPermissionForBlocking(getApplicationContext())) {
							version5Next = null;
							version5Dialog.show();
						} else {
							Intent intent2 = new Intent(getApplicationContext(), PhoneBoostActivity.class);
							startActivity(intent2);
							jg_num = 0;
						}
					} catch (Exception e) {
						Intent intent2 = new Intent(getApplicationContext(), PhoneBoostActivity.class);
						startActivity(intent2);
						jg_num = 0;
					}

				} else {
					Intent intent2 = new Intent(getApplicationContext(), PhoneBoostActivity.class);
					startActivity(intent2);
					jg_num = 0;
				}

			} else if (jg_num == 3) {

				MobclickAgent.onEvent(getApplicationContext(), "jinggao_junk_click");
				if ("5".equals(PhoneVersion.GetVersion()) || "6".equals(PhoneVersion.GetVersion())) {
					try {
						if (PhoneVersion.needPermissionForBlocking(getApplicationContext())) {
							// version5Next is JunkActivity, so cancelling the guide still leads to
							// the junk scan.
							version5Next = JunkActivity.class;
							version5Dialog.show();
						} else {
							Intent intent6 = new Intent(getApplicationContext(), JunkActivity.class);
							startActivity(intent6);
							jg_num = 0;
						}
					} catch (Exception e) {
						Intent intent6 = new Intent(getApplicationContext(), JunkActivity.class);
						startActivity(intent6);
						jg_num = 0;
					}

				} else {
					Intent intent6 = new Intent(getApplicationContext(), JunkActivity.class);
					startActivity(intent6);
					jg_num = 0;
				}

			} else if (jg_num == 4) {
				MobclickAgent.onEvent(getApplicationContext(), "home_whatsapp_click");
				Intent whatsappintent = new Intent(getApplicationContext(), WhatsAppActivity.class);
				startActivity(whatsappintent);
				jg_num = 0;
			}
			break;
		default:
			break;
		}
	}

	private void startFragment(Fragment fragment) {

		// Replaces the contents of container R.id.aa with the fragment; commit() schedules the
		// transaction to run later on the main thread.
		FragmentManager fragmentManager = getSupportFragmentManager();
		fragmentManager.beginTransaction().replace(R.id.aa, fragment).commit();
	}

	private ViewPager.OnPageChangeListener pagerListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {
			// Resets both dots and then highlights the selected one, so position must be 0 or 1 to
			// match the two pages and the two icons.
			for (int i = 0; i < 2; i++) {
				icons[i].setImageResource(R.drawable.circle_main_pager_false);
			}
			icons[position].setImageResource(R.drawable.circle_main_pager_true);
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}
	};

	BroadcastReceiver onClickReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			// For a "traffic" broadcast, the hit request runs on a separate thread so no network
			// work happens on the main thread, and then MainActivity2 is started again.
			String action = intent.getAction();
			if (action.equals("traffic")) {

				new Thread() {
					public void run() {
						super.run();
						publicTools.getUrl("http://stats.apkstore.example/_201409/market/hits.php?type=cleaner_push&action=cleaner_datausage_click");
					}
				}.start();
				Intent intent1 = new Intent(getApplicationContext(), MainActivity2.class);
				startActivity(intent1);

			}

		}
	};

	// 填充数据
	private void fillData() {
		// Timers from an earlier call are cancelled first, so repeated resumes do not leave two
		// animations stepping the same arc.
		if (timer != null) timer.cancel();
		if (timer2 != null) timer2.cancel();
		timer = new Timer();

		timer2 = new Timer();

		// 系统加速，内存
		long l = AppUtil.getAvailMemory(this);// 可用

		long y = AppUtil.getTotalMemory(this);

		// A negative total from getTotalMemory makes the code fall back to getTotalMemory2.
		if (y < 0) {
			y = AppUtil.getTotalMemory2(this);
		}
		// x is used memory over total, as a percentage. Example: total 4,000 MB with 1,000 MB free
		// → 75.0. Before the GetMemoryTime deadline passes, any value above 20 is shown 20 lower,
		// so 75 becomes 55.
		x = ((double) (y - l) / y) * 100;
		Log.e("www", "" + "l=" + l + "----y=" + y + "--------x=" + x);
		if (!(System.currentTimeMillis() > SharedPreferencesConfig.GetMemoryTime(getApplicationContext())) && x - 20 > 0) {
			x = x - 20;
		}

		// The red memory badge appears only when (int) x is at least 90 and the memory deadline
		// has passed.
		if ((int) x >= 90 && System.currentTimeMillis() > SharedPreferencesConfig.GetMemoryTime(getApplicationContext())) {
			imageView2.setVisibility(View.GONE);
			phone_boost_red.setVisibility(View.VISIBLE);
			phone_boost_red.setText((int) x + "%");
			phone_boost_red.setTextColor(Color.RED);
			phone_boost2.setVisibility(View.VISIBLE);
			phone_boost.setVisibility(View.GONE);
		} else {
			imageView2.setVisibility(View.VISIBLE);
			phone_boost.setVisibility(View.VISIBLE);
			phone_boost_red.setVisibility(View.GONE);
			phone_boost2.setVisibility(View.GONE);
		}

		// Each animation waits 70 ms, then ticks every 20 ms. Each tick is posted to the UI thread
		// and adds 1 until the target is reached, then cancels the timer. For x = 55 that is 55
		// steps, about 1.1 s. An x above 100 fills only to 43.
		if (x > 100) {

			arcProcess.setProgress(0);
			timer.schedule(new TimerTask() {
				@Override
				public void run() {

					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (arcProcess.getProgress() >= 43) {
								timer.cancel();
							} else {
								arcProcess.setProgress(arcProcess.getProgress() + 1);
							}
						}
					});
				}
			}, 70, 20);
		} else {
			arcProcess.setProgress(0);
			timer.schedule(new TimerTask() {
				@Override
				public void run() {

					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (arcProcess.getProgress() >= (int) x) {
								timer.cancel();
							} else {
								arcProcess.setProgress(arcProcess.getProgress() + 1);
							}
						}
					});
				}
			}, 70, 20);
		}

		// 存储空间
		long nAvailaBlock;
		long nTotalBlocks;

		// With SD card info present, free and total space of the card and the system area are
		// added together; otherwise only the system area counts. Example: 32 GB total with 8 GB
		// free → 75%.
		SDCardInfo mSDCardInfo = StorageUtil.getSDCardInfo();
		SDCardInfo mSystemInfo = StorageUtil.getSystemSpaceInfo(this);
		if (mSDCardInfo != null) {
			nAvailaBlock = mSDCardInfo.free + mSystemInfo.free;
			nTotalBlocks = mSDCardInfo.total + mSystemInfo.total;
		} else {
			nAvailaBlock = mSystemInfo.free;
			nTotalBlocks = mSystemInfo.total;
		}
		percentStore = ((double) (nTotalBlocks - nAvailaBlock) / nTotalBlocks) * 100;
		imageView1 = (ImageView) findViewById(R.id.imageView1);
		junk_files_red = (TextView) findViewById(R.id.junk_files_red);
		junk_files2 = (TextView) findViewById(R.id.junk_files2);
		junk_files = (TextView) findViewById(R.id.junk_files);
		// The red storage badge appears only at 80% or more and only after the GetNewTime
		// deadline.
		if ((int) percentStore >= 80 && System.currentTimeMillis() > SharedPreferencesConfig.GetNewTime(getApplicationContext())) {
			imageView1.setVisibility(View.GONE);
			junk_files_red.setVisibility(View.VISIBLE);
			junk_files_red.setText((int) percentStore + "%");
			junk_files_red.setTextColor(Color.RED);
			junk_files.setVisibility(View.GONE);
			junk_files2.setVisibility(View.VISIBLE);
		} else {
			imageView1.setVisibility(View.VISIBLE);
			junk_files.setVisibility(View.VISIBLE);
			junk_files_red.setVisibility(View.GONE);
			junk_files2.setVisibility(View.GONE);
		}

		// Label shows used over total, each formatted by CommonUtil.formatSizeDanwei.
		capacity.setText(CommonUtil.formatSizeDanwei(nTotalBlocks - nAvailaBlock) + "/" + CommonUtil.formatSizeDanwei(nTotalBlocks));
		arcStore.setProgress(0);
		SharedPreferences userInfo2 = getSharedPreferences("showbar_cunchu", MODE_PRIVATE);
		int show_cunchu = userInfo2.getInt("show_cunchu", 0);

		long expireTime = System.currentTimeMillis() + SharedPreferencesConfig.GetT(getApplicationContext()) * 3600 * 1000 * 24;

		// The storage arc steps the same way as the process arc, up to (int) percentStore.
		timer2.schedule(new TimerTask() {
			@Override
			public void run() {

				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (arcStore.getProgress() >= (int) percentStore) {
							timer2.cancel();
						} else {
							arcStore.setProgress(arcStore.getProgress() + 1);
						}
					}
				});
			}
		}, 70, 20);
	}

	/**
	 * While the first-entry flag is set, StartActivity opens without animation. Otherwise either
	 * the toolbox guide or the to-top animation runs, each consumed once by its flag. fillData
	 * runs before initJG so that x and percentStore are current when the card is chosen.
	 */
	@Override
	public void onResume() {
		super.onResume();

		if (SharedPreferencesConfig.GetIsFirstEnter(getApplicationContext())) {
			Intent i_start = new Intent(getApplicationContext(), StartActivity.class);
			i_start.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			startActivity(i_start);
		} else {

			if (SharedPreferencesConfig.GetIsCheckJunk(getApplicationContext())) {
				SharedPreferencesConfig.SetIsCheckJunk(getApplicationContext(), false);
				// 第一次进入页面，显示toolbox引导页面
				if (SharedPreferencesConfig.GetIsFingerGuide(getApplicationContext()))
					toolboxdialog.show();
			} else if (SharedPreferencesConfig.GetHomeToTop(getApplicationContext())) {
				SharedPreferencesConfig.SetHomeToTop(getApplicationContext(), false);
				homell_scroll.setVisibility(View.VISIBLE);
				maintotop.startAnimation(animation);
			}
		}

		fillData();

		// The scan is due at most once per 24 hours through the GetCCJS deadline. It runs the four
		// WhatsAppManager scans on a worker thread and then posts 753 to handler, which calls
		// initJG. If no scan is due and GetTBoolean is set, that flag is cleared and initJG is
		// skipped for this resume.
		if (System.currentTimeMillis() > SharedPreferencesConfig.GetCCJS(getApplicationContext())) {
			SharedPreferencesConfig.SetCCJS(getApplicationContext(), System.currentTimeMillis() + 1000 * 60 * 60 * 24); // 24小时扫描一次
			whatsappmanager = WhatsAppManager.getWhatsAppManager();
			whatsapp_size = 0;
			new Thread() {
				public void run() {
					whatsappmanager.GetWhatsAudio();
					whatsappmanager.GetWhatsImages();
					whatsappmanager.GetWhatsVideo();
					whatsappmanager.GetWhatsVN();
					handler.sendEmptyMessage(753);
				}

			}.start();
		} else if (SharedPreferencesConfig.GetTBoolean(getApplicationContext())) {
			SharedPreferencesConfig.SetTBoolean(getApplicationContext(), false);
		} else {
			initJG();
		}
		// WatchDogService is started only when the lock switch is on and ServiceUtils does not
		// find it already running.
		Intent intent = new Intent(this, WatchDogService.class);
		if (SharedPreferencesConfig.GetLockKG(getApplicationContext())) { // 开关
			if (!ServiceUtils.isRunningService(this, "com.melvavio.applock.service.WatchDogService")) {
				startService(intent);
				Log.e("wjj", "开服务");
			}
		}
		Log.e("wjj", ServiceUtils.isRunningService(this, "com.melvavio.applock.service.WatchDogService") + "锁服务：");

		// Clearing FirstBoolean here ends the first-use timestamp write in onCreate.
		if (SharedPreferencesConfig.FirstBoolean(getApplicationContext()))
			SharedPreferencesConfig.SetFirstBoolean(getApplicationContext(), false);
		isForeground = true;
		windowFocus = true;
		AD = true;
		MobclickAgent.onPageStart(mPageName);
		MobclickAgent.onResume(this);
		JPushInterface.onResume(this);
		// The gift button comes back once the GetClickTime deadline set by the gift click has
		// passed.
		if (System.currentTimeMillis() > SharedPreferencesConfig.GetClickTime(getApplicationContext())) {
			gift.setVisibility(View.VISIBLE);
			gift_bottom.setVisibility(View.GONE);
			gift.startAnimation(shake);

		}
		// Reports one analytics event the first time, on API 21 and above, that usage access is
		// found granted; GetMarkFiveAuthority records that it was sent.
		if (Build.VERSION.SDK_INT > 20 && !PhoneVersion.needPermissionForBlocking(getApplicationContext()) && !SharedPreferencesConfig.GetMarkFiveAuthority(getApplicationContext())){
			SharedPreferencesConfig.SetMarkFiveAuthority(getApplicationContext(), true);
			MobclickAgent.onEvent(getApplicationContext(), "start_5_authority");
		}
		// 开启悬浮窗
		show_xuanfu = SharedPreferencesConfig.GetXuanFu(getApplicationContext());
		// intentm is static, so one intent per process is reused to start or stop
		// FloatWindowService: a GetXuanFu value of 0 starts it, any other value stops it.
		if(intentm ==null)
			intentm = new Intent(getApplicationContext(), FloatWindowService.class);
		if (show_xuanfu == 0) {
			
			startService(intentm);
		} else {
			stopService(intentm);
		}
		// 判断是否有网络

		if (System.currentTimeMillis() > SharedPreferencesConfig.GetHaveNoNetWork(getApplicationContext())) {
			SharedPreferencesConfig.SetHaveNoNetWork(getApplicationContext(), System.currentTimeMillis() + 1000 * 60 * 60 * 24);
			if (Myutils.networkStatusOK(getApplicationContext())) {
				MobclickAgent.onEvent(getApplicationContext(), "have_network");
			} else {
				MobclickAgent.onEvent(getApplicationContext(), "haveno_network");
			}

		}

	}

	/**
	 * Clearing these flags makes the handlers drop prompts and ad ticks while the activity is not
	 * resumed; the analytics and push-library calls pair with those in onResume.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		isForeground = false;
		windowFocus = false;
		AD = false;
		MobclickAgent.onPageEnd(mPageName);
		MobclickAgent.onPause(this);
		JPushInterface.onPause(this);
	}

	private void popuWindow() {
		// Builds the top-right menu popup: half the screen width, wrapped height, focusable. Its
		// background drawable is needed on older platform versions for outside touches and the
		// back key to dismiss a PopupWindow. Menu clicks go to onClick.
		View view = LayoutInflater.from(this).inflate(R.layout.downloadingpopuwidown1, null);
		LFrameLayout lf_commemt = (LFrameLayout) view.findViewById(R.id.lf_commemt);
		LFrameLayout lf_share = (LFrameLayout) view.findViewById(R.id.lf_share);
		LFrameLayout lf_rec = (LFrameLayout) view.findViewById(R.id.lf_rec);
		recommend = (ImageView) lf_rec.findViewById(R.id.recommend);
		recommend_bottom = (ImageView) lf_rec.findViewById(R.id.recommend_bottom);
		LFrameLayout lf_settings = (LFrameLayout) view.findViewById(R.id.lf_settings);
		LFrameLayout lf_email = (LFrameLayout) view.findViewById(R.id.lf_email);
		LFrameLayout lf_versions = (LFrameLayout) view.findViewById(R.id.lf_versions);
		lf_settings.setOnClickListener(this);
		lf_commemt.setOnClickListener(this);
		lf_rec.setOnClickListener(this);
		lf_email.setOnClickListener(this);
		lf_share.setOnClickListener(this);
		lf_versions.setOnClickListener(this);
		mWindow = new PopupWindow(view);
		int height = getWindowManager().getDefaultDisplay().getHeight();
		int width = getWindowManager().getDefaultDisplay().getWidth();
		mWindow.setWidth(width / 2);
		mWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		mWindow.setFocusable(true);
		mWindow.setAnimationStyle(R.style.mystyle);
		ColorDrawable dw = new ColorDrawable(0x00000000);
		mWindow.setBackgroundDrawable(dw);
	}

	private void showNormal() {
		// Shows a fixed version string, the same "1.3.8" that neitui sends in its request.
		String message = "Current version is " + "1.3.8";
		String versions = "Version";

		new LAlertDialog.Builder(this).setTitle(versions).setMessage(message).setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).show();
	}

	/**
	 * 手机的返回键盘监听，然后显示提示框进行提示
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is always consumed and shows the ExitDialog. That dialog is built once,
		// lazily, with itemsOnClick, nativeAd and the current tc, as a system-alert window. Other
		// keys go to the default handling.
		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (exitdialog == null) {
				exitdialog = new ExitDialog(getApplicationContext(), R.style.CustomDialog4, itemsOnClick, nativeAd, tc);
				exitdialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
				exitdialog.setCanceledOnTouchOutside(true);
			}
			exitdialog.show();

			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	/**
	 * 再按一次退出程序
	 */
	public void exit() {

		// Two-step exit. The first call arms isExit and shows a toast, and mHandler disarms it
		// 2000 ms later. A second call inside that window moves to the home screen and then ends
		// the whole process with System.exit(0).
		if (!isExit) {
			isExit = true;
			Toast.makeText(getApplicationContext(), "Press again to exit the program", Toast.LENGTH_SHORT).show();
			mHandler.sendEmptyMessageDelayed(0, 2000);// 发送一个2S的消息，如果2s内用户没有再次点击返回键，就去取消退出的提示
		} else {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			startActivity(intent);

			System.exit(0);
		}
	}

	/**
	 * 注册自定义消息接受器
	 */
	private void registerMessageReceiver() {

		// The priority only affects ordered broadcasts. This receiver is registered once per
		// instance and unregistered in onDestroy.
		mMessageReceiver = new MessageReceiver();
		IntentFilter filter = new IntentFilter();
		filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		filter.addAction(MESSAGE_RECEIVED_ACTION);
		registerReceiver(mMessageReceiver, filter);

	}

	@Override
	protected void onDestroy() {
		// Unregisters the two receivers that onCreate registered; each is registered exactly once
		// per instance, so each is removed once here.
		unregisterReceiver(mMessageReceiver);
		unregisterReceiver(onClickReceiver);
		super.onDestroy();
	}

	/**
	 * 自定义的消息接受器，MESSAGE_RECEIVED_ACTION是action
	 */
	public class MessageReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
				String messge = intent.getStringExtra(KEY_MESSAGE); // 接收EXTRA_MESSAGE的值消息，然后将其拿出来
				String extras = intent.getStringExtra(KEY_EXTRAS); // 接收EXTRA_EXTRAS的值
				StringBuilder showMsg = new StringBuilder();
				showMsg.append(KEY_MESSAGE + " : " + messge + "\n");
			}
		}
	}

	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// 753 comes from the scan thread after all four WhatsAppManager scans have finished.
			// The four sizes are summed here on the main thread, and initJG then runs with the new
			// total.
			if (msg.what == 753) {
				whatsapp_size = 0;
				whatsapp_size = whatsappmanager.audiofilesize + whatsappmanager.iamgefilesize + whatsappmanager.videofilesize + whatsappmanager.vnfilesize;
				initJG();

			}
		}
	};

	// 请求服务器配置，获取更新和内推信息
	private void neitui() {

		// Sends the config request on a background thread with a 60 s connect timeout and reads
		// the JSON reply line by line. Any exception, such as a network failure, a missing key or
		// a bad number, lands in the outer catch and nothing is posted.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String path = "http://config.appconfig.example/gonglue_xilie/ping.php?id=com.welririo.cleanmaster" + "&" + "version=" + "1.3.8"
							+ "&" + "is_android=1";
					URL url = new URL(path);
					HttpURLConnection conn = (HttpURLConnection) url.openConnection();
					conn.setConnectTimeout(60000);
					conn.setRequestMethod("GET");
					int code = conn.getResponseCode();

					if (code == HttpURLConnection.HTTP_OK) {

						StringBuffer sb = new StringBuffer();
						BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
						String line = null;
						while ((line = reader.readLine()) != null) {
							sb.append(line);
						}
						JSONObject object = new JSONObject(sb.toString());
						status = object.getInt("status");
						in_control = object.getInt("in_control");

						// Only status 1 together with in_control 0 continues to the prompt logic.
						if (status == 1 && in_control == 0) {// 显示推送

							// 添加一个Model,发送到主界面显示
							GameInfosVersionModel info = new GameInfosVersionModel();
							info.setUpdatePath(object.getString("update_url"));
							// big_ad_interval is given in seconds and turned into milliseconds, so
							// "30" becomes 30,000. Any value other than "0" starts a Timer that
							// fires at once and then every interval, and each tick posts message
							// 20 to handlertimer 20 s later.
							MyConfig.big_ad_interval = Integer.parseInt(object.getString("big_ad_interval")) * 1000;
							Log.v("fdfd", "dd" + MyConfig.big_ad_interval);
							if (!object.getString("big_ad_interval").equals("0")) {

								Timer timer = new Timer();
								// 定义一个定时的任务
								Log.v("version", "3333");

								TimerTask task = new TimerTask() {
									public void run() {


										Message mymsg = new Message();
										mymsg.what = 20;
										handlertimer.sendMessageDelayed(mymsg, 20000);
										
									}
								};

								// 执行任务吧！
								timer.schedule(task, 0, MyConfig.big_ad_interval);
							}

							Boolean has_neitui = false;
							Boolean has_update = false;
							try {
								// Only the first entry of neitui_list is used. A missing array or
								// field is caught here. has_neitui is set before the fields are
								// read, so it can be true while some fields are still unset.
								JSONArray array = object.getJSONArray("neitui_list");
								if (array.length() > 0) {
									Log.e("wwww", "has=========" + array.length());
									has_neitui = true;
									JSONObject object2 = array.getJSONObject(0);
									info.setNtTitle(object2.getString("headline"));
									info.setNtMsg(object2.getString("description"));
									info.setPicPath(object2.getString("thumb_url"));
									info.setNtPath(object2.getString("url"));
									info.setNtId(object2.getString("url_scheme"));
									info.setImg_Url(object2.getString("img_url"));
									Log.e("www", "44444");

								}
							} catch (Exception e) {

							}

							// With no promotion, a non-empty update_url marks an update and also
							// becomes ntPath.
							if (!has_neitui && !object.getString("update_url").equals("")) {
								has_update = true;
								info.setNtPath(object.getString("update_url"));
							}
							// A promotion is posted regardless of record and kongzhi. An update
							// alone needs kongzhi 0 and an even record: record 4 posts it, record
							// 3 does not. The return ends the thread without posting when
							// isPlayStoreChannel is false; otherwise the model reaches
							// handlerversoin 5 s later.
							if (has_neitui || (has_update && kongzhi == 0 && record % 2 == 0)) {
								// 发消息到主线程去显示
								if(!ChannelUtils.isPlayStoreChannel(getApplicationContext()))
									return;
								handlerversoin.sendMessageDelayed(handlerversoin.obtainMessage(UPDATE_TAG, info), 5000);
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	
	}

	private void count() {
		// Increments the launch counter "first"; commit() writes it synchronously on the main
		// thread. Example: first launch reads 0 and stores 1.
		record = sharedPreferences.getInt("first", 0);
		record++;
		editor.putInt("first", record);
		editor.commit();
	}

	@Override
	public void onAdClicked(Ad ad) {
		// Dismisses the exit dialog when the native ad is clicked, so it expects onKeyDown to have
		// built that dialog already.
		MobclickAgent.onEvent(getApplicationContext(), "exit_fb_click_num");
		exitdialog.dismiss();
	}

	@Override
	public void onAdLoaded(Ad ad) {

		// Success is marked only when the callback refers to this activity's nativeAd, which then
		// has unregisterView called on it.
		if (nativeAd != null) {
			if (nativeAd == ad) {
				adsucess = true;
				nativeAd.unregisterView();
				
			}
		}
	}

	@Override
	public void onError(Ad ad, AdError error) {
		// Audience Network 库内部产生的错误
		adsucess = false;
		tc = true;
	}

	private boolean adsucess = false;
	private ArrayList<Fun_appModel_rub> list_fun_app = new ArrayList<Fun_appModel_rub>();

	private OnClickListener itemsOnClick = new OnClickListener() {
		// btn_ok1 sends the user to the home screen while this activity stays alive. btn_no1 only
		// closes the dialog. iv_exit closes it and opens a store listing.
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_ok1:
				exitdialog.dismiss();
				Intent ii = new Intent(Intent.ACTION_MAIN);
				ii.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				ii.addCategory(Intent.CATEGORY_HOME);
				startActivity(ii);

				break;
			case R.id.btn_no1:
				exitdialog.dismiss();
				break;
			case R.id.iv_exit:
				exitdialog.dismiss();
				String path1 = "https://play.google.com/store/apps/details?id=com.aioapp.battery&hl=en";
				Intent intent1 = new Intent();
				intent1.setAction("android.intent.action.VIEW");
				Uri content_url1 = Uri.parse(path1);
				intent1.setData(content_url1);
				startActivity(intent1);

				break;
			default:
				break;

			}

		}
	};
	private WhatsAppManager whatsappmanager;
	private long whatsapp_size;
	public static Intent intentm;

	public static boolean isBackground(Context context, String ippid) {
		// Finds the first running process named ippid. The result is true when it is found with an
		// importance other than IMPORTANCE_BACKGROUND, and false when it is in the background or
		// not found.
		boolean bresult = false;
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
		for (RunningAppProcessInfo appProcess : appProcesses) {
			if (appProcess.processName.equals(ippid)) {
				if (appProcess.importance == RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
					Log.e("后台", appProcess.processName);
				} else {
					bresult = true;
					Log.e("前台", appProcess.processName);
				}
				break;
			}
		}
		return bresult;
	}

	public static Bitmap drawableToBitmap(Drawable drawable) {
		// The drawable must report a positive intrinsic width and height. ARGB_8888 is used unless
		// the drawable is opaque, which gets RGB_565. Example: an opaque 48×48 drawable gives an
		// RGB_565 bitmap of 4,608 bytes.
		Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
				drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		drawable.draw(canvas);
		return bitmap;
	}
}
