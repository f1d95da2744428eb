/*
 * Runs the home screen of a phone-cleaner app. onCreate builds a two-page gauge pager, the side
 * drawer, the share popup and the feature tiles, starts background services, schedules an update
 * check, loads native ads into AdCache and may add launcher shortcuts. onResume calls
 * refreshMemoryStats, which computes RAM and storage usage and animates the gauges with Timers;
 * updateWarningCard then uses those two percentages to decide whether page two shows a boost or a
 * junk warning. Most prompts are throttled through LockPrefs timestamps: a deadline is stored as
 * now plus an interval, and a later call acts only once the current time passes it. Background
 * threads reach views only through the Handlers, post or runOnUiThread.
 */
package com.garnorio.material.demo.activity;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import com.caller.CallLogUtils;
import com.demo.floatwindowdemo.FloatWindowService;
import com.welririo.cleanmaster.R;
import com.melvavio.utils.DensityUtil;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.d;
import com.garnorio.material.dialog.alert.AlertDialogBuilder;
import com.garnorio.material.widget.LFrameLayout;
import com.garnorio.material.widget.LImageButton;
import com.ixmero.DaemonService;
import com.ixmero.MyJobService;
import com.umeng.analytics.MobclickAgent;
import com.melvavio.adapter.base.MainPagerAdapter;
import com.melvavio.aiojuzhen.Browser_Youtube_Activity;
import com.melvavio.aiojuzhen.CallerLanucherActivity;
import com.melvavio.applock.InPutPassWordActivity;
import com.melvavio.applock.SetPassWordActivity;
import com.melvavio.applock.service.WatchDogService;
import com.melvavio.applock.utils.InstalledAppLoader;
import com.melvavio.common.FeatureFlags;
import com.melvavio.format.FormatUtils;
import com.melvavio.localmedia.LocalMediaActivity;
import com.melvavio.utils.AdCache;
import com.melvavio.utils.AdConfig;
import com.melvavio.utils.ChannelUtils;
import com.melvavio.utils.DisplayUtils;
import com.melvavio.utils.FontUtils;
import com.melvavio.utils.HttpUtils;
import com.melvavio.utils.LockPrefs;
import com.melvavio.utils.NetworkUtils;
import com.melvavio.utils.PackageChecker;
import com.melvavio.utils.PermissionUtils;
import com.melvavio.utils.aiorecommendpackname.AutoUpdateManager;
import com.melvavio.utils.aiorecommendpackname.AutoUpdateModel;
import com.melvavio.utils.app.AppInitializer;
import com.melvavio.view.AVLoadingIndicatorView;
import com.melvavio.view.MainRoundProgressBar;
import com.melvavio.view.MainScrollView;
import com.melvavio.view.MyViewPager;
import com.melvavio.view.toast.CountdownToast;
import com.melvavio.whatsapp.WhatsAppActivity;
import com.ixmelia.dialog.DialogLiwuhe;
import com.ixmelia.dialog.ExitDialog;
import com.ixmelia.dialog.FacebookDialog;
import com.ixmelia.dialog.FullscreenDialog;
import com.ixmelia.dialog.ShareDialog;
import com.ixmelia.liuliang.SaveBatteryActivity;
import com.pribelio.supercleanmaster.service.ServiceToggle;
import com.pribelio.supercleanmaster.widget.circleprogress.AppUtil;
import com.pribelio.supercleanmaster.widget.circleprogress.SDCardInfo;
import com.pribelio.supercleanmaster.widget.circleprogress.StorageUtil;

