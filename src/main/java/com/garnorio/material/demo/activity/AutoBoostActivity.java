/*
 * Settings screen for automatic boosting. A switch stores whether auto-clean is on and enables or
 * greys out the interval row. Tapping that row opens a dialog whose input sets the interval in
 * minutes and the next boost time, all kept in LockPrefs.
 */
package com.garnorio.material.demo.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welririo.cleanmaster.R;
import com.garnorio.material.widget.LImageButton;
import com.garnorio.material.widget.LSwitch;
import com.melvavio.utils.LockPrefs;
import com.ixmelia.dialog.UpdateDialogVerison4;

public class AutoBoostActivity extends MyBaseActivity implements OnClickListener {
	private LSwitch mSwitch;

	private LImageButton mBtnBack;

	private TextView mTvInterval;

	private RelativeLayout mRlInterval;

	private OnClickListener mDialogListener;

	private UpdateDialogVerison4 mTimeDialog = null;

	private void initViews() {
		mSwitch = (LSwitch) findViewById(R.id.aotu_clean_ls);
		mBtnBack = (LImageButton) findViewById(R.id.iv_back);
		mBtnBack.setOnClickListener(this);

		mRlInterval = (RelativeLayout) findViewById(R.id.rl_aoto);
		mRlInterval.setOnClickListener(this);
		mTvInterval = (TextView) findViewById(R.id.rl_aototv);

		// The listener is set before the saved state is applied below, so that setChecked call can
		// reach it too; clickability is also set there directly.
		mSwitch.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// 设置反映开关状态的
				if (isChecked) {

					mTvInterval.setTextColor(Color.parseColor("#000000"));

					// 保存autoClean参数
					LockPrefs.setAutoCleanEnabled(getApplicationContext(), true);

					// 可以点击
					mRlInterval.setClickable(true);

				} else {
					mTvInterval.setTextColor(Color.parseColor("#EBEBEB"));

					// 保存autoClean参数
					LockPrefs.setAutoCleanEnabled(getApplicationContext(), false);
					// 点击无效
					mRlInterval.setClickable(false);

				}
			}
		});

		if (LockPrefs.isAutoCleanEnabled(getApplicationContext())) {
			mSwitch.setChecked(true);
			mRlInterval.setClickable(true);

		} else {
			mSwitch.setChecked(false);
			mRlInterval.setClickable(false);
		}

		mDialogListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.btnEnterversion2:

					String mGetInput = mTimeDialog.getInput();
					// 未输入或不是数字时默认30
					int minutes = 30;
					// Example: " 45 " trims to 45; "abc" or an empty field keeps the default 30.
					try {
						minutes = Integer.parseInt(mGetInput.trim());
					} catch (NumberFormatException e) {
					}
					LockPrefs.setAutoBoostInterval(getApplicationContext(), minutes);
					// The next boost time is now plus the interval read back from prefs; with 30
					// minutes that is now + 30 × 60 × 1000 = 1,800,000 ms, and the final 1000L
					// makes the product a long.
					LockPrefs.setAutoBoostTime(getApplicationContext(), System.currentTimeMillis() + LockPrefs.getAutoBoostInterval(getApplicationContext()) * 60 * 1000L);

					mTimeDialog.dismiss();

					break;
				case R.id.btnCancelversion2:

					mTimeDialog.dismiss();

					break;
				}

			}
		};

		mTimeDialog = new UpdateDialogVerison4(AutoBoostActivity.this, R.style.CustomDialog3, mDialogListener);

		// Outside touches do not close the time dialog; its OK and cancel buttons do.
		mTimeDialog.setCanceledOnTouchOutside(false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		// The row's clickability follows the switch, so this only opens while auto-clean is on.
		case R.id.rl_aoto:
			mTimeDialog.show();

			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_autoboost_boolean);
		initViews();

	}
}
