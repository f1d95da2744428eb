/*
 * Lists apps recorded as frozen and thaws one on request. On each resume a worker thread reads the
 * records from FrozenAppDao and drops those whose APK file is gone. It then posts message 100, and
 * the UI thread appends an "Add" tile and refreshes the grid. Confirming a thaw moves the APK into
 * the AIO_IceBox folder, starts its install and arms a 37-second timeout (message 300). When the
 * "in_oktofrozen" broadcast arrives and the package is installed, it deletes the files and record,
 * and message 200 restarts this screen 3 seconds later. mCurrentApp, mWaitingInstall and the
 * static isThawing carry the thaw state between these steps.
 */
package com.garnorio.material.demo.activity;

import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.Intent.ShortcutIconResource;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welririo.cleanmaster.R;
import com.melvavio.utils.DensityUtil;
import com.garnorio.material.widget.LFrameLayout;
import com.garnorio.material.widget.LImageButton;
import com.umeng.analytics.MobclickAgent;
import com.melvavio.adapter.base.AppGridAdapter;
import com.melvavio.bean.AppInfo;
import com.melvavio.utils.DisplayUtils;
import com.melvavio.utils.FileUtils;
import com.melvavio.utils.LockPrefs;
import com.melvavio.utils.FontUtils;
import com.melvavio.utils.NetworkUtils;
import com.melvavio.view.toast.CountdownToast;
import com.melvavio.view.toast.ToastMaker;
import com.ixmelia.db.FrozenAppDao;
import com.ixmelia.dialog.AccessibilityDialog;
import com.ixmelia.dialog.ConfirmDialog;
import com.ixmelia.dialog.ProgressDialog;
import com.ixmelia.dialog.ShortCutDialog;
import com.pribelio.supercleanmaster.service.MyAccessibilityService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AppFrozenActivity extends MyBaseActivity implements OnClickListener {
	private ConfirmDialog mThawDialog;

	private ShortCutDialog mShortcutDialog;

	private PopupWindow mPopupWindow;

	private ImageView mIvPanelBottom, mIvTopLeft, mIvTopRight;

	private Animation mAnimBottom, mAnimLeft, mAnimRight;

	private TextView mTvTitle;

	private ImageView mIvContent;

	private GridView mGridView;;

	private AppGridAdapter mAdapter;

	private List<AppInfo> mAppList;

	private List<String> mNameList;

	private ProgressDialog mProgressDialog;

	private AppInfo mCurrentApp;

	private LImageButton mBtnMenu;
	private RelativeLayout mRlRoot;

	private AccessibilityDialog mAccessibilityDialog;

	private CountdownToast mAuthorityToast;

	/**
	 * Set true when a thaw is confirmed and false on success (200), timeout (300) or onDestroy;
	 * being public and static, it can be read without an instance.
	 */
	public static boolean isThawing = false;

	private Timer mTimer;

	/**
	 * Built during field initialization on the UI thread, so messages run there; the worker
	 * threads below post here and do not touch views themselves.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Sent by loadFrozenApps after filtering; the Add tile is appended last, and the grid
			// click handler finds it by that position.
			if (msg.what == 100) {
				AppInfo mAppInfo = new AppInfo();
				mAppInfo.name = "Add";
				mAppInfo.icon = getResources().getDrawable(R.drawable.freeze_app_ic_add);
				mAppList.add(mAppInfo);
				// 设置数据
				mAdapter.setData(mAppList, true);
				mAdapter.notifyDataSetChanged();
			}
			// Sent 3 seconds after a confirmed install; clears the thaw flag, brings this activity
			// forward with CLEAR_TOP, then closes the progress dialog.
			if (msg.what == 200) {
				Log.e("jdoe", "睡完 关闭服务");
				isThawing = false;

				Intent mIntentAppFrozenActivity = new Intent(getApplicationContext(), AppFrozenActivity.class);
				mIntentAppFrozenActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(mIntentAppFrozenActivity);

				mProgressDialog.dismiss();
			}
			// The 37-second timeout; the receiver clears mWaitingInstall on success, so a finished
			// thaw makes this message do nothing, otherwise the dialog switches to failure.
			if (msg.what == 300) {
				if (mWaitingInstall) {
					MobclickAgent.onEvent(getApplicationContext(), "icebox_install_fail");
					isThawing = false;
					mProgressDialog.showFailure();
					mProgressDialog.setMessage("Thawing failed\nRecommend to reinstall " + mCurrentApp.name);
				}
			}
		}
	};

	/**
	 * True from thaw confirmation until the broadcast confirms the package; only the timeout
	 * message reads it.
	 */
	private boolean mWaitingInstall;

	BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Acts only while a thaw target is set and PackageManager now finds its package, so
			// the broadcast on its own does not count as success.
			if ("in_oktofrozen".equals(intent.getAction()) && mCurrentApp != null && isPackageInstalled(mCurrentApp.packageName)) {
				mWaitingInstall = false;
				MobclickAgent.onEvent(getApplicationContext(), "icebox_install_success");
				mProgressDialog.showSuccess();

				// Waits 3 seconds off the UI thread so the success state stays visible before
				// message 200 restarts the screen.
				new Thread() {
					@Override
					public void run() {
						super.run();
						try {
							sleep(3000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						mHandler.sendEmptyMessage(200);

					};
				}.start();

				// 删除APK文件

				if (mCurrentApp != null) {
					// Both the original apkPath and the copy in AIO_IceBox are deleted along with
					// the database row, so the app is gone from the next load.
					File mFile = new File(mCurrentApp.apkPath);
					if (mFile.exists()) {
						mFile.delete();

					}
					// 删除数据库的信息
					mFrozenAppDao.deleteByPackage(mCurrentApp.packageName);

					File mFile2 = new File(Environment.getExternalStorageDirectory().toString() + "/AIO_IceBox" + File.separator + mCurrentApp.name + ".apk");
					mFile2.delete();

				}

			}
		}
	};

	private FrozenAppDao mFrozenAppDao = null;

	private ToastMaker mToast;

	/**
	 * getPackageInfo throws NameNotFoundException for a package that is not installed; that case
	 * and a null name both give false.
	 */
	private boolean isPackageInstalled(String packageName) {
		if (packageName == null) {
			return false;
		}
		try {
			getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Built once from onCreate after initViews, because its handler uses mProgressDialog and
	 * mCurrentApp set up there.
	 */
	private void initThawDialog() {
		mThawDialog = new ConfirmDialog(AppFrozenActivity.this, R.style.CustomDialog4, new OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.bt_no:
					mThawDialog.dismiss();
					break;
				case R.id.bt_ok:
					mThawDialog.dismiss();
					mWaitingInstall = true;
					// 超时仍未收到安装完成广播则提示失败
					new Thread() {
						@Override
						public void run() {
							try {
								// The timer starts before the install; if the receiver has not
								// cleared mWaitingInstall within 37 seconds, message 300 reports
								// failure.
								sleep(1000 * 37);
								mHandler.sendEmptyMessage(300);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}

							super.run();
						};
					}.start();

					// These flags are set before the install thread starts, so they are in place
					// by the time the install begins.
					MyAccessibilityService.INVOKE_TYPE = 2;
					isThawing = true;

					mProgressDialog.show();
					mProgressDialog.start();
					mProgressDialog.setApp(mCurrentApp);

					// Stores the package being thawed in preferences, alongside the in-memory
					// mCurrentApp.
					LockPrefs.setFrozenPackage(getApplicationContext(), mCurrentApp.packageName);

					try {

						// The move and install run on a worker thread; the destination path is
						// built the same way as the one the receiver deletes, so both must stay in
						// step.
						new Thread() {
							@Override
							public void run() {
								super.run();
								FileUtils.moveFile(new File(mCurrentApp.apkPath), new File(Environment.getExternalStorageDirectory().toString() + "/AIO_IceBox" + File.separator + mCurrentApp.name + ".apk"), true);
								NetworkUtils.installApk(Environment.getExternalStorageDirectory().toString() + "/AIO_IceBox" + File.separator + mCurrentApp.name + ".apk", getApplicationContext());
							}
						}.start();
					} catch (Exception e) {
					}

					break;

				default:
					break;
				}

			}
		});
	}

	private void initShortcutDialog() {

		// OK creates the launcher shortcut and shows a toast; cancel only closes the dialog.
		mShortcutDialog = new ShortCutDialog(AppFrozenActivity.this, R.style.CustomDialog4, new OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.button_ok:

					createShortcut();
					mToast = ToastMaker.makeText(getApplicationContext(), "Created successfully", Toast.LENGTH_SHORT);
					mToast.show();
					mShortcutDialog.dismiss();

					break;
				case R.id.button_cancle:
					mShortcutDialog.dismiss();
					break;
				default:
					break;
				}

			}
		});

	}

	/**
	 * Popup menu holding the shortcut entry, half the display width wide; it gets a background
	 * drawable of color 0, fully transparent.
	 */
	private void initPopupWindow() {

		View view = LayoutInflater.from(this).inflate(R.layout.popwindow_appfrozen, null);

		((LFrameLayout) view.findViewById(R.id.lf_shortcut)).setOnClickListener(this);

		mPopupWindow = new PopupWindow(view);
		int w = getWindowManager().getDefaultDisplay().getWidth();

		mPopupWindow.setWidth(w / 2);
		mPopupWindow.setHeight(LayoutParams.WRAP_CONTENT);
		mPopupWindow.setFocusable(true);
		mPopupWindow.setAnimationStyle(R.style.mystyle);
		ColorDrawable cd = new ColorDrawable(00000000);
		mPopupWindow.setBackgroundDrawable(cd);
	}

	/**
	 * The bottom panel and the left top image slide in together; the right image starts only when
	 * the left animation ends, so the two top images play in sequence.
	 */
	private void initAnimations() {
		mIvPanelBottom = (ImageView) findViewById(R.id.iv_frozen_panel_bottom);
		mIvTopLeft = (ImageView) findViewById(R.id.frozen_top_bg_img_left);
		mIvTopRight = (ImageView) findViewById(R.id.frozen_top_bg_img_right);
		mAnimBottom = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.frozen_gofrombottom);
		mIvPanelBottom.startAnimation(mAnimBottom);
		mAnimLeft = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.frozen_gofromleft_left);
		mIvTopLeft.startAnimation(mAnimLeft);
		mAnimRight = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.frozen_gofromleft_right);
		mAnimLeft.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				mIvTopRight.setVisibility(View.VISIBLE);
				mIvTopRight.startAnimation(mAnimRight);
			}
		});
	}

	/**
	 * Must run before initThawDialog and loadFrozenApps, since it creates the progress dialog,
	 * adapter and both lists they use.
	 */
	private void initViews() {
		mRlRoot = (RelativeLayout) findViewById(R.id.llone);

		mBtnMenu = (LImageButton) findViewById(R.id.icebox_right);
		mBtnMenu.setOnClickListener(this);
		initProgressDialog();
		initAccessibilityDialog();

		mCurrentApp = null;
		mGridView = (GridView) findViewById(R.id.gridview);

		mTvTitle = (TextView) findViewById(R.id.frozen_titlename);
		mTvTitle.setTypeface(FontUtils.getTextTypeface(getApplicationContext()));
		mIvContent = (ImageView) findViewById(R.id.frozen_content);

		mAdapter = new AppGridAdapter(getApplicationContext());
		mGridView.setAdapter(mAdapter);

		mAppList = new ArrayList<AppInfo>();
		mNameList = new ArrayList<String>();

		WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
		// The cast is only made when the current wallpaper drawable is a BitmapDrawable.
		Drawable wallpaper = wallpaperManager.getDrawable();
		if (wallpaper instanceof BitmapDrawable) {
			Bitmap bitmap = ((BitmapDrawable) wallpaper).getBitmap();
			mIvContent.setImageDrawable(new BitmapDrawable(bitmap));
		}

		setGridItemClick();

	}

	/**
	 * Created with the application context; a TYPE_SYSTEM_ALERT window is drawn above other apps'
	 * windows, such as the installer's.
	 */
	private void initProgressDialog() {
		mProgressDialog = new ProgressDialog(getApplicationContext(), R.style.Dialog_Fullscreen, new OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.bt_ok:
					mProgressDialog.dismiss();
					break;
				default:
					break;
				}
			}
		});
		// 为弹出框设置TYPE_SYSTEM_ALERT类型和FLAG_NOT_FOCUSABLE类型
		mProgressDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		mProgressDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		mProgressDialog.setCanceledOnTouchOutside(true);
	}

	private void initAccessibilityDialog() {
		// Accept opens system accessibility settings and starts a one-second poll that reopens
		// this screen once the service is on; decline only closes the dialog.
		mAccessibilityDialog = new AccessibilityDialog(AppFrozenActivity.this, R.style.CustomDialog4, new OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.accessibilitygot:
					Intent mIntent = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
					startActivity(mIntent);
					mAccessibilityDialog.dismiss();

					// The null check keeps repeated taps from starting a second timer.
					if (mTimer == null) {
						mTimer = new Timer();
						mTimer.scheduleAtFixedRate(new AccessibilityCheckTask(), 0, 1000);
					}

					// 15秒后停止检查
					new Thread() {
						@Override
						public void run() {
							try {
								sleep(1000 * 15);
							} catch (InterruptedException e1) {
								e1.printStackTrace();
							}
							// Cancels the poll on the UI thread after 15 seconds; onResume or the
							// task itself may already have set mTimer to null.
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									if (mTimer != null) {
										mTimer.cancel();
										mTimer = null;
									}
								}
							});

							super.run();
						};
					}.start();

					// The countdown toast is hidden from a worker thread after 5 seconds.
					if (mAuthorityToast != null) {
						mAuthorityToast.show();
						new Thread() {
							@Override
							public void run() {
								try {
									sleep(1000 * 5);
								} catch (InterruptedException e) {

									e.printStackTrace();
								}
								mAuthorityToast.hide();
								super.run();
							};
						}.start();
					}
					break;
				case R.id.accessibilityno:
					mAccessibilityDialog.dismiss();
					break;
				default:
					break;
				}
			}
		});

		// Created after the dialog, but the listener reads it only when clicked, so it exists by
		// then.
		mAuthorityToast = CountdownToast.makeText(getApplicationContext(), "jdoe", Toast.LENGTH_SHORT);
		mAuthorityToast.setAnimationStyle(R.style.anim_authoritytoast);
	}

	/**
	 * The lists are cleared at once, but mAppList is then replaced by the DAO result on a worker
	 * thread; the adapter only gets it when message 100 runs on the UI thread.
	 */
	private void loadFrozenApps() {
		mAppList.clear();
		mNameList.clear();
		if (mFrozenAppDao == null) {
			mFrozenAppDao = new FrozenAppDao(getApplicationContext());
		}

		new Thread() {
			@Override
			public void run() {
				mAppList = mFrozenAppDao.getAll();

				List<AppInfo> mList = new ArrayList<AppInfo>();

				if (null == mAppList) {
					mAppList = new ArrayList<AppInfo>();
				}
				// 去掉APK文件已不存在的记录
				if (mAppList.size() > 0) {
					// Records whose APK file is missing are collected into mList and deleted from
					// the database, then removed in one removeAll so the loop's indices stay
					// valid; with three records and the second file missing, two apps remain, plus
					// the Add tile.
					for (int i = 0; i < mAppList.size(); i++) {
						File mFile = new File(mAppList.get(i).apkPath);
						if (!mFile.exists()) {
							mList.add(mAppList.get(i));
							mFrozenAppDao.deleteByPackage(mAppList.get(i).packageName);
						}
					}
					mAppList.removeAll(mList);
				}

				mHandler.sendEmptyMessage(100);

				super.run();
			}
		}.start();

	}

	private void setGridItemClick() {

		mGridView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Without accessibility reported enabled, any tile, Add included, opens the guide
				// dialog instead.
				if (LockPrefs.isAccessibilityEnabled(getApplicationContext())) {
					// 最后一项为“Add”
					if (mAdapter.getData().size() == position + 1) {
						startActivity(new Intent(getApplicationContext(), FrozenListActivity.class));
					} else {
						mCurrentApp = mAdapter.getData().get(position);

						mThawDialog.show();
						mThawDialog.setMessage("Are you sure to thaw " + mCurrentApp.name + "?");

					}
				} else {
					mAccessibilityDialog.show();
					mAccessibilityDialog.startGuide();
				}
			}
		});
	}

	/**
	 * Asks the launcher through the INSTALL_SHORTCUT broadcast for an icon that reopens this
	 * activity; duplicate=false requests a single copy.
	 */
	private void createShortcut() {
		Intent shortcutintent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		ShortcutIconResource iconRes = Intent.ShortcutIconResource.fromContext(getApplicationContext(), R.drawable.shortcut_icon);
		Intent intent = new Intent(getApplicationContext(), AppFrozenActivity.class);
		shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getApplicationContext().getResources().getString(R.string.appfrozen));
		shortcutintent.putExtra("duplicate", false);
		shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);
		shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
		sendBroadcast(shortcutintent);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.icebox_right:

			// Anchors the popup at the top right, 2dp from the edge and 2dp plus the status bar
			// height from the top, so it sits below the status bar.
			mPopupWindow.showAtLocation(mRlRoot, Gravity.RIGHT | Gravity.TOP, DensityUtil.dip2px(getApplicationContext(), 2.0F), DensityUtil.dip2px(getApplicationContext(), 2.0F) + DisplayUtils.getStatusBarHeight(getApplicationContext()));

			break;
		case R.id.lf_shortcut:
			mShortcutDialog.show();
			// The popup is dismissed in a later message, after the dialog has been shown.
			new Handler().post(new Runnable() {

				@Override
				public void run() {
					mPopupWindow.dismiss();
				}
			});

			break;
		}
	}

	// 无障碍服务开启后回到本页面
	class AccessibilityCheckTask extends TimerTask {
		@Override
		public void run() {
			// Runs every second on the Timer's thread; once accessibility is reported enabled it
			// stops polling and brings this activity back with CLEAR_TOP.
			boolean isA = LockPrefs.isAccessibilityEnabled(getApplicationContext());
			if (isA) {
				if (mTimer != null) {
					mTimer.cancel();
					mTimer = null;
				}

				Intent mIntent = new Intent(getApplicationContext(), AppFrozenActivity.class);
				mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(mIntent);

			}

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_appfrozen);
		// Saves current connectivity to preferences as the network flag each time the activity is
		// created.
		boolean mNetworkConnected = NetworkUtils.isNetworkConnected(getApplicationContext());
		if (mNetworkConnected) {
			LockPrefs.setNetworkFlag(getApplicationContext(), true);
		} else {
			LockPrefs.setNetworkFlag(getApplicationContext(), false);
		}
		initViews();
		IntentFilter filter = new IntentFilter();
		filter.addAction("in_oktofrozen");
		// Unregistered in onDestroy, so the receiver lives for the whole activity.
		registerReceiver(mReceiver, filter);
		// On API 19 and above, the header spacer is sized to the status bar height.
		if (Build.VERSION.SDK_INT >= 19) {
			RelativeLayout mRlIceboxGeth = (RelativeLayout) findViewById(R.id.rl_icebox_geth);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -1);
			lp.height = DisplayUtils.getStatusBarHeight(getApplicationContext());
			mRlIceboxGeth.setLayoutParams(lp);
		}

		initAnimations();

		initPopupWindow();
		// The pending flag is cleared before the shortcut is created, so this runs once per
		// request.
		if (LockPrefs.isShortcutCreationPending(getApplicationContext())) {
			LockPrefs.setShortcutCreationPending(getApplicationContext(), false);
			createShortcut();
		}
		initShortcutDialog();
		initThawDialog();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(mReceiver);
		// Clears the static flag so a thaw left unfinished does not outlive this screen.
		isThawing = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// Reloads on every resume, including after FrozenListActivity or a CLEAR_TOP restart;
			// any pending accessibility poll is cancelled because the screen is back.
			loadFrozenApps();
		} catch (Exception e) {
		}
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}

	}

}
