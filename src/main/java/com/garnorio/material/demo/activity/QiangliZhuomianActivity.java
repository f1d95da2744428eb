/*
 * Builds a settings screen that stores several switches in preference files, edits an automatic
 * boost interval through a dialog and asks the launcher for a home-screen shortcut. onCreate wires
 * every view in one pass: each checkbox gets its listener first and is then set from the stored
 * value, so restoring a state can fire that listener once. cb_battery, cb_cunchu and cb_liuliang
 * use the same files and keys as SettingActivity, so both screens show one shared state. Checked
 * is stored as 0 and unchecked as 1. A missing key reads as 0, so the box starts checked.
 */
package com.garnorio.material.demo.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.Toast;

import com.welririo.cleanmaster.R;
import com.garnorio.material.widget.LFrameLayout;
import com.garnorio.material.widget.LImageButton;
import com.umeng.analytics.MobclickAgent;
import com.melvavio.utils.LockPrefs;
import com.melvavio.utils.SharedPreferencesConfig;
import com.ixmelia.dialog.UpdateDialogVerison4;
import com.ixmelia.wenjian.TipsToast2;
import com.ixmelia.wenjian.TuansActivity;
import com.pribelio.supercleanmaster.fragment.SettingsFragment;

@SuppressLint("ShowToast")
public class QiangliZhuomianActivity extends FragmentActivity {
	private LImageButton header_left_search;
	private CheckBox cb_show;
	private LFrameLayout cliclbt;
	/**
	 * 更新选择对话框
	 */
	private UpdateDialogVerison4 updateDialogVersion4 = null;
	/**
	 * 快捷方式已创建的次数
	 */
	private int iBiaoshi = 0;

