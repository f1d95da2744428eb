/*
 * Shows cb_battery, cb_cunchu and cb_liuliang and keeps each one in its own preference file,
 * stored as 0 when checked and 1 when unchecked. The files and keys are the same ones
 * QiangliZhuomianActivity uses, so a change on either screen shows on the other the next time it
 * is built. Each listener is attached before the stored value is applied, so the restore can
 * trigger one write-back of the same value. The header opens MainActivity2, and rl_chuangjian
 * opens QiangliZhuomianActivity.
 */
package com.garnorio.material.demo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.RelativeLayout;

import com.welririo.cleanmaster.R;
import com.garnorio.material.widget.LImageButton;
import com.umeng.analytics.MobclickAgent;

public class SettingActivity extends Activity {
	private LImageButton header_left_tongzhi;
	private CheckBox cb_battery;
	private SharedPreferences userInfo;
	private CheckBox cb_cunchu;
	private SharedPreferences userInfo_cunchu;
	private CheckBox cb_liuliang;
	private SharedPreferences userInfo_liuliang;
	private RelativeLayout rl_chuangjian;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.setting_layout);
		header_left_tongzhi = (LImageButton) findViewById(R.id.header_left_tongzhi);

		// Unlike QiangliZhuomianActivity, this opens MainActivity2 without the "kongzhi" extra.
		header_left_tongzhi.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent intent1 = new Intent(SettingActivity.this,
						MainActivity2.class);
				startActivity(intent1);

			}

		});
		cb_battery = (CheckBox) findViewById(R.id.cb_battery);
		cb_cunchu = (CheckBox) findViewById(R.id.cb_cunchu);
		cb_liuliang = (CheckBox) findViewById(R.id.cb_liuliang);
		rl_chuangjian = (RelativeLayout) findViewById(R.id.rl_chuangjian);
		rl_chuangjian.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(getApplicationContext(),
						QiangliZhuomianActivity.class);
				startActivity(intent);
			}
		});
		// Opens the same three files that QiangliZhuomianActivity opens, with the same names.
		userInfo = this.getSharedPreferences("showbar_battery", MODE_PRIVATE);
		userInfo_cunchu = this.getSharedPreferences("showbar_cunchu",
				MODE_PRIVATE);
		userInfo_liuliang = this.getSharedPreferences("showbar_liuliang",
				MODE_PRIVATE);
		// Checked writes 0 and unchecked writes 1 under "show_battery", using commit so the write
		// finishes before the call returns.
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
		// A missing key reads as 0, so a fresh install shows the box checked. A stored 1 clears
		// it, and any other value leaves the layout's default.
		int show = btenter_battery.getInt("show_battery", 0);
		if (show == 0) {
			cb_battery.setChecked(true);
		} else if (show == 1) {
			cb_battery.setChecked(false);
		}
		// Same scheme as cb_battery, under the key "show_cunchu".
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
		// The listener above is already attached, so a state change here commits the same value
		// back.
		int show_cunchu = btenter_cunchu.getInt("show_cunchu", 0);
		if (show_cunchu == 0) {
			cb_cunchu.setChecked(true);
		} else if (show_cunchu == 1) {
			cb_cunchu.setChecked(false);
		}
		// Same scheme as cb_battery, under the key "show_liuliang".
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
		// The same 0 or 1 check as the other two boxes; a missing key means the box is checked.
		int show_liuliang = btenter_liuliang.getInt("show_liuliang", 0);
		if (show_liuliang == 0) {
			cb_liuliang.setChecked(true);
		} else if (show_liuliang == 1) {
			cb_liuliang.setChecked(false);
		}
	}

	/**
	 * Paired with MobclickAgent.onPause below so the analytics library can time each visit to this
	 * screen.
	 */
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
