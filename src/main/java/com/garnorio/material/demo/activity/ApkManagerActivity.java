/*
 * Builds a two-tab screen inside an ActivityGroup. Each tab hosts a whole activity, Unstall or
 * MediaPlayerActivity, and each tab's label is a custom view inflated from a layout. A tab-change
 * listener colours the selected tab's bottom bar blue and the other tab's bar white. The back
 * image closes the screen through onClick.
 */
package com.garnorio.material.demo.activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.welririo.cleanmaster.R;
import com.example.unstall.Unstall;

public class ApkManagerActivity extends ActivityGroup implements View.OnClickListener {
	private TabHost tabHost;
	private View uinstall;
	private View apkmanager;
	private ImageView back;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE) ;
		setContentView(R.layout.activity_apkmanager);
		initview();
		uinstall = LayoutInflater.from(this).inflate(R.layout.tab_managerleft, null);
		final TextView un = (TextView) uinstall.findViewById(R.id.unins_bottom);
		apkmanager = LayoutInflater.from(this).inflate(R.layout.tab_managerright, null);
		final TextView apk = (TextView) apkmanager.findViewById(R.id.files_bottom);
		// These starting colours match the first tab added, which TabHost shows first, before any
		// tab change happens.
		un.setBackgroundColor(Color.parseColor("#4084EF"));
		apk.setBackgroundColor(Color.parseColor("#FFFFFF"));
		tabHost = (TabHost) findViewById(R.id.tabhost);
		// Setup needs the group's LocalActivityManager before any tab can use an Intent as its
		// content.
		tabHost.setup(getLocalActivityManager());
		tabHost.addTab(tabHost.newTabSpec("uinstall").setIndicator(uinstall).setContent(new Intent(this, Unstall.class)));
		tabHost.addTab(tabHost.newTabSpec("apkmanager").setIndicator(apkmanager).setContent(new Intent(this, MediaPlayerActivity.class)));
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			
			@Override
			public void onTabChanged(String tabId) {
				// These ids must match the tags given to newTabSpec above, or neither branch runs
				// and the colours stop following the selection.
				if ("uinstall".equals(tabId)) {
					un.setBackgroundColor(Color.parseColor("#4084EF"));
					apk.setBackgroundColor(Color.parseColor("#FFFFFF"));
				}
				if ("apkmanager".equals(tabId)) {
					un.setBackgroundColor(Color.parseColor("#FFFFFF"));
					apk.setBackgroundColor(Color.parseColor("#4084EF"));
				}
			}
		});
	}
	/**
	 * This runs after setContentView, so findViewById can find the back image in the inflated
	 * layout.
	 */
	public void initview() {
		back = (ImageView)findViewById(R.id.apk_back);
		back.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.apk_back:
			finish();
			break;

		default:
			break;
		}
	}
}