	private CheckBox cb_battery;
	/**
	 * Opened on "showbar_battery". Only the cb_battery listener writes to it, under the key
	 * "show_battery".
	 */
	private SharedPreferences userInfo;
	private LFrameLayout rl_aoto;
	private OnClickListener itemsOnClick4;
	private CheckBox cb_cunchu;
	private SharedPreferences userInfo_cunchu;
	private CheckBox cb_liuliang;
	private SharedPreferences userInfo_liuliang;
	/**
	 * The same "showbar" file is read again in onCreate through btenter_show. The key "show" holds
	 * 0 when cb_show is checked and 1 when it is unchecked.
	 */
	private SharedPreferences userInfo_show;
	private CheckBox cb_show_xuanfu;
	private LFrameLayout rl_tran;
	/**
	 * Static, so one toast object outlives this activity and every instance reuses it. It is built
	 * from the application context, which keeps it from holding an activity.
	 */
	private static TipsToast2 tipsToast;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android rejects window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.yijianjiasu);
		rl_tran = (LFrameLayout) findViewById(R.id.rl_tran);

		rl_tran.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(),
						TuansActivity.class);
				startActivity(intent);

			}
		});

		header_left_search = (LImageButton) findViewById(R.id.header_left_search);
		header_left_search.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(),
						MainActivity2.class);
				// Same extra and value that onKeyDown sends when Back is pressed.
				intent.putExtra("kongzhi", 1);
				startActivity(intent);

			}
		});

		userInfo_show = getSharedPreferences("showbar", MODE_PRIVATE);
		ViewPager vp = (ViewPager) findViewById(R.id.vp);
		// The pager gets a single page; see MyAdapter.
		MyAdapter adapter = new MyAdapter(getSupportFragmentManager());
		vp.setAdapter(adapter);

		cb_battery = (CheckBox) findViewById(R.id.cb_battery);
		cb_cunchu = (CheckBox) findViewById(R.id.cb_cunchu);
		cb_liuliang = (CheckBox) findViewById(R.id.cb_liuliang);
		cb_show = (CheckBox) findViewById(R.id.cb_show);
		cb_show_xuanfu = (CheckBox) findViewById(R.id.cb_show_xuanfu);

		rl_aoto = (LFrameLayout) findViewById(R.id.rl_aoto);
		userInfo = this.getSharedPreferences("showbar_battery", MODE_PRIVATE);
		userInfo_cunchu = this.getSharedPreferences("showbar_cunchu",
				MODE_PRIVATE);
		userInfo_liuliang = this.getSharedPreferences("showbar_liuliang",
				MODE_PRIVATE);

		rl_aoto.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The listener is rebuilt on every click. It reads the updateDialogVersion4 field,
				// which is reassigned below before show, so the buttons always act on the dialog
				// that was just opened.
				itemsOnClick4 = new OnClickListener() {
					@SuppressLint("InlinedApi")
					public void onClick(View v) {
						switch (v.getId()) {
						case R.id.btnCancelversion2:
							updateDialogVersion4.dismiss();
							break;
						case R.id.btnEnterversion2:
							// Toggles the soft keyboard so the one raised for the dialog's input
							// field is put away before the dialog closes.
							InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
							imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
									InputMethodManager.HIDE_NOT_ALWAYS);
							String minutes = updateDialogVersion4.getInput();
							// An empty entry falls back to 30 minutes. For example, "" stores 30
							// and "15" stores 15.
							LockPrefs.setAutoBoostInterval(getApplicationContext(), minutes.length() > 0 ? Integer.parseInt(minutes) : 30);
							// The toast is created on the first confirm only and reused after
							// that. Below API 14 the showing instance is cancelled first so that
							// show starts it again.
							if (tipsToast == null) {
								tipsToast = TipsToast2.makeText_3(
										getApplicationContext(),
										R.drawable.iconclean,
										Toast.LENGTH_LONG);
							} else {
								if (Build.VERSION.SDK_INT < 14) {
									tipsToast.cancel();
								}
							}
							tipsToast.show();
							tipsToast
									.setText("Regularly cleaned already open");
							updateDialogVersion4.dismiss();
							break;
						default:
							break;
						}

					}

				};
				// Built with the activity rather than the application context, because a dialog
				// window needs an activity's window token.
				updateDialogVersion4 = new UpdateDialogVerison4(
						QiangliZhuomianActivity.this,
						R.style.CustomDialog3, itemsOnClick4);
				// Pre-fills the input with the stored interval as text; for example, 30 becomes
				// "30".
				updateDialogVersion4.setTime(String.valueOf(LockPrefs.getAutoBoostInterval(getApplicationContext())));
				// Taps outside do nothing, so only the two buttons handled above close the dialog.
				updateDialogVersion4.setCanceledOnTouchOutside(false);

				updateDialogVersion4.show();

			}

		});
		cb_show_xuanfu
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked == true) {
							SharedPreferencesConfig.SetXuanFu(getApplicationContext(), 0);
						} else {
							SharedPreferencesConfig.SetXuanFu(getApplicationContext(), 1);
						}
					}

				});
		// A value of 0 ticks the box and 1 clears it. Any other value leaves the state the layout
		// gives.
		int show_xuanfu = SharedPreferencesConfig.GetXuanFu(getApplicationContext());
		if (show_xuanfu == 0) {
			cb_show_xuanfu.setChecked(true);
		} else if (show_xuanfu == 1) {
			cb_show_xuanfu.setChecked(false);
		}
		// Besides saving "show", each branch sends a broadcast on action "cn.show0" or "cn.show1"
		// with a matching extra, for any registered receiver to act on.
		cb_show.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@SuppressLint("WorldReadableFiles")
			@TargetApi(Build.VERSION_CODES.GINGERBREAD)
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked == true) {
					userInfo_show.edit().putInt("show", 0).commit();
					Intent intent = new Intent();
					intent.setAction("cn.show0");
					intent.putExtra("show0", 0);
					sendBroadcast(intent);
				} else {
					userInfo_show.edit().putInt("show", 1).commit();
					// The toast appears only when cb_show is unchecked.
					Toast.makeText(getApplicationContext(),
							"Restart the program, you can refresh",
							Toast.LENGTH_LONG).show();
					Intent intent = new Intent();
					intent.setAction("cn.show1");
					intent.putExtra("show1", 1);
					sendBroadcast(intent);
				}
			}

		});
		// This is the same file as userInfo_show, opened a second time for the initial read.
		SharedPreferences btenter_show = getSharedPreferences("showbar",
				Context.MODE_PRIVATE);
		int show_wyc = btenter_show.getInt("show", 0);
		if (show_wyc == 0) {
			// If this changes the box's state, the listener above runs. It commits the same value
			// again and sends the matching broadcast during onCreate.
			cb_show.setChecked(true);
		} else if (show_wyc == 1) {
			cb_show.setChecked(false);
		}
		// Same 0 for checked, 1 for unchecked scheme, in the "showbar_battery" file shared with
		// SettingActivity.
		cb_battery.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {

				if (isChecked == true) {
					userInfo.edit().putInt("show_battery", 0).commit();
				} else {
					userInfo.edit().putInt("show_battery", 1).commit();
				}
			}

		});
		SharedPreferences btenter_battery = getSharedPreferences(
				"showbar_battery", Context.MODE_PRIVATE);
		// With no saved value, getInt returns 0, so on first launch the box becomes checked.
		int show = btenter_battery.getInt("show_battery", 0);
		if (show == 0) {
			cb_battery.setChecked(true);
		} else if (show == 1) {
			cb_battery.setChecked(false);
		}
		// Writes "show_cunchu" in "showbar_cunchu", the same file and key that SettingActivity
		// uses.
		cb_cunchu.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked == true) {
					userInfo_cunchu.edit().putInt("show_cunchu", 0).commit();
				} else {
					userInfo_cunchu.edit().putInt("show_cunchu", 1).commit();
				}
			}

		});
		SharedPreferences btenter_cunchu = getSharedPreferences(
				"showbar_cunchu", Context.MODE_PRIVATE);
		int show_cunchu = btenter_cunchu.getInt("show_cunchu", 0);
		if (show_cunchu == 0) {
			cb_cunchu.setChecked(true);
		} else if (show_cunchu == 1) {
			cb_cunchu.setChecked(false);
		}
		// Writes "show_liuliang" in "showbar_liuliang", the same file and key that SettingActivity
		// uses.
		cb_liuliang.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked == true) {
					userInfo_liuliang.edit().putInt("show_liuliang", 0)
							.commit();
				} else {
					userInfo_liuliang.edit().putInt("show_liuliang", 1)
							.commit();
				}
			}

		});
		SharedPreferences btenter_liuliang = getSharedPreferences(
				"showbar_liuliang", Context.MODE_PRIVATE);
		int show_liuliang = btenter_liuliang.getInt("show_liuliang", 0);
		if (show_liuliang == 0) {
			cb_liuliang.setChecked(true);
		} else if (show_liuliang == 1) {
			cb_liuliang.setChecked(false);
		}
		cliclbt = (LFrameLayout) findViewById(R.id.cliclbt);
		cliclbt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only the first click in this activity instance sends the request. iBiaoshi is a
				// plain field that is not saved, so a recreated activity starts from 0 and can
				// send it again.
				if (iBiaoshi == 0) {
					// 创建快捷方式的Intent
					Intent shortCutIntentActive = new Intent();
					// 执行动作
					shortCutIntentActive
							.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					// 快捷方式的标题
					shortCutIntentActive.putExtra(Intent.EXTRA_SHORTCUT_NAME,
							"Memory Cleaner");
					// Asks the launcher not to add a second icon with the same name.
					shortCutIntentActive.putExtra("duplicate", false); // 不允许重复创建
					// 快捷方式的图标
					shortCutIntentActive.putExtra(Intent.EXTRA_SHORTCUT_ICON,
							BitmapFactory.decodeResource(getResources(),
									R.drawable.short_cut_icon));

					// The shortcut launches by action "com.pribelio.shortcut" with the DEFAULT
					// category, so some activity must declare a matching intent filter.
					Intent intent = new Intent();
					intent.setAction("com.pribelio.shortcut");
					intent.addCategory("android.intent.category.DEFAULT");
					shortCutIntentActive.putExtra(Intent.EXTRA_SHORTCUT_INTENT,
							intent);

					// The request goes out as a broadcast, so this code gets no reply. The toast
					// below shows whether or not a launcher acted on it.
					getApplicationContext().sendBroadcast(
							shortCutIntentActive);

					Toast.makeText(getApplicationContext(),
							"“Shortcut”Shortcut icon has been created",
							Toast.LENGTH_LONG).show();
					iBiaoshi = iBiaoshi + 1;
				} else {
					Toast.makeText(getApplicationContext(),
							"“Shortcut” has been created", Toast.LENGTH_LONG)
							.show();
				}
			}

		});

	}

	protected void onResume() {
		super.onResume();
		// Paired with MobclickAgent.onPause below so the analytics library can time each visit to
		// this screen. Both calls are needed.
		MobclickAgent.onResume(this);
	}

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Supplies a single page to the ViewPager.
	 */
	class MyAdapter extends FragmentPagerAdapter {

		public MyAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Any position other than 0 gives null. Because getCount returns 1, the pager only
			// asks for position 0.
			Fragment f = null;

			if (position == 0) {

				f = new SettingsFragment();
			}

			return f;
		}

		@Override
		public int getCount() {
			return 1;
		}

	}

	/**
	 * Back opens MainActivity2 with "kongzhi" set to 1 before the default handling runs.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
		Intent intent = new Intent(getApplicationContext(), MainActivity2.class);
		intent.putExtra("kongzhi", 1);
		startActivity(intent);
		}
		return super.onKeyDown(keyCode, event);
	}

}
