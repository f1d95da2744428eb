/*
 * Shows the installed apps split into frozen (disabled) and unfrozen ones, and lets the user
 * freeze one unfrozen app or thaw one frozen app through FreezeHelper. A worker thread loads the
 * apps and posts message 200 to messageHandler, whose refreshLists call sorts them by their live
 * PackageManager enabled state into the frozen grid on the left panel and the unfrozen list on the
 * right panel. Picking an app and confirming in a dialog starts a FreezeTask, whose onPostExecute
 * refreshes both lists, swaps panels and dismisses the progress dialog. The two click listeners,
 * both dialogs and FreezeTask all share selectedApp and the checked flags on the AppInfo objects.
 */
package com.melvavio.rooticebox;

import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.welririo.cleanmaster.R;
import com.melvavio.utils.DensityUtil;
import com.garnorio.material.demo.activity.MyBaseActivity;
import com.garnorio.material.widget.LButton;
import com.garnorio.material.widget.LFrameLayout;
import com.garnorio.material.widget.LImageButton;
import com.umeng.analytics.MobclickAgent;
import com.melvavio.adapter.base.AppGridAdapter;
import com.melvavio.adapter.base.AppListAdapter;
import com.melvavio.bean.AppInfo;
import com.melvavio.data.AppRepository;
import com.melvavio.utils.DisplayUtils;
import com.melvavio.view.toast.ToastMaker;
import com.ixmelia.dialog.FreezeConfirmDialog;
import com.ixmelia.dialog.FreezeProgressDialog;
import com.ixmelia.dialog.ShortCutDialog;
import com.ixmelia.dialog.ThawConfirmDialog;

import java.util.ArrayList;
import java.util.List;

public class RootIceBoxActivity extends MyBaseActivity implements OnClickListener {
	private RelativeLayout rootLayout;
	private RelativeLayout leftPanel, rightPanel;
	private ImageView bgImage;
	private GridView gridView;
	private PopupWindow popupWindow;
	private LImageButton menuButton;
	private LImageButton backButton;
	private ListView listView;
	private ImageView panelBottom, leftTopBg, rightTopBg;
	private Animation bottomAnim, leftAnim, rightAnim;

	private AppInfo selectedApp;
	private List<AppInfo> allApps;
	private List<AppInfo> unfrozenApps, frozenApps;

	private ThawConfirmDialog confirmDialog;
	private FreezeConfirmDialog errorDialog;
	private FreezeProgressDialog progressDialog;
	private PackageManager packageManager;
	private AppListAdapter listAdapter;
	private AppRepository repository;
	private AppGridAdapter gridAdapter;
	private LButton confirmButton;
	private ShortCutDialog shortcutDialog;
	private ToastMaker messageToast;

	

