/*
 * Shows the device's non-user apps in a list and lets the user lock or unlock each one by tapping
 * its row. App info is loaded on a background thread, filtered and handed to an adapter on the UI
 * thread; the adapter and the click handler both read filteredApps and the LockManager. After each
 * toggle the watchdog service is started or stopped, and the lock-enabled preference is set,
 * depending on whether any app is still locked. On newer Android versions without usage access, a
 * dialog sends the user to the usage access settings while a timer polls once a second until
 * access is granted, then reopens the main lock activity.
 */
package com.melvavio.applock.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.melvavio.applock.MainLockActivity;
import com.melvavio.applock.bean.AppInfo;
import com.melvavio.applock.dao.LockManager;
import com.melvavio.applock.service.WatchDogService;
import com.melvavio.utils.LockPrefs;
import com.melvavio.utils.PermissionUtils;
import com.melvavio.view.toast.CountdownToast;
import com.melvavio.view.toast.ToastMaker;
import com.ixmelia.dialog.AuthorityDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SystemApp_Fragment extends Fragment {
	private List<AppInfo> allApps;
	/**
	 * Apps from allApps whose isUserApp is false; list row N maps to index N-1 because row 0 is a
	 * hidden placeholder.
	 */
	private List<AppInfo> filteredApps;
	private LinearLayout progressLayout;
	/**
	 * Set from the tapped row on each click, just before its lock state is toggled.
	 */
	private AppInfo selectedApp;
	private ListView listView;
	private AppListAdapter adapter;
	private LockManager lockStore;
	private TextView statusText;
	/**
	 * Created only when usage access is missing at view creation, so it stays null otherwise and
	 * the click handler checks for that.
	 */
	private AuthorityDialog authorityDialog;

	private CountdownToast countdownToast;
	/**
	 * One-second polling timer, null while not running, so the dialog's OK button creates at most
	 * one; LockCheckTask and onDestroy both cancel it and clear it.
	 */
	private Timer checkTimer;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater
				.inflate(R.layout.fragment_locksystem, null);
		lockStore = new LockManager(getActivity().getApplication());
		listView = (ListView) view.findViewById(R.id.lv_app);
		progressLayout = (LinearLayout) view.findViewById(R.id.ll_probar);
		statusText = (TextView) view.findViewById(R.id.tv_status);
		// Reused by the click handler to start or stop the watchdog service after every toggle.
		final Intent serviceIntent = new Intent(getActivity().getApplication(),
				WatchDogService.class);
		// KITKAT_WATCH is API 20, so this check and the ones below apply from API 21 upward.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH
				&& PermissionUtils.needUsageAccess(getActivity())) {
			showAuthorityDialog();
		}
		// Loading is asynchronous, so the list has no adapter until the background thread
		// finishes.
		loadApps();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {

					// While access is still missing, tapping any row shows the dialog instead of
					// toggling a lock.
					if (PermissionUtils.needUsageAccess(getActivity())
							&& authorityDialog != null) {
						MobclickAgent.onEvent(getActivity(),
								"version_dialog_lock");
						authorityDialog.show();
						authorityDialog.setContent(getResources().getString(
								R.string.a_app_lock),getResources().getString(
												R.string.start_5_sys_lock_des),
										getResources().getDrawable(
												R.drawable.start_5_sys_lock));

					} else if (position != 0
							&& position != filteredApps.size() + 1) {
						// Rows 0 and size()+1 are excluded above, so with three apps, rows 1 to 3
						// map to indexes 0 to 2.
						if (position > filteredApps.size()) {
						} else {
							selectedApp = filteredApps.get(position - 1);
						}
						// The row's tag is the ViewHolder set in getView, which lets the lock icon
						// change in place without rebinding the list.
						ViewHolder holder = (ViewHolder) view.getTag();
						ImageView ib = holder.lockIcon;
						if (lockStore.isLocked(selectedApp.getPackageName())) {
							lockStore.unlock(selectedApp.getPackageName());
							ib.setImageResource(R.drawable.unlock);
							ToastMaker
									.makeText(getActivity(),
											getResources().getString(
													R.string.successunlock),
											Toast.LENGTH_SHORT).show();
						} else {
							lockStore.lock(selectedApp.getPackageName());
							ib.setImageResource(R.drawable.lock);
							ToastMaker.makeText(
									getActivity(),
									getResources().getString(
											R.string.successlock),
									Toast.LENGTH_SHORT).show();
						}

						// The service runs only while at least one app is locked; unlocking the
						// last locked app stops it and stores false.
						if (lockStore.getLockedApps().size() > 0) {
							getActivity().startService(serviceIntent);
							LockPrefs.setLockEnabled(getActivity()
									.getApplication(), true);
						} else {
							getActivity().stopService(serviceIntent);
							LockPrefs.setLockEnabled(getActivity()
									.getApplication(), false);
						}

					}
				} else if (position != 0 && position != filteredApps.size() + 1) {
					// API 20 and below: the same toggle as above, without the usage access check.
					if (position > filteredApps.size()) {
					} else {
						selectedApp = filteredApps.get(position - 1);
					}
					ViewHolder holder = (ViewHolder) view.getTag();
					ImageView ib = holder.lockIcon;
					if (lockStore.isLocked(selectedApp.getPackageName())) {
						lockStore.unlock(selectedApp.getPackageName());
						ib.setImageResource(R.drawable.unlock);
						ToastMaker.makeText(getActivity(),
								getResources().getString(R.string.successunlock),
								Toast.LENGTH_SHORT).show();
					} else {
						lockStore.lock(selectedApp.getPackageName());
						ib.setImageResource(R.drawable.lock);
						ToastMaker.makeText(getActivity(),
								getResources().getString(R.string.successlock),
								Toast.LENGTH_SHORT).show();
					}

					if (lockStore.getLockedApps().size() > 0) {
						getActivity().startService(serviceIntent);
						LockPrefs.setLockEnabled(getActivity().getApplication(),
								true);
					} else {
						getActivity().stopService(serviceIntent);
						LockPrefs.setLockEnabled(getActivity().getApplication(),
								false);
					}

				}
			}
		});
		return view;
	}

	/**
	 * Reads every app on a new thread, keeps those whose isUserApp is false, then switches to the
	 * UI thread to show them.
	 */
	private void loadApps() {
		final Application app = getActivity().getApplication();
		new Thread() {
			public void run() {

				allApps = AppLoader.getAppInfos(app);
				filteredApps = new ArrayList<AppInfo>();
				for (AppInfo appInfo : allApps) {
					if (!appInfo.isUserApp()) {
						filteredApps.add(appInfo);
					}
				}
				// The fragment may be detached by the time loading ends; getActivity then returns
				// null and the UI update is skipped.
				Activity activity = getActivity();
				if (activity == null) {
					return;
				}
				activity.runOnUiThread(new Runnable() {
					public void run() {

						progressLayout.setVisibility(View.INVISIBLE);

						// The adapter is created on the first load. Later loads notify the
						// existing adapter, since it reads filteredApps directly, and attach it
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

	/**
	 * Caches a row's three views so that rebinding a recycled row avoids repeated findViewById
	 * lookups.
	 */
	static class ViewHolder {
		ImageView icon;
		TextView name;
		ImageView lockIcon;
	}

	/**
	 * Reads filteredApps directly rather than a copy, so notifyDataSetChanged is enough after that
	 * field changes.
	 */
	private class AppListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// One extra row for the placeholder at position 0; five apps give six rows.
			return filteredApps.size() + 1;
		}

		@Override
		public Object getItem(int position) {
			// The click handler indexes filteredApps itself, so getItem and getItemId return only
			// null and 0.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (position == 0) {
				// Hidden placeholder row at the top of the list
				convertView = new TextView(getActivity().getApplication());
				((TextView) convertView).setVisibility(View.GONE);
				((TextView) convertView).setHeight(0);

			} else {
				ViewHolder viewHolder;
				// Position 0 returns a TextView, so a recycled view that is not a RelativeLayout
				// is replaced by a freshly inflated row rather than reused.
				if (convertView == null || !(convertView instanceof RelativeLayout)) {
					convertView = View.inflate(getActivity().getApplication(),
							R.layout.list_item_applock, null);
					viewHolder = new ViewHolder();
					viewHolder.icon = (ImageView) convertView
							.findViewById(R.id.iv_app_icon);
					viewHolder.name = (TextView) convertView
							.findViewById(R.id.tv_app_name);
					viewHolder.lockIcon = (ImageView) convertView
							.findViewById(R.id.iv_applock);
					convertView.setTag(viewHolder);
				} else {
					viewHolder = (ViewHolder) convertView.getTag();
				}
				// The lock icon is recomputed from the LockManager on every bind, so it follows
				// changes made by clicks.
				if (position < (filteredApps.size() + 1)) {
					viewHolder.icon.setImageDrawable(filteredApps.get(
							position - 1).getIcon());
					viewHolder.name.setText(filteredApps.get(position - 1)
							.getName());
					if (lockStore.isLocked(filteredApps.get(position - 1)
							.getPackageName())) {
						viewHolder.lockIcon
								.setImageResource(R.drawable.lock);
					} else {
						viewHolder.lockIcon
								.setImageResource(R.drawable.unlock);
					}
				}

			}
			return convertView;
		}
	}

	/**
	 * Builds the dialog and the countdown toast without showing them; the dialog is shown from the
	 * row click handler.
	 */
	private void showAuthorityDialog() {
		authorityDialog = new AuthorityDialog(getActivity(),
				R.style.CustomDialog4, new View.OnClickListener() {// 设置弹框按钮监听

					@Override
					public void onClick(View v) {
						switch (v.getId()) {
						// Dismisses the dialog, opens the system usage access screen, and starts
						// polling for the grant.
						case R.id.bt_gotit1:
							MobclickAgent.onEvent(getActivity(), "lock_authority_ok");
							authorityDialog.dismiss();
							Intent intent = new Intent(
									"android.settings.USAGE_ACCESS_SETTINGS");
							SystemApp_Fragment.this.startActivity(intent);
							// The null check keeps a single timer running even if OK is tapped
							// again after returning.
							if (checkTimer == null) {
								checkTimer = new Timer();
								checkTimer.scheduleAtFixedRate(
										new LockCheckTask(), 0, 1000);

							}
							new Thread() {
								@Override
								public void run() {
									try {
										sleep(15000);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
									super.run();
								}
							}.start();
							// The toast is shown over the settings screen and hidden by a
							// background thread after five seconds.
							if (countdownToast != null) {
								countdownToast.show();
								new Thread() {
									@Override
									public void run() {
										try {
											sleep(5 * 1000);
										} catch (InterruptedException e) {
											e.printStackTrace();
										}
										countdownToast.hide();
										super.run();
									}
								}.start();

							}

							break;
						// Cancel only dismisses; access is still missing, so the next row tap
						// shows the dialog again.
						case R.id.bt_cancel1:
							MobclickAgent.onEvent(getActivity(), "lock_authority_cancel");
							authorityDialog.dismiss();
							break;
						}
					}
				});
		// Touching outside the dialog does not dismiss it; only the two buttons close it.
		authorityDialog.setCanceledOnTouchOutside(false);
		countdownToast = CountdownToast
				.makeText(getActivity(), "dev", 0);
		countdownToast.setAnimationStyle(R.style.anim_authoritytoast);

	}

	// Polls until usage access is granted, then returns to the lock screen
	class LockCheckTask extends TimerTask {
		/**
		 * Runs on the timer thread every second from the moment it is scheduled. Once usage access
		 * is no longer needed, it stops the timer and starts MainLockActivity with CLEAR_TOP,
		 * which closes any activities above an existing instance in the task.
		 */
		@Override
		public void run() {
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH
					&& !PermissionUtils.needUsageAccess(getActivity())) {
				if (checkTimer != null) {
					checkTimer.cancel();
					checkTimer = null;
				}
				Intent intents = new Intent(getActivity(),
						MainLockActivity.class);
				intents.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				SystemApp_Fragment.this.startActivity(intents);
			}

		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops polling so that LockCheckTask does not keep firing after the fragment is
		// destroyed.
		if (checkTimer != null) {
			checkTimer.cancel();
			checkTimer = null;
		}
	}
}