import dashedcircularprogress.painter.DashedCircularProgress;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends MyBaseActivity implements View.OnClickListener {
	// 是否在前台
	public static boolean inForeground = false;
	/**
	 * Set to this activity itself in onCreate, not to the application context, and kept static so
	 * code outside the instance can reach it.
	 */
	public static Context appContext;

	/**
	 * Dashed storage gauge on page one; refreshMemoryStats feeds it junkPercent and calls a(true),
	 * and closeProgressHandler later calls a(false).
	 */
	DashedCircularProgress circularProgress;
	/**
	 * Memory gauge on page one; progressTimer steps it by one per tick up to the memory
	 * percentage, and clicking it opens the boost flow.
	 */
	MainRoundProgressBar roundProgress;
	TextView tvCapacity;
	TextView tvCapacityStorage;

	private LImageButton headerLeftButton;
	private LImageButton headerRightButton;

	private PopupWindow sharePopup;
	private View leftMenuView;
	private DrawerLayout drawerLayout;
	private ImageView recommendIcon;
	private ImageView recommendBottomIcon;
	private ImageView lockIconRed;
	private ImageView lockIcon;
	private LImageButton btnToTop;
	private LinearLayout homeScrollLayout;
	private Animation toTopAnimation;
	private Animation pulseAnimation;

	private PackageInfo vendingPackageInfo;

	private TextView tvWarningTitle;
	private TextView tvWarningSubtitle;
	private Button btnWarningAction;
	/**
	 * Which warning page two shows: 0 for none, 2 for memory boost, 3 for storage cleanup.
	 * updateWarningCard writes it and the pager_jinggao_bt click reads it.
	 */
	private int warningType;
	private ImageView warningIcon;
	private MainScrollView mainScrollView;
	/**
	 * Recreated on each refreshMemoryStats call; it steps roundProgress and cancels itself from
	 * inside its own task.
	 */
	private Timer progressTimer;
	/**
	 * Recreated on each refreshMemoryStats call; it counts memoryCounter up to junkPercent and
	 * then cancels itself.
	 */
	private Timer memoryTimer;
	/**
	 * Used RAM as a percentage of total RAM, computed in refreshMemoryStats and read by
	 * updateWarningCard.
	 */
	private double memoryPercent;

	/**
	 * Number currently shown in tvBoostValue while it counts up. It is touched only inside
	 * runOnUiThread, so no locking is needed.
	 */
	private int memoryCounter;

	private MyViewPager mainPager;
	private LinearLayout pagerDotsLayout;
	/**
	 * Two page indicators; the array index equals the pager position passed to onPageSelected.
	 */
	private ImageView[] pagerDots;
	private List<View> pageViews;
	private View pageOne;
	private View pageTwo;
	private TextView tvVersionName;
	private LImageButton btnBoostPhone;
	private TextView tvAppName;

	private LFrameLayout commentItem;
	private LFrameLayout emailItem;
	private LFrameLayout versionItem;
	private LFrameLayout betaItem;
	private LFrameLayout ldsbItem;
	private TextView tvCehuaFile;
	private TextView tvCehuaLock;
	private TextView tvCehuaCpu;
	private TextView tvCehuaComment;
	private TextView tvCehuaEmail;
	private TextView tvCehuaVersion;
	private TextView tvGoBeta;
	private TextView tvGoLdsb;
	private LinearLayout llOne;
	private LinearLayout llTwo;
	private ViewGroup.LayoutParams scrollLayoutParams;
	/**
	 * Last vertical offset reported by the scroll listener; the ACTION_UP handler reads it to
	 * decide whether to snap.
	 */
	private int scrollY;
	/**
	 * Upper scroll bound used for snapping: screen height minus status bar height minus 55dp,
	 * computed in initViews.
	 */
	int scrollRange;
	/**
	 * Volatile because the smooth-scroll worker thread polls it while the UI thread sets it. While
	 * it is true, the listeners start no second scroll thread.
	 */
	private volatile boolean scrolling;
	/**
	 * Direction of the most recent scroll change. The touch-up handler uses it to pick which snap
	 * rule applies.
	 */
	private boolean scrollingDown;
	/**
	 * Volatile step position shared between the UI thread that seeds it and the worker thread that
	 * moves it in steps of 5.
	 */
	private volatile int scrollPosition;
	private Typeface appTypeface;
	private CountdownToast toastView;
	private RelativeLayout rlGift;
	private RelativeLayout rlGiftIcons;
	private ImageView giftIcon;
	private int screenWidth;
	private int screenHeight;
	private FullscreenDialog fullscreenDialog;
	private AVLoadingIndicatorView avLoading;
	/**
	 * Launch count persisted under key "first" in the "countName_first" preferences.
	 */
	private int firstRunCount;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	/**
	 * Despite its name, this holds used storage (internal plus external when present) as a
	 * percentage of total storage, computed in refreshMemoryStats.
	 */
	private double junkPercent;
	private ShareDialog shareDialog;
	private LFrameLayout fileManagerFrame;
	private LFrameLayout batterySaverFrame;
	private LFrameLayout cpuFrame;
	private TextView tvEnterFileManager;

	private TextView tvFileManagerIndex;
	private FacebookDialog facebookDialog;
	private RelativeLayout rlWhatsapp;
	private Button btnWhatsapp;
	private TextView tvEnterBattery;
	private TextView tvEnterCpu;

	/**
	 * Cleared when updateHandler receives message 0.
	 */
	boolean updateChecking;

	/**
	 * Written by the lf_versions background thread and read by updateHandler on message 1; an
	 * empty string means no newer release was reported.
	 */
	private String latestVersionName;

	/**
	 * Read from the launch intent extra "kongzhi"; it is 0 when the extra is absent.
	 */
	private int launchMode;
	/**
	 * Time of the last boost click; it is compared against the boost clean time to choose between
	 * the boost screen and the result screen.
	 */
	private long boostTimestamp;
	/**
	 * Stage value from LockPrefs. A value of 1 enables the junk and boost badges in onResume, 2
	 * the toolbox badge and 3 the file manager badge.
	 */
	private int firstRunState;

	private LFrameLayout fileManagerItem;
	private LFrameLayout phoneBoostItem;
	private LFrameLayout toolboxItem;
	private LFrameLayout appManagerItem;
	private LFrameLayout cpuCoolerItem;
	private LFrameLayout eightItem;
	private LFrameLayout junkFilesItem;
	private LinearLayout leftMenuLayout;
	private TextView tvBoostValue;
	private TextView tvBoostUnit;
	private TextView tvProgressValue;
	private TextView tvProgressUnit;
	private TextView tvTotalSize;
	private TextView tvMemoryUsed;
	private TextView tvPhoneBoostIndex;
	private TextView tvJunkIndex;
	private TextView tvToolboxIndex;
	/**
	 * Created once, lazily, in onResume and reused, so startService and stopService always address
	 * the same service intent.
	 */
	private Intent floatServiceIntent;
	/**
	 * Built on the thread that constructs the activity, so its messages run on the main thread.
	 * Message 0 clears updateChecking. Message 1, sent after the lf_versions fetch, shows either a
	 * download prompt or the current-version dialog.
	 */
	Handler updateHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 0) {
				updateChecking = false;
			}
			if (msg.what == 1) {
				// Any non-empty name is treated as a newer release; no version comparison is made
				// here.
				if (!latestVersionName.equals("")) {
					// Any exception raised while building or showing the dialog is swallowed. In
					// that case no prompt appears and the "updateDialog_show" event is not logged.
					try {
						new AlertDialogBuilder(MainActivity.this)
								.setTitle(getString(R.string.update_dialog_title))
								.setMessage(getString(R.string.update_dialog_msg))
								.setPositiveButton("OK", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
										// Opens the APK download URL with ACTION_VIEW, so a
										// browser or other viewer handles the download.
										Uri uri = Uri.parse("http://files.example/upload_apk/201506/com.welririo.cleanmaster.apk");
										Intent intent = new Intent(Intent.ACTION_VIEW, uri);
										startActivity(intent);
										MobclickAgent.onEvent(getApplicationContext(), "updateDialog_ok");
										// Silence update prompts for 12 hours
										LockPrefs.setUpdateRemindTime(getApplicationContext(), System.currentTimeMillis() + 43200000L);
									}
								}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								MobclickAgent.onEvent(getApplicationContext(), "updateDialog_cancel");
								// Cancel postpones the next prompt by 12 hours (43200000 ms),
								// exactly as OK does, so either answer silences checkForUpdate for
								// that span.
								LockPrefs.setUpdateRemindTime(getApplicationContext(), System.currentTimeMillis() + 43200000L);
								dialog.dismiss();
							}
						}).show();
						MobclickAgent.onEvent(getApplicationContext(), "updateDialog_show");
					} catch (Exception e) {
					}
				} else {
					showCurrentVersionDialog();
				}
			}
		}
	};
	/**
	 * Receives the result of checkForUpdate's background thread. Message 291 (non-store channels)
	 * runs the AutoUpdateManager check, and message 564 (store channel) shows showUpdateDialog.
	 */
	Handler autoUpdateHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			if (msg.what == 291) {
				// The instance is constructed and not kept; the check itself goes through the
				// static checkUpdate, whose listener ignores the result.
				new AutoUpdateManager(getApplicationContext(), "com.welririo.cleanmaster");
				AutoUpdateManager.checkUpdate(getApplicationContext(), new AutoUpdateManager.AutoUpdateListener() {
					@Override
					public void onUpdateResult(boolean arg0, AutoUpdateModel arg1, boolean arg2) {
					}
				});
			}

			if (msg.what == 564) {
				showUpdateDialog(false);
			}
		}

	};
	/**
	 * Replaced by a new ExitDialog on every back press; exitClickListener dismisses it.
	 */
	private ExitDialog exitDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cleaner_main);

		// Assigned first so the static reference is ready before the services and helpers below
		// start.
		appContext = this;
		AppInitializer.init(getApplicationContext());
		// The notification deadline is pushed 15 days ahead (1296000000 ms) here and pushed again
		// unconditionally just after. Every launch therefore restarts the 15-day window, and the
		// reminder appears only on a launch that comes more than 15 days after the previous one.
		if (System.currentTimeMillis() > LockPrefs.getNotificationTime(getApplicationContext())) {
			LockPrefs.setNotificationTime(getApplicationContext(), System.currentTimeMillis() + 1296000000L);
			showNotification();
		}
		LockPrefs.setNotificationTime(getApplicationContext(), System.currentTimeMillis() + 1296000000L);
		// Translucent status bar needs API 19 or later; the layout then extends under the bar,
		// which is why later offsets add the status bar height.
		if (Build.VERSION.SDK_INT >= 19) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}

		tvAppName = (TextView) findViewById(R.id.appname);
		appTypeface = Typeface.createFromAsset(getAssets(), "fonts/ROBOTO-MEDIUM.ttf");
		tvAppName.setTypeface(appTypeface);

		leftMenuLayout = (LinearLayout) findViewById(R.id.main_lef);
		ViewGroup.LayoutParams leftMenuParams = leftMenuLayout.getLayoutParams();
		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		// The drawer is made 40dp narrower than the screen; for example, a 1080px-wide display at
		// density 3 gives 1080 - 120 = 960px.
		int leftMenuWidth = display.getWidth();
		leftMenuParams.width = leftMenuWidth - DensityUtil.dip2px(getApplicationContext(), 40);
		leftMenuLayout.setLayoutParams(leftMenuParams);

		pagerDotsLayout = (LinearLayout) findViewById(R.id.pager_yuandian);
		// Exactly two dots, matching the two pages added to pageViews below.
		pagerDots = new ImageView[2];
		pagerDots[0] = (ImageView) findViewById(R.id.imageView1_pager);
		pagerDots[1] = (ImageView) findViewById(R.id.imageView2_pager);

		pageViews = new ArrayList<View>();
		LayoutInflater inflater = LayoutInflater.from(this);
		// Pages are inflated with no parent because the pager adapter attaches them.
		pageOne = inflater.inflate(R.layout.item_mainpager1, null);
		pageTwo = inflater.inflate(R.layout.item_mainpager2, null);
		((View) pageOne.findViewById(R.id.pager_arc_left_click)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(), LocalMediaActivity.class));
			}
		});
		pageViews.add(pageOne);
		pageViews.add(pageTwo);

		mainPager = (MyViewPager) findViewById(R.id.main_viewpager);
		MainPagerAdapter mainPagerAdapter = new MainPagerAdapter(pageViews);
		mainPager.setAdapter(mainPagerAdapter);
		mainPager.setOnPageChangeListener(pageChangeListener);

		// The custom toast is prepared once with placeholder text and its animation style set.
		toastView = CountdownToast.makeText(getApplicationContext(), "AppLog", Toast.LENGTH_SHORT);
		toastView.setAnimationStyle(R.style.anim_authoritytoast);

		// Stamps the recommend time while the pending flag is set; onResume clears that flag
		// afterwards.
		if (LockPrefs.isRecommendPending(getApplicationContext())) {
			LockPrefs.setRecommendTime(getApplicationContext(), System.currentTimeMillis());
		}

		warningIcon = (ImageView) pageTwo.findViewById(R.id.pager_icon);
		tvWarningTitle = (TextView) pageTwo.findViewById(R.id.pager_jinggao_tv);
		tvWarningSubtitle = (TextView) pageTwo.findViewById(R.id.pager_jinggao_t2);
		btnWarningAction = (Button) pageTwo.findViewById(R.id.pager_jinggao_bt);
		btnWarningAction.setOnClickListener(this);

		llOne = (LinearLayout) findViewById(R.id.llone);
		llTwo = (LinearLayout) findViewById(R.id.lltwo);
		// llTwo is sized to fill the screen below llOne and above a 24dp margin; for example, 1920
		// - 480 - 72 = 1368px at density 3. This relies on llOne having a fixed pixel height in
		// its layout params.
		scrollLayoutParams = llTwo.getLayoutParams();
		windowManager = getWindowManager();
		display = windowManager.getDefaultDisplay();
		int bottom24 = DensityUtil.dip2px(getApplicationContext(), 24);
		scrollLayoutParams.height = display.getHeight() - llOne.getLayoutParams().height - bottom24;
		llTwo.setLayoutParams(scrollLayoutParams);

		// DaemonService starts on every launch; MyJobService starts only above API 20.
		startService(new Intent(getApplicationContext(), DaemonService.class));
		if (Build.VERSION.SDK_INT > 20) {
			startService(new Intent(getApplicationContext(), MyJobService.class));
		}

		Intent intent = getIntent();
		launchMode = intent.getIntExtra("kongzhi", 0);

		// prefs and prefsEditor must be assigned before incrementFirstRunCount, which reads and
		// writes through both.
		prefs = this.getSharedPreferences("countName_first", MODE_PRIVATE);
		prefsEditor = prefs.edit();
		incrementFirstRunCount();

		// initViews must run before the code below, because it assigns headerRightButton,
		// headerLeftButton and scrollRange, which the following lines and initCategoryCounts use.
		initViews();

		circularProgress = (DashedCircularProgress) pageOne.findViewById(R.id.dashedcircularpb);
		// The page is shared with MainActivity2, whose arc gauge this home does not fill.
		pageOne.findViewById(R.id.pager_arc_store).setVisibility(View.GONE);

		roundProgress = (MainRoundProgressBar) pageOne.findViewById(R.id.pagerarc_process);
		// The memory gauge shares the phoneboost click path in onClick through its id.
		roundProgress.setOnClickListener(this);
		tvCapacity = (TextView) pageOne.findViewById(R.id.pager_capacity);
		tvCapacityStorage = (TextView) pageOne.findViewById(R.id.pager_capacity_storage);
		tvCapacity.setTypeface(FontUtils.getTextTypeface(getApplicationContext()));
		tvCapacityStorage.setTypeface(FontUtils.getTextTypeface(getApplicationContext()));
		tvProgressValue = (TextView) pageOne.findViewById(R.id.tv_right_pro);
		tvProgressValue.setTypeface(FontUtils.getTextTypeface(getApplicationContext()));
		tvProgressUnit = (TextView) pageOne.findViewById(R.id.tv_right_pro_dw);
		tvProgressUnit.setTypeface(FontUtils.getTextTypeface(getApplicationContext()));
		tvTotalSize = (TextView) pageOne.findViewById(R.id.tv_right_size);
		tvTotalSize.setTypeface(FontUtils.getTextTypeface(getApplicationContext()));
		tvMemoryUsed = (TextView) pageOne.findViewById(R.id.tv_right_size_memory);
		tvMemoryUsed.setTypeface(FontUtils.getTextTypeface(getApplicationContext()));
		tvBoostValue = (TextView) pageOne.findViewById(R.id.tv_left_pro);
		tvBoostUnit = (TextView) pageOne.findViewById(R.id.tv_left_pro_dw);
		tvBoostValue.setTypeface(FontUtils.getTextTypeface(getApplicationContext()));
		tvBoostUnit.setTypeface(FontUtils.getTextTypeface(getApplicationContext()));
		// Starts a background check that ends in a message to autoUpdateHandler.
		checkForUpdate();
		// The popup opens at the top-right corner, 2dp in from the edge and pushed down by the
		// status bar height. sharePopup is assigned by initSharePopup below, which runs before any
		// click can arrive.
		headerRightButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sharePopup.showAtLocation(llOne, Gravity.TOP | Gravity.RIGHT, DensityUtil.dip2px(getApplicationContext(), 2), DensityUtil.dip2px(getApplicationContext(), 2) + DisplayUtils.getStatusBarHeight(getApplicationContext()));
			}
		});

		// Must be loaded before initCategoryCounts and loadNativeAd, which start this animation.
		pulseAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.doudong);

		// Assigns recommendIcon and recommendBottomIcon, so it must come before the badge check
		// that follows.
		initSharePopup();

		// A pending recommend badge swaps the plain icon for the badged one; the lf_rec click
		// swaps them back.
		if (LockPrefs.hasRecommendBadge(getApplicationContext())) {
			recommendBottomIcon.setVisibility(View.VISIBLE);
			recommendIcon.setVisibility(View.GONE);
		}

		// A pending lock notice shows the red lock icon in place of the plain one; the eight click
		// reverses this.
		if (LockPrefs.hasLockNotice(getApplicationContext())) {
			lockIconRed.setVisibility(View.VISIBLE);
			lockIcon.setVisibility(View.GONE);
		}

		startService(new Intent(getApplicationContext(), ServiceToggle.class));

		// initWhatsAppCard assigns rlWhatsapp, so it must run before its visibility is set from
		// the feature flag.
		initEntryButtons();
		initWhatsAppCard();
		if (FeatureFlags.isWhatsAppEnabled()) {
			rlWhatsapp.setVisibility(View.VISIBLE);
		} else {
			rlWhatsapp.setVisibility(View.GONE);
		}
		// Records connectivity at creation time; onResume reads that flag to gate the page dialog.
		updateNetworkFlag();
		// Needs pulseAnimation and headerLeftButton, both already set by this point.
		initCategoryCounts();


		// Shortcut creation and both ad loads start last, after every view they touch has been
		// looked up.
		createShortcuts();
		loadNativeAd();
		loadHomeAd();
		// When CallLogUtils reports a search is needed, an analytics event is logged before the
		// search runs.
		if (CallLogUtils.needsCallLogSearch(getApplicationContext())) {
			MobclickAgent.onEvent(getApplicationContext(), "search_calllogs");
			CallLogUtils.searchCallLogs(getApplicationContext());
		}
	}


	private void initViews() {
		tvCehuaFile = (TextView) findViewById(R.id.cehua_wenjian);
		tvCehuaLock = (TextView) findViewById(R.id.cehua_suo);
		tvCehuaCpu = (TextView) findViewById(R.id.cehua_cpu);
		tvCehuaComment = (TextView) findViewById(R.id.cehua_pinglun);
		tvCehuaEmail = (TextView) findViewById(R.id.cehua_email);
		tvCehuaVersion = (TextView) findViewById(R.id.cehua_version);
		tvGoBeta = (TextView) findViewById(R.id.go_beta);
		tvGoLdsb = (TextView) findViewById(R.id.go_ldsb);

		tvCehuaFile.setTypeface(FontUtils.getTextTypeface(getApplicationContext()));
		tvCehuaLock.setTypeface(FontUtils.getTextTypeface(getApplicationContext()));
		tvCehuaCpu.setTypeface(FontUtils.getTextTypeface(getApplicationContext()));
		tvCehuaComment.setTypeface(FontUtils.getTextTypeface(getApplicationContext()));
		tvCehuaEmail.setTypeface(FontUtils.getTextTypeface(getApplicationContext()));
		tvCehuaVersion.setTypeface(FontUtils.getTextTypeface(getApplicationContext()));
		tvGoBeta.setTypeface(FontUtils.getTextTypeface(getApplicationContext()));
		tvGoLdsb.setTypeface(FontUtils.getTextTypeface(getApplicationContext()));
		tvVersionName = (TextView) findViewById(R.id.ver_name);
		// Hard-coded label; showCurrentVersionDialog repeats the same version text.
		tvVersionName.setText("1.5.4 ver");
		btnBoostPhone = (LImageButton) findViewById(R.id.main_lb_boostphone);
		btnBoostPhone.setOnClickListener(this);

		lockIcon = (ImageView) findViewById(R.id.main_lockicon);
		lockIconRed = (ImageView) findViewById(R.id.main_lockiconred);

		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		headerLeftButton = (LImageButton) findViewById(R.id.header_left);
		headerLeftButton.setOnClickListener(this);
		headerRightButton = (LImageButton) findViewById(R.id.header_right);

		WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		screenHeight = display.getHeight();
		screenWidth = display.getWidth();
		// Scroll range is screen height minus status bar and a 55dp header; for example, 1920 -
		// (72 + 165) = 1683px at density 3.
		int headerHeight = screenHeight - (DisplayUtils.getStatusBarHeight(getApplicationContext()) + DensityUtil.dip2px(getApplication(), 55));
		scrollRange = headerHeight;

		mainScrollView = (MainScrollView) findViewById(R.id.scrollview_main);
		// Snap-scrolling is wired only above API 15; below that the scroll view behaves normally.
		if (Build.VERSION.SDK_INT > 15) {
			mainScrollView.setScrollViewListener(new MainScrollView.ScrollViewListener() {
				@Override
				public void onScrollChanged2(MainScrollView view, int x, int y, int oldx, int oldy) {
					scrollY = y;
					if (oldy > y) {
						scrollingDown = false;
						if (y >= 0 && y <= scrollRange / 6 * 5 && !scrolling) {
							smoothScrollUp(mainScrollView, scrollY);
						}
					} else if (oldy < y) {
						scrollingDown = true;
						if (y >= scrollRange / 6 && y <= scrollRange && !scrolling) {
							smoothScrollDown(mainScrollView, y);
						}
					}
				}
			});
			// On finger release, a downward gesture that stopped under range/6 snaps back up, and
			// an upward gesture that stopped between 5/6 of the range and the range snaps down.
			// Returning false leaves normal touch handling to the scroll view.
			mainScrollView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_UP) {
						if (scrollingDown) {
							if (scrollY < scrollRange / 6) {
								smoothScrollUp(mainScrollView, scrollY);
							}
						} else {
							if (scrollY > scrollRange / 6 * 5 && scrollY < scrollRange) {
								smoothScrollDown(mainScrollView, scrollY);
							}
						}
					}
					return false;
				}
			});
		}

		leftMenuView = (View) findViewById(R.id.main_menu_left);

		cpuCoolerItem = (LFrameLayout) findViewById(R.id.cpu_cooler);
		cpuCoolerItem.setOnClickListener(this);
		commentItem = (LFrameLayout) findViewById(R.id.lf_commemt);
		commentItem.setOnClickListener(this);
		emailItem = (LFrameLayout) findViewById(R.id.lf_email);
		emailItem.setOnClickListener(this);
		versionItem = (LFrameLayout) findViewById(R.id.lf_versions);
		versionItem.setOnClickListener(this);
		betaItem = (LFrameLayout) findViewById(R.id.lf_gobeta);
		betaItem.setOnClickListener(this);
		ldsbItem = (LFrameLayout) findViewById(R.id.lf_ldsb);
		ldsbItem.setOnClickListener(this);
		// The beta entry appears only on the store channel.
		if (!ChannelUtils.isPlayStoreChannel(getApplicationContext())) {
			betaItem.setVisibility(View.GONE);
		}

		// The dialog is built on the application context with a system-alert window type, so it
		// can be shown over other apps; on API 23 and above that needs overlay permission, checked
		// below.
		fullscreenDialog = new FullscreenDialog(getApplicationContext(), R.style.Dialog_Fullscreen_Transparent);
		fullscreenDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);

		eightItem = (LFrameLayout) findViewById(R.id.eight);
		fileManagerItem = (LFrameLayout) findViewById(R.id.filemanager);
		junkFilesItem = (LFrameLayout) findViewById(R.id.junkfiles);
		junkFilesItem.setOnClickListener(this);
		phoneBoostItem = (LFrameLayout) findViewById(R.id.phoneboost);
		phoneBoostItem.setOnClickListener(this);
		toolboxItem = (LFrameLayout) findViewById(R.id.toolbox);
		toolboxItem.setOnClickListener(this);
		appManagerItem = (LFrameLayout) findViewById(R.id.appmanager);
		appManagerItem.setOnClickListener(this);
		eightItem.setOnClickListener(this);

		// Without overlay permission on API 23 and above, both the lock entry and the beta entry
		// are hidden.
		if (Build.VERSION.SDK_INT >= 23) {
			if (!Settings.canDrawOverlays(this)) {
				eightItem.setVisibility(View.GONE);
				betaItem.setVisibility(View.GONE);
			}
		}
		fileManagerItem.setOnClickListener(this);
		drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {
				// Runs on every slide callback for the left menu, so a single drag can log
				// "sideslipping_show" many times.
				if (drawerView == leftMenuView) {
					drawerLayout.isDrawerOpen(Gravity.LEFT);
					MobclickAgent.onEvent(getApplicationContext(), "sideslipping_show");
				}
			}

			@Override
			public void onDrawerClosed(View drawerView) {
			}

			@Override
			public void onDrawerOpened(View drawerView) {
			}

			@Override
			public void onDrawerStateChanged(int newState) {
			}
		});

		btnToTop = (LImageButton) findViewById(R.id.main_totop);
		homeScrollLayout = (LinearLayout) findViewById(R.id.homell_scroll);
		AnimationUtils animationUtils = new AnimationUtils();
		// When the to-top animation ends, homeScrollLayout is hidden again; onResume makes it
		// visible right before starting the animation.
		toTopAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.translate_totop);
		toTopAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation arg0) {
				homeScrollLayout.setVisibility(View.INVISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationStart(Animation arg0) {
			}
		});
	}

	/**
	 * Handles the buttons of the exit dialog.
	 */
	private View.OnClickListener exitClickListener = new View.OnClickListener() {
		// Both battery entries open the store page on the store channel and the local
		// SaveBatteryActivity on other channels.
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.ll_batter:
				case R.id.watch_now:
					if (ChannelUtils.isPlayStoreChannel(getApplicationContext())) {
						Intent intent = new Intent();
						intent.setAction("android.intent.action.VIEW");
						Uri content_url = Uri.parse("https://play.google.com/store/apps/details?id=com.axapp.batterysaver");
						intent.setData(content_url);
						startActivity(intent);
					} else {
						Intent intent = new Intent(getApplicationContext(), SaveBatteryActivity.class);
						startActivity(intent);

					}
					break;
				// Exit sends the user to the launcher with ACTION_MAIN and CATEGORY_HOME rather
				// than finishing the activity, so the task stays in memory.
				case R.id.exit:
					exitDialog.dismiss();
					// Drop the cached home ads
					try {
						AdCache.getInstance().homeAppInstallAd = null;
						AdCache.getInstance().homeContentAd = null;
					} catch (Exception e) {
					}
					Intent startMain = new Intent(Intent.ACTION_MAIN);
					startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startMain.addCategory(Intent.CATEGORY_HOME);
					startActivity(startMain);
					break;
				default:
					break;
			}
		}
	};
	/**
	 * Resets both dots to the inactive image and then highlights the selected one; the loop bound
	 * of 2 matches pagerDots.
	 */
	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageSelected(int position) {
			for (int i = 0; i < 2; i++) {
				pagerDots[i].setImageResource(R.drawable.circle_main_pager_false);
			}
			pagerDots[position].setImageResource(R.drawable.circle_main_pager_true);
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	};

	/**
	 * Receives message 119 from the thread in refreshMemoryStats 2220 ms after the gauge value is
	 * set, and calls a(false) to pair with the earlier a(true).
	 */
	private Handler closeProgressHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 119) {
				circularProgress.a(false);
			}
		}
	};

	/**
	 * scrolling is set on the calling thread before the worker starts, so a second listener
	 * callback in the same gesture sees it and starts no second thread.
	 */
	private void smoothScrollUp(final MainScrollView mainScrollView, int startY) {
		scrolling = true;
		scrollPosition = startY;
		new Thread() {

			@Override
			public void run() {
				while (scrolling) {

					// Each step moves 5px up; from 400 that takes 80 steps to reach 0, where the
					// loop ends.
					scrollPosition = scrollPosition - 5;
					// A final copy is taken so each posted Runnable scrolls to its own step's
					// value, not to whatever the shared field holds when it runs.
					final int targetY = scrollPosition;
					mainScrollView.post(new Runnable() {
						@Override
						public void run() {
							mainScrollView.smoothScrollTo(0, targetY);
						}
					});

					try {
						// A 1 ms pause between steps; the smooth scrolls themselves run later on
						// the UI thread as they are dequeued.
						sleep(1);

					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					if (scrollPosition <= 0) {
						scrolling = false;
					}
				}
			}
		}.start();
	}

	/**
	 * Mirror of smoothScrollUp that steps down 5px at a time until scrollRange is reached.
	 */
	private void smoothScrollDown(final MainScrollView mainScrollView, int startY) {
		scrolling = true;
		scrollPosition = startY;
		new Thread() {

			@Override
			public void run() {
				while (scrolling) {

					scrollPosition = scrollPosition + 5;
					final int targetY = scrollPosition;
					mainScrollView.post(new Runnable() {
						@Override
						public void run() {
							mainScrollView.smoothScrollTo(0, targetY);
						}
					});

					try {
						sleep(1);
					} catch (Exception e1) {
						e1.printStackTrace();
					}

					// Stops on the first step at or beyond the range; for example, starting at 300
					// with range 1683, step 277 reaches 1685 and ends the loop.
					if (scrollPosition >= scrollRange) {
						scrolling = false;
					}
				}
			}
		}.start();
	}

	/**
	 * The parameter is not read. Both buttons postpone the next automatic prompt by 12 hours, and
	 * the show event is logged after the dialog is shown.
	 */
	private void showUpdateDialog(boolean isAutoUpdate) {


		String msg = getResources().getString(R.string.founnewversion);


		new AlertDialogBuilder(this)
				.setTitle(getResources().getString(R.string.versions))
				.setMessage(msg)
				.setPositiveButton(getResources().getString(R.string.update), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						openMarketPage(MainActivity.this, "com.welririo.cleanmaster");
						MobclickAgent.onEvent(getApplicationContext(), "updateDialog_ok");
						// Silence update prompt for 12 hours
						LockPrefs.setUpdateRemindTime(getApplicationContext(), System.currentTimeMillis() + 43200000L);
					}
				}).setNegativeButton(getResources().getString(R.string.cancle), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				MobclickAgent.onEvent(getApplicationContext(), "updateDialog_cancel");
				LockPrefs.setUpdateRemindTime(getApplicationContext(), System.currentTimeMillis() + 43200000L);
			}
		}).show();
		MobclickAgent.onEvent(getApplicationContext(), "updateDialog_show");

	}

	/**
	 * Shown when the version fetch returns an empty name; the text is fixed and matches the drawer
	 * label.
	 */
	private void showCurrentVersionDialog() {

		String current = "Current version is 1.5.4";

		new AlertDialogBuilder(this)
				.setTitle(getResources().getString(R.string.versions))
				.setMessage(current).setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).show();
	}

	/**
	 * The gift views are looked up here instead of in initViews, so this method must run before
	 * anything touches them.
	 */
	private void loadNativeAd() {
		rlGift = (RelativeLayout) findViewById(R.id.rl_gift);
		rlGiftIcons = (RelativeLayout) findViewById(R.id.rl_gift_icons);
		avLoading = (AVLoadingIndicatorView) findViewById(R.id.avloading);
		giftIcon = (ImageView) findViewById(R.id.apptopgift);
		rlGiftIcons.setOnClickListener(this);
		// Only fetch the gift ad while the gift area is shown
		if (rlGift.getVisibility() == View.VISIBLE) {
			// The loader registers two format callbacks. Each one stores its ad in AdCache, clears
			// the other gift slot and records the load time, so this loader leaves at most one of
			// the two slots set.
			AdLoader adLoader = new AdLoader.Builder(getApplicationContext(), AdConfig.AD_UNIT_ID).a(
					new com.google.android.gms.ads.formats.c.a() {
						@Override
						public void a(com.google.android.gms.ads.formats.c ad) {
							// The icon is made visible in both branches; the pulse animation
							// starts only when e() returns non-null.
							if (ad.e() != null) {
								giftIcon.setVisibility(View.VISIBLE);
								giftIcon.startAnimation(pulseAnimation);
							} else {
								giftIcon.setVisibility(View.VISIBLE);
							}
							// Store ad object in cache for later use
							AdCache.getInstance().giftAppInstallAd = ad;
							AdCache.getInstance().giftContentAd = null;
							LockPrefs.setGiftAdLoadTime(getApplicationContext(), System.currentTimeMillis());
						}
					}).a(
					new d.a() {
						@Override
						public void a(d ad) {
							if (ad.e() != null) {
								giftIcon.setVisibility(View.VISIBLE);
								giftIcon.startAnimation(pulseAnimation);
							} else {
								giftIcon.setVisibility(View.VISIBLE);
							}
							// Store ad object in cache for later use
							AdCache.getInstance().giftAppInstallAd = null;
							AdCache.getInstance().giftContentAd = ad;
							LockPrefs.setGiftAdLoadTime(getApplicationContext(), System.currentTimeMillis());
						}
					}).withAdListener(new AdListener() {
						// A failed load reveals the gift icons and hides the loading spinner, so
						// the area is never left spinning.
						@Override
						public void onAdFailedToLoad(int errorCode) {
							rlGiftIcons.setVisibility(View.VISIBLE);
							avLoading.setVisibility(View.GONE);
						}

						@Override
						public void b() {
							super.b();
							rlGiftIcons.setVisibility(View.VISIBLE);
							avLoading.setVisibility(View.GONE);
						}
					}).build();
			// The request carries an empty extras bundle keyed to the mediation class g.
			adLoader.loadAd(new AdRequest.Builder().addNetworkExtrasBundle(com.google.android.gms.ads.mediation.g.class, new Bundle()).build());
		}
	}

	/**
	 * Same two-callback pattern as loadNativeAd but filling the home slots, which the exit button
	 * clears. Only the log line reports failure or completion; no view changes.
	 */
	private void loadHomeAd() {
		AdLoader adLoader = new AdLoader.Builder(getApplicationContext(), AdConfig.AD_UNIT_ID).a(
				new com.google.android.gms.ads.formats.c.a() {
					@Override
					public void a(com.google.android.gms.ads.formats.c ad) {
						// Store ad object in cache for later use
						AdCache.getInstance().homeAppInstallAd = ad;
						AdCache.getInstance().homeContentAd = null;
						LockPrefs.setHomeAdLoadTime(getApplicationContext(), System.currentTimeMillis());
					}
				}).a(
				new d.a() {
					@Override
					public void a(d ad) {
						AdCache.getInstance().homeAppInstallAd = null;
						AdCache.getInstance().homeContentAd = ad;
						LockPrefs.setHomeAdLoadTime(getApplicationContext(), System.currentTimeMillis());
					}
				}).withAdListener(new AdListener() {
					@Override
					public void onAdFailedToLoad(int errorCode) {
						Log.e("AdLog", "? 外部失败");
					}

					@Override
					public void b() {
						super.b();
						Log.e("AdLog", "? 外部成功");
					}

				}).build();
		adLoader.loadAd(new AdRequest.Builder().addNetworkExtrasBundle(com.google.android.gms.ads.mediation.g.class, new Bundle()).build());
	}

	/**
	 * The threads only compare the current time with the stored remind time and send a message;
	 * the dialog or check itself runs on the main thread in autoUpdateHandler. The store channel
	 * sends 564 and other channels send 291, and either dialog button moves the remind time 12
	 * hours ahead.
	 */
	private void checkForUpdate() {

		if (ChannelUtils.isPlayStoreChannel(getApplicationContext())) {
			new Thread() {
				@Override
				public void run() {
					if (System.currentTimeMillis() > LockPrefs.getUpdateRemindTime(getApplicationContext())) {
						autoUpdateHandler.sendEmptyMessage(564);
					}
					super.run();
				}
			}.start();
		} else {
			new Thread() {
				@Override
				public void run() {
					if (System.currentTimeMillis() > LockPrefs.getUpdateRemindTime(getApplicationContext())) {

						autoUpdateHandler.sendEmptyMessage(291);
					}
					super.run();
				}

			}.start();
		}
	}

	/**
	 * Stage 2 with a pending toolbox badge shows that badge. Stage 3 with a pending file manager
	 * badge shows it and pulses the left header button. The toolbox and file manager clicks
	 * persist the badge clearing.
	 */
	private void initCategoryCounts() {
		tvPhoneBoostIndex = (TextView) findViewById(R.id.tv_phoneboost_index);
		tvJunkIndex = (TextView) findViewById(R.id.tv_junkfiles_index);
		tvToolboxIndex = (TextView) findViewById(R.id.tv_toolbox_index);
		tvFileManagerIndex = (TextView) findViewById(R.id.filemanager_index);
		firstRunState = 0;
		firstRunState = LockPrefs.getFirstRunState(getApplicationContext());
		if (firstRunState == 2 && LockPrefs.isToolboxBadge(getApplicationContext())) {
			tvToolboxIndex.setVisibility(View.VISIBLE);
		} else {
			tvToolboxIndex.setVisibility(View.GONE);
		}

		if (firstRunState == 3 && LockPrefs.isFileManagerBadge(getApplicationContext())) {
			tvFileManagerIndex.setVisibility(View.VISIBLE);
			headerLeftButton.startAnimation(pulseAnimation);
		} else {
			tvFileManagerIndex.setVisibility(View.GONE);
		}

	}

	/**
	 * Stores whether a network is connected at creation time; the page dialog in onResume is
	 * offered only when this flag is true.
	 */
	private void updateNetworkFlag() {
		if (NetworkUtils.isNetworkConnected(getApplicationContext())) {
			LockPrefs.setNetworkFlag(getApplicationContext(), true);
		} else {
			LockPrefs.setNetworkFlag(getApplicationContext(), false);
		}
	}


	private void initWhatsAppCard() {
		rlWhatsapp = (RelativeLayout) findViewById(R.id.rl_result_whatsapp);
		rlWhatsapp.setOnClickListener(this);
		btnWhatsapp = (Button) findViewById(R.id.button_whatsapp);
		btnWhatsapp.setOnClickListener(this);
	}

	private void initEntryButtons() {
		fileManagerFrame = (LFrameLayout) findViewById(R.id.lframelayout_enterfilemanager);
		fileManagerFrame.setOnClickListener(this);
		tvEnterFileManager = (TextView) findViewById(R.id.tv_enter_filem);
		tvEnterFileManager.setTypeface(FontUtils.getTextTypeface(getApplicationContext()));
		batterySaverFrame = (LFrameLayout) findViewById(R.id.lframelayout_enterbatterysaver);
		batterySaverFrame.setOnClickListener(this);
		tvEnterBattery = (TextView) findViewById(R.id.tv_enter_battery);
		tvEnterBattery.setTypeface(FontUtils.getTextTypeface(getApplicationContext()));
		cpuFrame = (LFrameLayout) findViewById(R.id.lframelayout_entercpu);
		cpuFrame.setOnClickListener(this);
		tvEnterCpu = (TextView) findViewById(R.id.tv_enter_cpu);
		tvEnterCpu.setTypeface(FontUtils.getTextTypeface(getApplicationContext()));
	}

	/**
	 * The memory warning takes priority over the storage warning. For example, 75% RAM with the
	 * boost clean time passed gives type 2 and "Memory usage over 75%", while 40% RAM with 80%
	 * storage and the junk clean time passed gives type 3 and "80% SPACE USED".
	 */
	private void updateWarningCard() {
		if (System.currentTimeMillis() > LockPrefs.getBoostWarningTime(getApplicationContext())) {
			// The casts truncate before comparing, so 60.9% becomes 60 and does not exceed the 60
			// threshold.
			if ((int) memoryPercent > 60 && System.currentTimeMillis() > LockPrefs.getBoostCleanTime(getApplicationContext())) {
				warningType = 2;
				MobclickAgent.onEvent(getApplicationContext(), "jinggao_boost_show");
				warningIcon.setImageResource(R.drawable.ic_home_huojian);
				tvWarningTitle.setText("Memory usage over " + (int) memoryPercent + "%");
				tvWarningSubtitle.setText("boost your phone up to 60%");
				btnWarningAction.setText(getResources().getString(R.string.a_checktoboost));
				// Each shown warning records a snooze time 24 hours (86400000 ms) ahead.
				LockPrefs.setWarningSnoozeTime(getApplicationContext(), System.currentTimeMillis() + 86400000L);
			} else {
				if ((int) junkPercent > 50 && System.currentTimeMillis() > LockPrefs.getJunkCleanTime(getApplicationContext())) {
					warningType = 3;
					MobclickAgent.onEvent(getApplicationContext(), "jinggao_junk_show");
					warningIcon.setImageResource(R.drawable.ic_home_lajitong);
					tvWarningTitle.setText((int) junkPercent + "% SPACE USED");
					tvWarningSubtitle.setText("clean residual files now");
					btnWarningAction.setText(getResources().getString(R.string.a_cleannow));
					LockPrefs.setWarningSnoozeTime(getApplicationContext(), System.currentTimeMillis() + 86400000L);
				} else {
					warningType = 0;
				}
			}
		} else {
			warningType = 0;
		}
		// A warning selects page two, enables swiping and shows the dots. Otherwise the pager is
		// pinned to page one with swiping disabled and the dots hidden.
		if (warningType == 2 || warningType == 3) {
			mainPager.setCurrentItem(1);
			MobclickAgent.onEvent(getApplicationContext(), "jinggao_show");
			mainPager.setScanScroll(true);
			pagerDotsLayout.setVisibility(View.VISIBLE);
		} else {
			mainPager.setCurrentItem(0);
			mainPager.setScanScroll(false);
			pagerDotsLayout.setVisibility(View.GONE);
		}
	}


	private void refreshMemoryStats() {
		// New timers are created on every call, after the previous ones are cancelled. Each one
		// cancels itself when its count is reached.
		if (progressTimer != null) progressTimer.cancel();
		if (memoryTimer != null) memoryTimer.cancel();
		progressTimer = new Timer();
		memoryTimer = new Timer();

		long availableMemory = AppUtil.getAvailMemory(getApplicationContext());
		long totalMemory = AppUtil.getTotalMemory(getApplicationContext());
		// A negative value from the first reader triggers the second total-memory reader.
		if (totalMemory < 0) {
			totalMemory = AppUtil.getTotalMemory2(getApplicationContext());
		}

		// For example, 4 GB total with 1 GB available gives (4 - 1) / 4 * 100 = 75.0.
		memoryPercent = ((double) (totalMemory - availableMemory)) / ((double) totalMemory) * 100;
		tvTotalSize.setText(FormatUtils.formatSize(totalMemory));

		// Animate the memory gauge up to the current usage
		if (memoryPercent > 100) {
			roundProgress.setProgress(0);
			// Runs after 70 ms and then every 20 ms, switching to the UI thread for each step;
			// reaching 75 takes roughly 70 + 75 * 20 = 1570 ms.
			progressTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (roundProgress.getProgress() >= 43) {
								progressTimer.cancel();
							} else {
								roundProgress.setProgress(roundProgress.getProgress() + 1);
							}
						}
					});
				}
			}, 70, 20);
		} else {
			roundProgress.setProgress(0);
			tvProgressValue.setText("0");
			progressTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// The gauge stops at the truncated percentage, so 75.8% stops at 75.
							if (roundProgress.getProgress() >= (int) memoryPercent) {
								progressTimer.cancel();
							} else {
								roundProgress.setProgress(roundProgress.getProgress() + 1);
								// The label follows the gauge: after the bar is set to 10 the
								// text reads 10.
								tvProgressValue.setText(roundProgress.getProgress() + "");
							}
						}
					});
				}
			}, 70, 20);
		}

		// Internal/external storage calculation
		SDCardInfo externalStorage = StorageUtil.getSDCardInfo();
		SDCardInfo internalStorage = StorageUtil.getSystemSpaceInfo(getApplicationContext());
		long freeBytes = 0;
		long totalBytes = 0;
		// Without external storage only internal space is counted. For example, internal 32 GB
		// total with 8 GB free plus external 16 GB with 8 GB free gives 16 GB free of 48 GB, so
		// junkPercent is 66.67.
		if (externalStorage != null) {
			freeBytes = externalStorage.free + internalStorage.free;
			totalBytes = internalStorage.total + externalStorage.total;
		} else {
			freeBytes = internalStorage.free;
			totalBytes = internalStorage.total;
		}
		junkPercent = ((double) (totalBytes - freeBytes) / totalBytes) * 100;

		// The label shows used over total, both passed through FormatUtils.formatSize.
		tvCapacity.setText(FormatUtils.formatSize(totalBytes - freeBytes) + "/" + FormatUtils.formatSize(totalBytes));

		circularProgress.a(true);
		circularProgress.setValue((float) junkPercent);
		// Switch the circular progress back after 2220 ms
		Thread closeProgressThread = new Thread() {
			@Override
			public void run() {
				try {
					sleep(2220);
					closeProgressHandler.sendEmptyMessage(119);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				super.run();
			}
		};
		closeProgressThread.start();

		// The left counter counts up to the storage percentage, not to the memory one; with
		// junkPercent 66.67 it stops at 66.
		tvBoostValue.setText("0");
		memoryCounter = 0;
		memoryTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (memoryCounter >= (int) junkPercent) {
							memoryTimer.cancel();
						} else {
							memoryCounter++;
							tvBoostValue.setText(memoryCounter + "");
						}
					}
				});
			}
		}, 70, 20);
	}

	/**
	 * OK turns off future prompts, then tries the app URI. If no activity resolves it, the web URL
	 * is used instead. The dialog can close only through its buttons or back.
	 */
	private void showFacebookDialog() {
		facebookDialog = new FacebookDialog(this, R.style.CustomDialog4, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
					case R.id.facebook_ok:
						LockPrefs.setFacebookPromptEnabled(getApplicationContext(), false);
						facebookDialog.dismiss();
						Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
						facebookIntent.setData(Uri.parse("fb://page/000000000000000"));
						if (getPackageManager().queryIntentActivities(facebookIntent, PackageManager.MATCH_DEFAULT_ONLY).size() == 0) {
							facebookIntent.setData(Uri.parse("https://www.facebook.com/example-page-000000000000000/"));
						}
						startActivity(facebookIntent);
						break;
					case R.id.facebook_no:
						facebookDialog.dismiss();
						break;
					default:
						break;
				}
			}
		});
		facebookDialog.setCanceledOnTouchOutside(false);
		facebookDialog.show();
	}

	/**
	 * The popup is half the screen width and as tall as its content. It is focusable and given a
	 * fully transparent background drawable, which lets a touch outside it dismiss it.
	 */
	private void initSharePopup() {

		View popupContent = LayoutInflater.from(this).inflate(R.layout.downloadingpopuwidown1, null);
		LFrameLayout shareFrame = (LFrameLayout) popupContent.findViewById(R.id.lf_share);
		LFrameLayout recFrame = (LFrameLayout) popupContent.findViewById(R.id.lf_rec);
		recommendIcon = (ImageView) recFrame.findViewById(R.id.recommend);
		recommendBottomIcon = (ImageView) recFrame.findViewById(R.id.recommend_bottom);
		LFrameLayout settingsFrame = (LFrameLayout) popupContent.findViewById(R.id.lf_settings);
		settingsFrame.setOnClickListener(this);
		recFrame.setOnClickListener(this);
		shareFrame.setOnClickListener(this);
		sharePopup = new PopupWindow(popupContent);
		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		int windowHeight = display.getHeight();
		int windowWidth = display.getWidth();
		sharePopup.setWidth(windowWidth / 2);
		sharePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		sharePopup.setFocusable(true);
		sharePopup.setAnimationStyle(R.style.mystyle);
		ColorDrawable dw = new ColorDrawable(0);
		sharePopup.setBackgroundDrawable(dw);
	}

	/**
	 * The QR entry opens QRCodeActivity. The app entry sends a plain-text share through a chooser,
	 * with NEW_TASK set on the inner intent.
	 */
	private void showShareDialog() {
		shareDialog = new ShareDialog(MainActivity.this, R.style.CustomDialog4, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
					case R.id.lb_qrcode:
						startActivity(new Intent(getApplicationContext(), QRCodeActivity.class));
						shareDialog.dismiss();
						break;
					case R.id.lb_app:
						MobclickAgent.onEvent(getApplicationContext(), "sideslipping_share");
						Intent it = new Intent(Intent.ACTION_SEND);
						it.setType("text/plain");
						it.putExtra(Intent.EXTRA_SUBJECT, "Share");
						it.putExtra(Intent.EXTRA_TEXT, "AIO Cleaner - The best free cleaner on Android. Small, fast and beautiful! I love this cleaner and recommend for you. Come on and download now!\n" +
								"https://play.google.com/store/apps/details?id=com.welririo.cleanmaster");
						it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(Intent.createChooser(it, "Choose type"));
						shareDialog.dismiss();
						break;
					default:
						break;
				}
			}
		});
		shareDialog.show();
	}

	/**
	 * Reads the stored count (0 if absent), adds one and commits synchronously, so the first
	 * launch stores 1.
	 */
	private void incrementFirstRunCount() {
		firstRunCount = prefs.getInt("first", 0);
		firstRunCount++;
		prefsEditor.putInt("first", firstRunCount);
		prefsEditor.commit();
	}


	/**
	 * Posts the reminder notification that opens this activity.
	 */
	private void showNotification() {
		NotificationManager notificationmanager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		int icon = R.drawable.noti_nouseicon;
		CharSequence title = getResources().getString(R.string.app_name);
		long when = System.currentTimeMillis();
		// Builds the notification with the legacy constructor and a custom RemoteViews layout.
		// Flag 16 is FLAG_AUTO_CANCEL, so tapping it both opens this activity and removes it.
		Notification n = new Notification(icon, title, when);
		Intent it = new Intent(getApplicationContext(), MainActivity.class);
		PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(), 0, it, 0);
		RemoteViews row = new RemoteViews(getPackageName(), R.layout.noti_nouse);
		n.contentIntent = contentIntent;
		n.contentView = row;
		n.flags = 16;
		// The fixed id 666 makes a later post replace an earlier one rather than stack.
		notificationmanager.notify(666, n);
	}

	private void createShortcuts() {
		// Check for installed apps
		PackageInfo ayamobInfo = null;
		// getPackageInfo throws when the package is not installed, so a null here means absent.
		try {
			ayamobInfo = getPackageManager().getPackageInfo("com.ayamob.video", 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		PackageInfo callerInfo = null;
		try {
			callerInfo = getPackageManager().getPackageInfo("com.jalnotia.callerid", 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		PackageChecker pc = new PackageChecker(getApplicationContext());
		// Both shortcuts need this package's checker status to be 0 and the tube-shortcut
		// preference to allow them; the caller shortcut sits inside this same gate.
		if (pc.getPackageStatus("com.welririo.cleanmaster") == 0 && LockPrefs.isTubeShortcutAllowed(getApplicationContext())) {
			if (ayamobInfo == null) {
				// Create the downloader shortcut
				try {
					// The statistics ping runs on its own thread because HttpUtils.get performs
					// network I/O, which the main thread may not do.
					Thread ayaThread = new Thread() {
						@Override
						public void run() {
							super.run();
							HttpUtils.get("http://stats.example/atoz_statistics_info/market/ga_stat.php?type=alltype" + "&action=/matrix/shortcut/ayatube/f/" + getPackageName() + "/t/com.ayamob.video");
						}
					};
					ayaThread.start();
					MobclickAgent.onEvent(getApplicationContext(), "matrix_ayatube_launcher_show");
					LockPrefs.setTubeShortcutCreated(getApplicationContext(), false);
					Intent installShortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
					Intent.ShortcutIconResource resIcon = Intent.ShortcutIconResource.fromContext(getApplicationContext(), R.drawable.tube_shortcut);
					Intent launcherShortcutIntent = new Intent(getApplicationContext(), Browser_Youtube_Activity.class);
					String shuttle_name = "YouTube Downloader";
					installShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, shuttle_name);
					// "duplicate" set to false asks the launcher not to add a second copy of an
					// existing shortcut.
					installShortcutIntent.putExtra("duplicate", false);
					installShortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					installShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, resIcon);
					installShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launcherShortcutIntent);
					sendBroadcast(installShortcutIntent);
				} catch (Exception e) {
				}
			}
			if (LockPrefs.isCallerShortcutAllowed(getApplicationContext())) {
				if (callerInfo == null && pc.getPackageStatus("com.welririo.cleanmaster") == 0) {
					try {
						vendingPackageInfo = getPackageManager().getPackageInfo("com.android.vending", 0);
					} catch (Exception e) {
						vendingPackageInfo = null;
						e.printStackTrace();
					}
					// Has market and no caller installed
					if (vendingPackageInfo != null) {
						try {
							Intent installShortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
							Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource.fromContext(getApplicationContext(), R.drawable.iconcallerlauncher);
							Intent launcherShortcutIntent = new Intent(getApplicationContext(), CallerLanucherActivity.class);
							String shuttle_name = "Caller ID";
							installShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, shuttle_name);
							installShortcutIntent.putExtra("duplicate", false);
							installShortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							installShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);
							installShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launcherShortcutIntent);
							sendBroadcast(installShortcutIntent);
							LockPrefs.setCallerShortcutCreated(getApplicationContext(), false);
							MobclickAgent.onEvent(getApplicationContext(), "caller_lanucher_show");
							Thread callerIdThread = new Thread() {
								@Override
								public void run() {
									super.run();
									HttpUtils.get("http://stats.example/atoz_statistics_info/market/ga_stat.php?type=alltype" + "&action=/matrix/shortcut/caller/f/" + getPackageName() + "/t/com.jalnotia.callerid");
								}
							};
							callerIdThread.start();
							MobclickAgent.onEvent(getApplicationContext(), "matrix_caller_lanucher_play");
						} catch (Exception e) {
						}

					}
				}
			}
		}
	}



	public void openMarketPage(Activity activity, String pkgName) {
		try {
			// Open the page directly in the Play Store app; fall back to the web page if that fails
			Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.android.vending");
			intent.setComponent(new ComponentName("com.android.vending", "com.google.android.finsky.activities.LaunchUrlHandlerActivity"));
			intent.setData(Uri.parse("market://details?id=" + pkgName));
			activity.startActivity(intent);
		} catch (Exception anfe) {
			String market = "http://play.google.com/store/apps/details?id=" + pkgName;
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			Uri content_url = Uri.parse(market);
			intent.setData(content_url);
			startActivity(intent);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the update manager when the activity is destroyed.
		AutoUpdateManager.release(getApplicationContext());
	}

	// 监听后退按键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back opens a new centered exit dialog stretched to the full display width. Returning
		// true consumes the key, so the default back handling does not finish the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitDialog = new ExitDialog(this, R.style.Dialog_Fullscreen_Transparent, exitClickListener);
			exitDialog.setCanceledOnTouchOutside(true);
			exitDialog.show();

			Window dialogWindow = exitDialog.getWindow();
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();

			dialogWindow.setGravity(Gravity.CENTER);

			WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
			Display display = windowManager.getDefaultDisplay();
			lp.width = display.getWidth(); // 设置宽度
			dialogWindow.setAttributes(lp);

			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onPause() {
		// Clears the foreground flag and ends the analytics page, paired with onResume.
		super.onPause();
		inForeground = false;
		MobclickAgent.onPageEnd("MainActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Only one of three branches runs per resume: a pending splash starts StartActivity with
		// no animation; otherwise a pending restart flag is cleared; otherwise a pending to-top
		// request shows the scroll layout and plays the animation that hides it again.
		if (LockPrefs.isSplashPending(getApplicationContext())) {
			MobclickAgent.onEvent(getApplicationContext(), "enter_mainactivity");
			Intent startupIntent = new Intent(getApplicationContext(), StartActivity.class);
			startupIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			startActivity(startupIntent);
		} else if (LockPrefs.isRestartPending(getApplicationContext())) {
			LockPrefs.setRestartPending(getApplicationContext(), false);
			if (LockPrefs.isAdPending(getApplicationContext())) {
			}
		} else if (LockPrefs.isToTopPending(getApplicationContext())) {
			LockPrefs.setToTopPending(getApplicationContext(), false);
			homeScrollLayout.setVisibility(View.VISIBLE);
			btnToTop.startAnimation(toTopAnimation);
		}
		// Must run before updateWarningCard, which reads the memoryPercent and junkPercent
		// computed here; the percentages are set synchronously and only the labels animate
		// afterwards.
		refreshMemoryStats();

		// A suppressed warning skips updateWarningCard once and clears the flag, leaving the pager
		// on whatever page it already showed.
		if (LockPrefs.isWarningSuppressed(getApplicationContext())) {
			LockPrefs.setWarningSuppressed(getApplicationContext(), false);
		} else {
			updateWarningCard();
		}
		Intent watchDogIntent = new Intent(getApplicationContext(), WatchDogService.class);
		// The watchdog starts only when app lock is enabled and no running service matches the
		// given class name.
		if (LockPrefs.isAppLockEnabled(getApplicationContext()) && !InstalledAppLoader.isServiceRunning(getApplicationContext(), "com.melvavio.applock.service.WatchDogService")) {
			startService(watchDogIntent);
			Log.e("AppLog", "开服务");
		}
		// Clears the recommend flag that onCreate used to stamp the recommend time.
		if (LockPrefs.isRecommendPending(getApplicationContext())) {
			LockPrefs.setRecommendPending(getApplicationContext(), false);
		}

		inForeground = true;
		MobclickAgent.onPageStart("MainActivity");
		MobclickAgent.onResume(this);
		// On API 21 and above without usage access, the prompt flag is set and an event logged
		// once; no dialog is shown here.
		if (Build.VERSION.SDK_INT > 20 && !PermissionUtils.hasUsageAccess(getApplicationContext()) && LockPrefs.hasAuthorityPrompt(getApplicationContext()) == false) {
			LockPrefs.setAuthorityPrompt(getApplicationContext(), true);
			MobclickAgent.onEvent(getApplicationContext(), "start_5_authority");
		}
		if (floatServiceIntent == null) {
			floatServiceIntent = new Intent(getApplicationContext(), FloatWindowService.class);
		}
		// Mode 0 keeps the floating window service running; any other value stops it.
		if (LockPrefs.getFloatWindowMode(getApplicationContext()) == 0) {
			startService(floatServiceIntent);
		} else {
			stopService(floatServiceIntent);
		}

		// Logs the connectivity state at most once per 24 hours.
		if (System.currentTimeMillis() > LockPrefs.getNetworkCheckTime(getApplicationContext())) {
			LockPrefs.setNetworkCheckTime(getApplicationContext(), System.currentTimeMillis() + 86400000L);
			if (NetworkUtils.isNetworkConnected(getApplicationContext())) {
				MobclickAgent.onEvent(getApplicationContext(), "have_network");
			} else {
				MobclickAgent.onEvent(getApplicationContext(), "haveno_network");
			}
		}
		// Shows the Facebook dialog at most once every 7 days (604800000 ms), only if the
		// device was online in onCreate, and no more once the user followed the page.
		if (LockPrefs.isNetworkFlag(getApplicationContext()) && LockPrefs.isFacebookPromptEnabled(getApplicationContext())) {
			if (System.currentTimeMillis() > LockPrefs.getRateDialogTime(getApplicationContext())) {
				LockPrefs.setRateDialogTime(getApplicationContext(), System.currentTimeMillis() + 604800000L);
				showFacebookDialog();
			}
		}

		// In stage 1, the junk badge shows once its clean time has passed, and the boost badge
		// shows only if the junk badge is GONE (value 8) and the boost time has passed. At most
		// one of the two therefore appears.
		if (firstRunState == 1) {
			if (System.currentTimeMillis() > LockPrefs.getJunkCleanTime(getApplicationContext())) {
				tvJunkIndex.setVisibility(View.VISIBLE);
			} else {
				tvJunkIndex.setVisibility(View.GONE);
			}
			if (tvJunkIndex.getVisibility() == 8 && System.currentTimeMillis() > LockPrefs.getBoostCleanTime(getApplicationContext())) {
				tvPhoneBoostIndex.setVisibility(View.VISIBLE);
			} else {
				tvPhoneBoostIndex.setVisibility(View.GONE);
			}
		} else {
			tvPhoneBoostIndex.setVisibility(View.GONE);
			tvJunkIndex.setVisibility(View.GONE);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.header_left:
				// Closes a right drawer if one is open, then toggles the left drawer, logging only
				// when it opens.
				if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
					drawerLayout.closeDrawer(Gravity.RIGHT);
				}
				if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
					drawerLayout.closeDrawer(Gravity.LEFT);
				} else {
					drawerLayout.openDrawer(Gravity.LEFT);
					MobclickAgent.onEvent(getApplicationContext(), "sideslipping_show");
				}
				break;
			case R.id.rl_gift_icons:
				startActivity(new Intent(getApplicationContext(), DialogLiwuhe.class));
				break;
			case R.id.junkfiles:
				// The badge is hidden only for this session; onResume recomputes it from the clean
				// time.
				if (tvJunkIndex.getVisibility() == 0) {
					tvJunkIndex.setVisibility(View.GONE);
				}
				MobclickAgent.onEvent(getApplicationContext(), "home_junkfile_click");
				if (System.currentTimeMillis() > LockPrefs.getJunkCleanTime(getApplicationContext())) {
					startActivity(new Intent(getApplicationContext(), JunkActivity.class));
				} else {
					Intent rubbishIntent = new Intent(getApplicationContext(), ShowCleanActivity_Rub.class);
					// 65536 is FLAG_ACTIVITY_NO_ANIMATION. Before the junk clean time passes, the
					// result screen opens instead of a new scan.
					rubbishIntent.setFlags(65536);
					startActivity(rubbishIntent);
				}
				break;

			case R.id.appmanager:
				MobclickAgent.onEvent(getApplicationContext(), "home_appmanager_click");
				startActivity(new Intent(getApplicationContext(), ApkManagerActivity2.class));
				break;

			// Same routing and event as the junkfiles tile, without the badge handling.
			case R.id.main_lb_boostphone:
				MobclickAgent.onEvent(getApplicationContext(), "home_junkfile_click");
				if (System.currentTimeMillis() > LockPrefs.getJunkCleanTime(getApplicationContext())) {
					startActivity(new Intent(getApplicationContext(), JunkActivity.class));
				} else {
					Intent rubbishIntent = new Intent(getApplicationContext(), ShowCleanActivity_Rub.class);
					rubbishIntent.setFlags(65536);
					startActivity(rubbishIntent);
				}
				break;

			case R.id.pagerarc_process:
			case R.id.phoneboost:
				if (tvPhoneBoostIndex.getVisibility() == 0) {
					tvPhoneBoostIndex.setVisibility(View.GONE);
				}
				MobclickAgent.onEvent(getApplicationContext(), "home_phoneboost_click");
				boostTimestamp = System.currentTimeMillis();
				// Before the boost clean time passes, the result screen opens instead of a new
				// boost.
				if (boostTimestamp > LockPrefs.getBoostCleanTime(getApplicationContext())) {
					startActivity(new Intent(getApplicationContext(), PhoneBoostActivity.class));
				} else {
					Intent rubbishIntent = new Intent(getApplicationContext(), ShowCleanActivity_Rom.class);
					rubbishIntent.setFlags(65536);
					startActivity(rubbishIntent);
				}
				break;
			case R.id.toolbox:
				// Unlike the junk and boost badges, this clearing is persisted through LockPrefs.
				if (tvToolboxIndex.getVisibility() == 0) {
					tvToolboxIndex.setVisibility(View.GONE);
					LockPrefs.setToolboxBadge(getApplicationContext(), false);
				}
				MobclickAgent.onEvent(getApplicationContext(), "home_toolbox_click");
				startActivity(new Intent(getApplicationContext(), ToolBoxActivity.class));
				break;
			// Store channel goes to the store page; other channels open the local battery screen.
			case R.id.lframelayout_enterbatterysaver:
				if (ChannelUtils.isPlayStoreChannel(getApplicationContext())) {
					Intent intent = new Intent();
					intent.setAction("android.intent.action.VIEW");
					Uri content_url = Uri.parse("https://play.google.com/store/apps/details?id=com.axapp.batterysaver");
					intent.setData(content_url);
					startActivity(intent);
				} else {
					startActivity(new Intent(getApplicationContext(), SaveBatteryActivity.class));
				}
				break;
			case R.id.rl_result_whatsapp:
			case R.id.button_whatsapp:
				startActivity(new Intent(getApplicationContext(), WhatsAppActivity.class));
				break;
			case R.id.lframelayout_enterfilemanager:
				startActivity(new Intent(getApplicationContext(), LocalMediaActivity.class));
				break;
			case R.id.lframelayout_entercpu:
				Intent cpuFrameIntent = new Intent(getApplicationContext(), CPUCoolerActivity.class);
				// Extra cpu_where = 1 tells CPUCoolerActivity which entry point launched it; the
				// drawer cpu_cooler item passes the same value.
				cpuFrameIntent.putExtra("cpu_where", 1);
				startActivity(cpuFrameIntent);
				break;
			case R.id.lf_ldsb:
				MobclickAgent.onEvent(getApplicationContext(), "cehua_cooler_click");
				// Store channel opens a store page; other channels open a website.
				if (ChannelUtils.isPlayStoreChannel(getApplicationContext())) {
					Intent intent = new Intent();
					intent.setAction("android.intent.action.VIEW");
					Uri content_url = Uri.parse("https://play.google.com/store/apps/details?id=com.callerapp.block");
					intent.setData(content_url);
					startActivity(intent);
				} else {
					Intent intent = new Intent();
					intent.setAction("android.intent.action.VIEW");
					Uri content_url = Uri.parse("https://www.phone-app.example");
					intent.setData(content_url);
					startActivity(intent);
				}
				break;
			case R.id.filemanager:
				if (tvFileManagerIndex.getVisibility() == 0) {
					tvFileManagerIndex.setVisibility(View.GONE);
					LockPrefs.setFileManagerBadge(getApplicationContext(), false);
				}

				MobclickAgent.onEvent(getApplicationContext(), "sideslipping_filemanager");
				startActivity(new Intent(getApplicationContext(), LocalMediaActivity.class));
				break;
			case R.id.eight:
				MobclickAgent.onEvent(getApplicationContext(), "sideslipping_lock");
				if (LockPrefs.hasLockNotice(getApplicationContext())) {
					lockIconRed.setVisibility(View.GONE);
					lockIcon.setVisibility(View.VISIBLE);
					LockPrefs.setLockNotice(getApplicationContext(), false);
				}

				// No saved password means first use: SetPassWordActivity opens with where_lock =
				// 2. Otherwise the password entry screen opens.
				if (TextUtils.isEmpty(LockPrefs.getLockPassword(getApplicationContext()))) {
					Intent lockIntent = new Intent(getApplicationContext(), SetPassWordActivity.class);
					lockIntent.putExtra("where_lock", 2);
					startActivity(lockIntent);
				} else {
					startActivity(new Intent(getApplicationContext(), InPutPassWordActivity.class));
				}
				drawerLayout.closeDrawer(Gravity.LEFT);
				drawerLayout.closeDrawer(Gravity.LEFT);
				break;
			case R.id.cpu_cooler:
				MobclickAgent.onEvent(getApplicationContext(), "sideslipping_cpucooler");
				Intent cpuIntent = new Intent(getApplicationContext(), CPUCoolerActivity.class);
				cpuIntent.putExtra("cpu_where", 1);
				startActivity(cpuIntent);
				drawerLayout.closeDrawer(Gravity.LEFT);
				break;
			case R.id.lf_commemt:
				MobclickAgent.onEvent(getApplicationContext(), "sideslipping_rating");
				openMarketPage(this, "com.welririo.cleanmaster");
				// The popup is dismissed through a posted Runnable, so it closes after this click
				// handling returns.
				new Handler().post(new Runnable() {
					public void run() {
						sharePopup.dismiss();
					}
				});
				break;
			case R.id.lf_email:
				// The chooser offers mail apps through the message/rfc822 type, with the support
				// address prefilled.
				String[] email = new String[1];
				email[0] = "support@mail.example";
				Intent intentEmail = new Intent(Intent.ACTION_SEND);
				intentEmail.setType("message/rfc822");
				intentEmail.putExtra(Intent.EXTRA_EMAIL, email);
				startActivity(Intent.createChooser(intentEmail, "E-mail"));
				new Handler().post(new Runnable() {
					public void run() {
						sharePopup.dismiss();
					}
				});
				break;
			case R.id.lf_versions:
				if (ChannelUtils.isPlayStoreChannel(getApplicationContext())) {
					showUpdateDialog(false);
				} else {
					// Off the store channel the latest version is fetched on a background thread,
					// and updateHandler message 1 decides which dialog follows; with no network
					// only a toast is shown.
					if (NetworkUtils.isNetworkConnected(getApplicationContext())) {
						new Thread() {
							@Override
							public void run() {
								latestVersionName = "";
								latestVersionName = NetworkUtils.fetchLatestVersion();
								updateHandler.sendEmptyMessage(1);
								super.run();
							}
						}.start();
					} else {
						Toast.makeText(getApplicationContext(), "No network connection.", Toast.LENGTH_SHORT).show();
					}
				}
				break;
			case R.id.lf_gobeta:
				Handler handler = new Handler();
				// The store page opens first; 1600 ms later the system-alert guide dialog appears
				// on top of it.
				handler.postDelayed(new Runnable() {

					public void run() {
						fullscreenDialog.show();
						fullscreenDialog.startGuide();
					}

				}, 1600);
				MobclickAgent.onEvent(getApplicationContext(), "cehua_beta_click");
				openMarketPage(this, "com.welririo.cleanmaster");
				break;
			case R.id.lf_share:
				showShareDialog();
				new Handler().post(new Runnable() {
					public void run() {
						sharePopup.dismiss();
					}
				});
				break;
			case R.id.lf_rec:
				MobclickAgent.onEvent(getApplicationContext(), "sideslipping_family");
				if (LockPrefs.hasRecommendBadge(getApplicationContext())) {
					recommendBottomIcon.setVisibility(View.GONE);
					recommendIcon.setVisibility(View.VISIBLE);
					LockPrefs.setRecommendBadge(getApplicationContext(), false);
				}
				startActivity(new Intent(getApplicationContext(), TuijianActivity.class));
				new Handler().post(new Runnable() {
					public void run() {
						sharePopup.dismiss();
					}
				});
				break;
			case R.id.lf_settings:
				MobclickAgent.onEvent(getApplicationContext(), "sideslipping_settings");
				startActivity(new Intent(getApplicationContext(), SettingsActivity.class));
				new Handler().post(new Runnable() {
					public void run() {
						sharePopup.dismiss();
					}
				});

				// Settings also finishes this activity after starting SettingsActivity.
				finish();
				break;
			case R.id.pager_jinggao_bt:
				MobclickAgent.onEvent(getApplicationContext(), "jinggao_click");
				// With warningType 0 the click logs "jinggao_click" and opens nothing.
				if (warningType == 2) {
					MobclickAgent.onEvent(getApplicationContext(), "jinggao_boost_click");
					startActivity(new Intent(getApplicationContext(), PhoneBoostActivity.class));
				} else if (warningType == 3) {
					MobclickAgent.onEvent(getApplicationContext(), "jinggao_junk_click");
					startActivity(new Intent(getApplicationContext(), JunkActivity.class));
				}
				break;

			default:
				break;
		}
	}


}