	/**
	 * Created during field initialisation on the main thread, so handleMessage runs there even
	 * though message 200 is sent from the loader thread in initViews. Only what == 200 is handled;
	 * it rebuilds both lists and pushes them into the grid and list adapters.
	 */
	@SuppressLint("HandlerLeak") 
	private Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 200) {
				refreshLists();
				gridAdapter.setData(frozenApps, true);
				gridAdapter.notifyDataSetChanged();
				listAdapter.setData(unfrozenApps, true);
				listAdapter.notifyDataSetChanged();
			}
		}
	};
	/**
	 * An app counts as frozen only when its enabled setting is DISABLED or DISABLED_USER; every
	 * other state, including DEFAULT, goes to the unfrozen list. A placeholder "Add" entry is
	 * always appended last to frozenApps, and the grid click listener relies on it being the final
	 * cell. Example: three loaded apps with one disabled give frozenApps of size 2 (that app plus
	 * "Add") and unfrozenApps of size 1.
	 */
	private void refreshLists() {
		frozenApps.clear();
		unfrozenApps.clear();
		for (int i = 0; i < allApps.size(); i++) {
			int enabledSetting = packageManager.getApplicationEnabledSetting(allApps.get(i).packageName);
			if (enabledSetting == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
					|| enabledSetting == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER) {
				frozenApps.add(allApps.get(i));
			} else {
				unfrozenApps.add(allApps.get(i));
			}
		}
		AppInfo temp = new AppInfo();
		temp.name = "Add";
		temp.icon = getResources().getDrawable(R.drawable.freeze_app_ic_add);
		frozenApps.add(temp);
	}

	/**
	 * Wires every view and adapter, starts the background app load and builds the freeze and thaw
	 * dialogs. The lists and adapters stay empty until message 200 arrives.
	 */
	private void initViews() {
		bgImage = (ImageView) findViewById(R.id.bgbg);
		WallpaperManager wm = WallpaperManager.getInstance(getApplicationContext()); // 获取壁纸管理器
		// The cast is only made when the current wallpaper drawable is a BitmapDrawable.
		Drawable currentWallpaper = wm.getDrawable(); // 获取当前壁纸
		if (currentWallpaper instanceof BitmapDrawable) {
			BitmapDrawable wallPaperDrawable = (BitmapDrawable) currentWallpaper;
			Bitmap bImap = wallPaperDrawable.getBitmap();
			Drawable bImage = new BitmapDrawable(bImap);
			bgImage.setImageDrawable(bImage);
		}
		backButton = ((LImageButton) findViewById(R.id.back));
		backButton.setOnClickListener(this);
		rootLayout = (RelativeLayout) findViewById(R.id.llone);
		menuButton = ((LImageButton) findViewById(R.id.icebox_right));
		menuButton.setOnClickListener(this);
		leftPanel = (RelativeLayout) findViewById(R.id.ice_qian);
		rightPanel = (RelativeLayout) findViewById(R.id.ice_hou);
		listView = (ListView) findViewById(R.id.root_listview);
		packageManager = getPackageManager();
		confirmButton = (LButton) findViewById(R.id.confirm);
		confirmButton.setOnClickListener(this);
		selectedApp = null;
		allApps = new ArrayList<AppInfo>();
		unfrozenApps = new ArrayList<AppInfo>();
		frozenApps = new ArrayList<AppInfo>();
		listAdapter = new AppListAdapter(getApplicationContext());
		listView.setAdapter(listAdapter); // 设置未被冻结应用列表
		repository = new AppRepository(getApplication());
		gridView = (GridView) findViewById(R.id.root_gridview);
		gridAdapter = new AppGridAdapter(getApplicationContext());
		gridView.setAdapter(gridAdapter); // 设置被冻结应用列表
		leftPanel.setVisibility(View.VISIBLE);// 默认显示左边Layout
		rightPanel.setVisibility(View.GONE);
		// On KitKat and later the two header spacers get the status bar height, so the panel
		// content starts below the status bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			RelativeLayout rl_icebox_geth_qian = (RelativeLayout) findViewById(R.id.rl_icebox_geth_qian);
			RelativeLayout rl_icebox_geth = (RelativeLayout) findViewById(R.id.rl_icebox_geth);
			ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			layoutParams.height = DisplayUtils.getStatusBarHeight(getApplicationContext());
			rl_icebox_geth.setLayoutParams(layoutParams);
			rl_icebox_geth_qian.setLayoutParams(layoutParams);

		}
		new Thread() {
			@Override
			public void run() {
				super.run();
				// Replaces the allApps reference from the worker thread; click handlers that count
				// checked apps see the empty initial list until this load finishes.
				allApps = repository.loadApps();
				messageHandler.sendEmptyMessage(200);
			}
		}.start();
		initGridListener();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Tapping a checked row unchecks it; tapping an unchecked row checks it only when
				// no app in allApps is checked yet, so at most one app is selected at a time.
				// Example: with A checked, tapping B shows the toast and tapping A clears it.
				if (unfrozenApps.get(position).checked) {
					unfrozenApps.get(position).checked = false;
					listAdapter.notifyDataSetChanged();
				} else {
					int selectedNum = 0;
					for (int i = 0; i < allApps.size(); i++) {
						if (allApps.get(i).checked) {
							selectedNum = selectedNum + 1;
						}
					}
					if (selectedNum == 0) {
						selectedApp = unfrozenApps.get(position);
						unfrozenApps.get(position).checked = true;
						listAdapter.notifyDataSetChanged();
					} else {
						Toast.makeText(getApplicationContext(), "Only one app can be frozen every time", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		// The freeze confirmation dialog: OK starts a FreezeTask with false, which is passed
		// unchanged as the third argument to FreezeHelper.setFrozen, then opens the progress
		// dialog in its freezing state.
		errorDialog = new FreezeConfirmDialog(this, R.style.CustomDialog4, new OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.bt_no:
					errorDialog.dismiss();
					break;
				case R.id.bt_ok:
					errorDialog.dismiss();
					new FreezeTask(selectedApp, false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					progressDialog.show();
					progressDialog.showFreezing(selectedApp);
					progressDialog.resetViews();
					progressDialog.playFreezeAnimation();
					break;
				default:
					break;
				}
			}
		});
		// The dialog listeners read progressDialog only when clicked, so creating it after them
		// works as long as it exists before any click.
		initConfirmDialog();
		initProgressDialog();
	}
	/**
	 * The last grid position is the "Add" placeholder appended by refreshLists; tapping it
	 * switches to the unfrozen list panel. Any other cell becomes selectedApp and opens the thaw
	 * confirmation. Example: with two real frozen apps the grid holds three cells, and position 2
	 * is "Add".
	 */
	private void initGridListener() {
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (gridAdapter.getData().size() == (position + 1)) {
					leftPanel.setVisibility(View.GONE);
					rightPanel.setVisibility(View.VISIBLE);
				} else {
					selectedApp = gridAdapter.getData().get(position);
					confirmDialog.show();
					confirmDialog.setMessage("Are you sure to thaw " + selectedApp.name + "?");
				}
			}
		});
	}
	/**
	 * OK starts a FreezeTask with true for selectedApp and shows the progress dialog in its
	 * thawing state; No only closes the dialog.
	 */
	private void initConfirmDialog() {
		confirmDialog = new ThawConfirmDialog(this, R.style.CustomDialog4,
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						switch (v.getId()) {
						case R.id.bt_ok:
							confirmDialog.dismiss();
							new FreezeTask(selectedApp, true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
							progressDialog.show();
							progressDialog.resetViews();
							progressDialog.showThawing(selectedApp);
							progressDialog.playThawAnimation();
							break;
						case R.id.bt_no:
							confirmDialog.dismiss();
							break;
						default:
							break;
						}
					}
				});
	}
	/**
	 * Built with a null listener.
	 */
	private void initProgressDialog() {
		progressDialog = new FreezeProgressDialog(this, R.style.Dialog_Fullscreen, null);
		progressDialog.setCanceledOnTouchOutside(true);
	}
	/**
	 * Slides the bottom panel and left header image in; the right header image is made visible and
	 * animated only when the left animation ends, so the two header halves run one after the
	 * other.
	 */
	private void initAnimations() {
		panelBottom = (ImageView) findViewById(R.id.iv_frozen_panel_bottom);
		leftTopBg = (ImageView) findViewById(R.id.frozen_top_bg_img_left);
		rightTopBg = (ImageView) findViewById(R.id.frozen_top_bg_img_right);
		bottomAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.frozen_gofrombottom);
		panelBottom.startAnimation(bottomAnim);
		leftAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.frozen_gofromleft_left);
		leftTopBg.startAnimation(leftAnim);
		rightAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.frozen_gofromleft_right);
		leftAnim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationEnd(Animation animation) {
				rightTopBg.setVisibility(View.VISIBLE);
				rightTopBg.startAnimation(rightAnim);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationStart(Animation animation) {
			}
		});
	}
	/**
	 * Captures the app at construction, so a later change to selectedApp does not affect a task
	 * already running. Tasks go to THREAD_POOL_EXECUTOR, so several may run at once.
	 */
	private class FreezeTask extends AsyncTask<Void, Void, Integer> {
		private AppInfo app;
		private boolean freeze;

		public FreezeTask(AppInfo app, boolean frzn) {
			this.app = app;
			this.freeze = frzn;
		}

		/**
		 * Runs the root call off the main thread; its integer result chooses the outcome handled
		 * in onPostExecute.
		 */
		@Override
		protected Integer doInBackground(Void... v) {
			return FreezeHelper.setFrozen(RootIceBoxActivity.this,
					app.packageName, freeze);
		}

		@Override
		protected void onPostExecute(Integer result) {
			// done with this app: its check mark goes, so the next pick is not refused
			app.checked = false;
			int packageManagerResult = (packageManager.getApplicationEnabledSetting(app.packageName) == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
					|| packageManager.getApplicationEnabledSetting(app.packageName) == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER) ? 1
					: 0;
			// For result 1, -1, -2 or -3, a plain thread waits 3 seconds and then, on the UI
			// thread, dismisses the progress dialog, adding an error toast for the three negative
			// codes. Example: -2 dismisses after 3 seconds and shows error_no_root. Any other
			// value leaves the dialog open.
			switch (result) {
			case 1:
				new Thread() {
					public void run() {
						super.run();
						try {
							sleep(3000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								progressDialog.dismiss();
							}
						});

					}
				}.start();

				break;
			case -1:
				new Thread() {
					public void run() {
						super.run();
						try {
							sleep(3000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								progressDialog.dismiss();
								Toast.makeText(RootIceBoxActivity.this, R.string.error_unknown, Toast.LENGTH_LONG).show()  ;
							}
						});

					}
				}.start();
				break;
			case -2:
				new Thread() {
					public void run() {
						super.run();
						try {
							sleep(3000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								progressDialog.dismiss();
								Toast.makeText(RootIceBoxActivity.this, R.string.error_no_root, Toast.LENGTH_LONG).show();
							}
						});

					}
				}.start();
				break;
			case -3:
				new Thread() {
					public void run() {
						super.run();
						try {
							sleep(3000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								progressDialog.dismiss();
								Toast.makeText(RootIceBoxActivity.this, R.string.error_root, Toast.LENGTH_LONG).show();
							}
						});

					}
				}.start();
				break;
			}
			// Runs at once, while the delayed dismissal is still pending; refreshLists reads the
			// live enabled state, so the lists show the real outcome even when the call failed.
			// The true (thaw) path updates only the list and shows the right panel; the false
			// (freeze) path updates both adapters and returns to the left panel.
			if (freeze) {
				refreshLists();
				listAdapter.setData(unfrozenApps, true);
				listAdapter.notifyDataSetChanged();
				leftPanel.setVisibility(View.GONE);
				rightPanel.setVisibility(View.VISIBLE);
			} else {
				refreshLists();
				gridAdapter.setData(frozenApps, true);
				gridAdapter.notifyDataSetChanged();
				listAdapter.setData(unfrozenApps, true);
				listAdapter.notifyDataSetChanged();
				leftPanel.setVisibility(View.VISIBLE);
				rightPanel.setVisibility(View.GONE);
			}
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
	}
	/**
	 * Sends the launcher install-shortcut broadcast: the shortcut is labelled with the appfrozen
	 * string, uses shortcut_icon, opens this activity, and has the duplicate extra set to false.
	 */
	private void createShortcut() {
		Intent intent = new Intent(
				"com.android.launcher.action.INSTALL_SHORTCUT");
		Parcelable icon = Intent.ShortcutIconResource.fromContext(
				getApplicationContext(), R.drawable.shortcut_icon);
		Intent intent1 = new Intent(getApplicationContext(),
				RootIceBoxActivity.class);
		intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getApplicationContext()
				.getResources().getString(R.string.appfrozen));
		intent.putExtra("duplicate", false);
		intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
		intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent1);
		sendBroadcast(intent);
	}
	/**
	 * Cancel closes the dialog; OK sends the shortcut broadcast, shows a confirmation message and
	 * closes the dialog.
	 */
	private void initShortcutDialog() {
		shortcutDialog = new ShortCutDialog(this, R.style.CustomDialog4,
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						switch (v.getId()) {
						case R.id.button_cancle:
							shortcutDialog.dismiss();
							break;
						case R.id.button_ok:
							createShortcut();
							messageToast = ToastMaker.makeText(
									getApplicationContext(),
									"Created successfully",
									0);
							messageToast.show();
							shortcutDialog.dismiss();
							break;
						default:
							break;
						}
					}
				});
	}
	/**
	 * The popup holds only the shortcut entry, handled by this activity's onClick. Its width is
	 * half the display width, e.g. 540 px on a 1080 px wide screen, and ColorDrawable(0) gives it
	 * a fully transparent background.
	 */
	private void initPopupWindow() {
		View popView = LayoutInflater.from(this).inflate(R.layout.popwindow_appfrozen, null);
		LFrameLayout f = (LFrameLayout) popView.findViewById(R.id.lf_shortcut);
		f.setOnClickListener(this);
		popupWindow = new PopupWindow(popView);
		int wcount = this.getWindowManager().getDefaultDisplay().getWidth();
		popupWindow.setWidth(wcount / 2);
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);// WRA_CONTENT
		popupWindow.setFocusable(true);
		popupWindow.setAnimationStyle(R.style.mystyle);
		ColorDrawable dw = new ColorDrawable(0);
		popupWindow.setBackgroundDrawable(dw);
	}
	/**
	 * The menu button places the popup at the top right, 2 dp in from the right edge and 2 dp
	 * below the status bar.
	 */
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.icebox_right:
			popupWindow.showAtLocation(rootLayout, Gravity.TOP | Gravity.RIGHT,
					DensityUtil.dip2px(getApplicationContext(), 2.0F), DensityUtil.dip2px(getApplicationContext(), 2.0F) + DisplayUtils.getStatusBarHeight(getApplicationContext()));
			break;
		case R.id.back:
			this.finish();
			break;
		// The freeze dialog opens only when exactly one app is checked; with none checked the
		// click does nothing. selectedApp is the app the list click handler checked.
		case R.id.confirm:
			if (allApps != null) {
				int selectedNum = 0;
				for (int i = 0; i < allApps.size(); i++) {
					if (allApps.get(i).checked) {
						selectedNum++;
					}
				}
				if (selectedNum == 1) {
					errorDialog.show();
					errorDialog.setTitle("");
					errorDialog.setMessage("You must thaw it before uninstall AIO Cleaner, otherwise, "
							+ selectedApp.name + " will not be restored on your phone." 
							+ "Are you sure to " +	"freeze " + selectedApp.name + "?");
				}
			}
			break;
		// The popup is dismissed through a posted runnable, so it closes after this click has been
		// handled.
		case R.id.lf_shortcut:
			shortcutDialog.show();
			Handler handler = new Handler();
			handler.post(new Runnable() {
				public void run() {
					popupWindow.dismiss();
				}
			});
			break;
		default:
			break;
		}
	}
	/**
	 * requestWindowFeature must be called before setContentView, and initViews must run before the
	 * dialogs and the popup can be used.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);// 打开进度条

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_icebox_root);
		initViews();
		initAnimations();
		initShortcutDialog();
		initPopupWindow();
	}
	/**
	 * onPause and onResume call MobclickAgent in matching pairs, so the Umeng statistics can track
	 * each visible period of this screen.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this); // umeng统计
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this); // umeng统计
	}
}
