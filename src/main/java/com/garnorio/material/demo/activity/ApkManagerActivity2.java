/*
 * Sets up a screen with a back button, a tab indicator and a ViewPager filled by
 * ApkTabPagerAdapter, then links the indicator to the pager. The back button closes the activity.
 * Resume and pause are reported to MobclickAgent.
 */
package com.garnorio.material.demo.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;

import com.welririo.cleanmaster.R;
import com.garnorio.material.widget.LImageButton;
import com.garnorio.material.widget.LTabIndicator;
import com.umeng.analytics.MobclickAgent;
import com.melvavio.adapter.base.ApkTabPagerAdapter;

public class ApkManagerActivity2 extends FragmentActivity{
	private LImageButton header_left_aoto;
	private LTabIndicator lineTabIndicator;
	private ViewPager vp_aoto;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title bar must be removed before setContentView, or the window request fails.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.appmanageraoto);
		
		header_left_aoto = (LImageButton) findViewById(R.id.header_left_aoto);
		lineTabIndicator = (LTabIndicator) findViewById(R.id.tab_indicator);
		vp_aoto = (ViewPager) findViewById(R.id.vp_aoto);
		
		header_left_aoto.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		vp_aoto.setAdapter(new ApkTabPagerAdapter(ApkManagerActivity2.this,getSupportFragmentManager()));
		// The pager already has its adapter, so the indicator can read the pages when it is
		// linked.
		lineTabIndicator.setViewPager(vp_aoto);
	}

	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	} 
	@Override
	protected void onPause() {
		super.onPause() ;
		MobclickAgent.onPause(this) ;
	} 
	
	
}
