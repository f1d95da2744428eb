/*
 * Lists the user-installed apps and lets each tap toggle that app's lock through LockManager.
 * loadApps reads the apps on a background thread, keeps those marked as user apps and hands the
 * list to the adapter on the UI thread. The adapter puts a hidden row at position 0, so list
 * positions run one ahead of userApps indices. After each toggle, WatchDogService and the stored
 * lock-enabled flag follow whether any app is still locked. On API levels above 20 without usage
 * access, a tap shows a permission dialog instead. That dialog's confirm button opens the system
 * usage access settings and polls every second until access is granted.
 */
package com.melvavio.applock;

import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welririo.cleanmaster.R;
import com.umeng.analytics.MobclickAgent;
import com.melvavio.applock.dao.LockManager;
import com.melvavio.applock.model.AppInfo;
import com.melvavio.applock.service.WatchDogService;
import com.melvavio.applock.utils.AppLoader;
import com.melvavio.utils.LockPrefs;
import com.melvavio.utils.PermissionUtils;
import com.melvavio.view.toast.CountdownToast;
import com.melvavio.view.toast.ToastMaker;
import com.ixmelia.dialog.AuthorityDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class UserApp_Fragment extends Fragment {
	private List<AppInfo> allApps;
	private List<AppInfo> userApps;
	private ListView listView;
	private AppListAdapter adapter;
	/**
	 * Set on each tap that falls on an app row, and then used for the lock toggle.
	 */
	private AppInfo selectedApp;
	private LinearLayout progressLayout;
	/**
	 * Shared by the dialog's confirm button, which creates it, LockCheckTask, which cancels it
	 * once access is granted, and onDestroy.
	 */
	private Timer timer;
	private LockManager lockManager;
	private TextView statusText;
	private AuthorityDialog authorityDialog;
	private CountdownToast floatTip;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_lockuser, null);
		lockManager = new LockManager(getActivity().getApplication());
		listView = (ListView) view.findViewById(R.id.lv_app);
		progressLayout = (LinearLayout) view.findViewById(R.id.ll_probar);
		statusText = (TextView) view.findViewById(R.id.tv_status);
		final Intent intent = new Intent(getActivity().getApplication(),
				WatchDogService.class);
		// Prepare the usage access dialog when the permission is still missing
		if (Build.VERSION.SDK_INT > 20
				&& PermissionUtils.needUsageAccess(getActivity())) {

			// The dialog is only built when access is missing at creation time. Otherwise
			// authorityDialog stays null, and taps go straight to toggling.
			showAuthorityDialog();

		}
		loadApps();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (Build.VERSION.SDK_INT > 20
						&& PermissionUtils.needUsageAccess(getActivity())
						&& authorityDialog != null) {
					MobclickAgent.onEvent(getActivity(), "version_dialog_lock");
					authorityDialog.show();
					authorityDialog
							.setContent(getResources().getString(
									R.string.a_app_lock),
									getResources().getString(
											R.string.start_5_sys_lock_des),
									getResources().getDrawable(
											R.drawable.start_5_sys_lock));
				} else {
					// Position 0 is the hidden placeholder row. With 3 apps the adapter reports 4
					// rows, positions 1 to 3 map to indices 0 to 2, and position 4 is rejected.
					if (position == 0 || position == (userApps.size() + 1))
						return;
					if (position <= userApps.size()) {
						selectedApp = userApps.get(position - 1);
					}
					// Only the tapped row's icon is updated, in place; the adapter is not
					// refreshed.
					ImageView lockImg = ((ViewHolder) view.getTag()).lockIcon;
					if (lockManager.isLocked(selectedApp.getPackageName()) == true) {
						lockManager.unlock(selectedApp.getPackageName());
						lockImg.setImageResource(R.drawable.unlock);
						ToastMaker.makeText(getActivity(),
								getResources().getString(R.string.successunlock), 0).show();
					} else {
						lockManager.lock(selectedApp.getPackageName());
						lockImg.setImageResource(R.drawable.lock);
						ToastMaker.makeText(getActivity(),
								getResources().getString(R.string.successlock), 0).show();
					}
					// The check runs after the toggle, so unlocking the last locked app stops the
					// service and clears the enabled flag. Locking the first app starts them.
					if (lockManager.getLockedApps().size() > 0) {
						getActivity().startService(intent);
						LockPrefs.setLockEnabled(getActivity().getApplication(),true);
					} else {
						getActivity().stopService(intent);
						LockPrefs.setLockEnabled(getActivity().getApplication(),false);
					}
				}
			}
		});
		return view;
	}

	private void loadApps() {
		final Application application = getActivity().getApplication();
		new Thread() {
			@Override
			public void run() {
				// This runs off the main thread. userApps is rebuilt as a new list, keeping only
				// entries whose isUserApp is true.
				allApps = AppLoader.getAppInfos(application);
				userApps = new ArrayList<AppInfo>();
				for (AppInfo app : allApps) {
					if (app.isUserApp()) {
						userApps.add(app);
					}
				}
				// getActivity returns null once the fragment is detached, so a load that finishes
				// after that is dropped.
				FragmentActivity activity = getActivity();
				if (activity == null) {
					return;
				}
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						progressLayout.setVisibility(View.INVISIBLE);
						// The adapter is created once, later loads notify it, and it is attached
						// to the current list view.
						if (adapter == null) {
							adapter = new AppListAdapter();
						} else {
							adapter.notifyDataSetChanged();
						}
						listView.setAdapter(adapter);
					}
				});
			}
		}.start();
	}

	private class AppListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// One extra row for the placeholder at position 0.
			return userApps.size() + 1;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;
			ViewHolder viewHolder;
			// The placeholder is a new TextView every time, sized to zero height and marked GONE,
			// so it takes no space.
			if (position == 0) {
				// Hidden placeholder row at the top of the list
				TextView textView = new TextView(getActivity().getApplication());
				view = textView;
				textView.setVisibility(View.GONE);
				textView.setBackgroundColor(getResources().getColor(R.color.bac));
				textView.setHeight(0);
				}
			 else {
				// Only RelativeLayout views are reused. This keeps the placeholder TextView from
				// being recycled as an app row.
				if (convertView != null
						&& convertView instanceof RelativeLayout) {
					view = convertView;
					viewHolder = (ViewHolder) view.getTag();
				} else {
					view = View.inflate(getActivity().getApplication(),
							R.layout.list_item_applock, null);
					viewHolder = new ViewHolder();
					viewHolder.icon = (ImageView) view
							.findViewById(R.id.iv_app_icon);
					viewHolder.name = (TextView) view
							.findViewById(R.id.tv_app_name);
					viewHolder.lockIcon = (ImageView) view
							.findViewById(R.id.iv_applock);
					view.setTag(viewHolder);
				}
				// Rows from 1 up to userApps.size() read entry position - 1. The lock icon
				// reflects LockManager's state at the moment the row is drawn.
				if (position < (userApps.size() + 1)) {
					viewHolder.icon.setImageDrawable(userApps
							.get(position - 1).getIcon());
					viewHolder.name.setText(userApps.get(position - 1).getName());
					if (lockManager.isLocked(userApps.get(position - 1)
							.getPackageName())) {
						viewHolder.lockIcon.setImageResource(R.drawable.lock);
					} else {
						viewHolder.lockIcon.setImageResource(R.drawable.unlock);
					}
				}
			}
			return view;
		}
	}

	static class ViewHolder {
		ImageView icon;
		TextView name;
		ImageView lockIcon;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancelling here stops the one-second permission polling when the fragment goes away.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	// Returns to the lock screen once usage access has been granted
	class LockCheckTask extends TimerTask {
		@Override
		public void run() {
			// Runs on the timer's thread every second. Once usage access is present, it stops the
			// timer and brings MainLockActivity forward with FLAG_ACTIVITY_CLEAR_TOP.
			if (Build.VERSION.SDK_INT > 20&&!PermissionUtils.needUsageAccess(getActivity())) {
				if (timer != null) {
					timer.cancel();
					timer = null;
				}
				Intent intent = new Intent(getActivity(), MainLockActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		}
	}

	/**
	 * Builds the permission dialog and the floating countdown tip. The dialog stays open when the
	 * user touches outside it.
	 */
	private void showAuthorityDialog() {
		// 弹出权限的对话框
		authorityDialog = new AuthorityDialog(getActivity(), R.style.CustomDialog4,
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						switch (v.getId()) {
						case R.id.bt_gotit1:
							MobclickAgent.onEvent(getActivity(),
									"lock_authority_ok");
							authorityDialog.dismiss();
							Intent intent = new Intent(
									Settings.ACTION_USAGE_ACCESS_SETTINGS);
							startActivity(intent);
							// A timer is only created when none is running, so pressing confirm
							// again does not start a second polling loop. The first check runs at
							// once, then one runs each 1000 ms.
							if (timer == null) {
								timer = new Timer();
								timer.scheduleAtFixedRate(
										new LockCheckTask(), 0,
										1000);
							}
							new Thread() {
								public void run() {
									try {
										sleep(15000);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
									super.run();
								};
							}.start();
							// The tip is shown right away, and a background thread hides it after
							// 5000 ms.
							if (floatTip != null) {
								floatTip.show();
								new Thread() {
									public void run() {
										try {
											sleep(5000);
										} catch (InterruptedException e) {
											e.printStackTrace();
										}
										floatTip.hide();
										super.run();
									};
								}.start();

							}
							break;
						case R.id.bt_cancel1:
							MobclickAgent.onEvent(getActivity(),
									"lock_authority_cancel");
							authorityDialog.dismiss();
							break;
						default:
							break;
						}
					}
				});
		authorityDialog.setCanceledOnTouchOutside(false);
		// Built with fixed text and its own animation style; it is shown after the user confirms
		// the dialog.
		floatTip = CountdownToast.makeText(getActivity(), "xyz", Toast.LENGTH_SHORT);
		floatTip.setAnimationStyle(R.style.anim_authoritytoast);
	}

}
