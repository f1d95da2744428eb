/*
 * Shows a two-page swipe screen above the keyguard while the device charges. onCreate sets
 * "isAlive" to true in the "showbar" preferences, and onDestroy sets it back to false.
 * ScreenReceiver reads this flag to avoid starting a second copy. The pager opens on the right
 * page, and swiping to the left page finishes the activity. A battery receiver also finishes it
 * once the status is neither charging nor full. The back key is ignored, and page views go to
 * analytics in onResume and onPause.
 */
package com.melvavio.chargelockscreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.WindowManager;

import com.welririo.cleanmaster.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class ChargeLockScreenActivity extends FragmentActivity{
	public static final int FLAG_HOMEKEY_DISPATCHED = 0x80000000; 
	private LockLeftFragment fragmentLeft;
	private LockRightFragment fragmentRight;
	private ViewPager mPager;
	private SharedPreferences userInfo2;
	private SharedPreferences.Editor editor;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Lets this window appear over the keyguard instead of behind it.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		setContentView(R.layout.activity_chargelockscreen_main);
	    userInfo2 = getSharedPreferences("showbar", MODE_PRIVATE);
		editor = userInfo2.edit();
		// commit writes synchronously, so the flag is stored before the receiver could check it
		// again.
		editor.putBoolean("isAlive", true);
		editor.commit();
		mPager = (ViewPager)findViewById(R.id.viewpager1);
		fragmentsList = new ArrayList<Fragment>();
		//左边的Fragment
		fragmentLeft = new LockLeftFragment();
		//右边的Fragment
		fragmentRight = new LockRightFragment();
		//将两个Fragment添加到集合中
		fragmentsList.add(fragmentLeft);
		fragmentsList.add(fragmentRight);
		mPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentsList));
		//设置viewpage的起始界面，图层下标从0开始，1代表第二个图层
		mPager.setCurrentItem(1);
		mPager.setOnPageChangeListener(new MyOnPageChangeListener());
		
		myReceiver = new myBroadcastReceiver();
		
        IntentFilter filter2 = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // ACTION_BATTERY_CHANGED is sticky, so registering delivers the current state at once. If
        // the device is already off the charger, the activity finishes straight away.
        registerReceiver(myReceiver, filter2);
        MobclickAgent.onEvent(getApplicationContext(), "charge_locksrceen_show");
		

	}
	 /**
	  * A listener that returns true consumes every touch, so the pager cannot be swiped. Returning
	  * false lets the pager handle touches as usual.
	  */
	 public  void setViewPagerListener(boolean boo){
		 final boolean state=boo;
		 mPager.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					
					return state;
				}
			});
	 }
	
	 private String mPageName = "LockScreenActivity1";
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
        // Unregisters the receiver registered in onCreate and clears "isAlive", so ScreenReceiver
        // may launch the screen again later.
        unregisterReceiver(myReceiver);
		editor.putBoolean("isAlive", false);
		editor.commit();
		
	}
	private ArrayList<Fragment> fragmentsList;
	
	@Override
	public void onAttachedToWindow() {
	    super.onAttachedToWindow();

	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true marks this key as consumed instead of passing it to the default handling.
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			
			return true;
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * The empty body skips super, so pressing back does not close the lock screen.
	 */
	@Override
	public void onBackPressed() {
	}

	
	// Closes the lock screen once the device stops charging
	class myBroadcastReceiver extends BroadcastReceiver {


		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();

			if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
				int status = intent.getIntExtra("status",
						BatteryManager.BATTERY_STATUS_UNKNOWN);
				
				// Discharging, not charging and unknown (the default when the extra is missing)
				// all close the screen.
				if (status != BatteryManager.BATTERY_STATUS_CHARGING
						&& status != BatteryManager.BATTERY_STATUS_FULL) {
					finish();
				}
				

			}
		}
	}
	
	class MyOnPageChangeListener implements OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}
		@Override
		public void onPageSelected(int arg0) {
			// Index 0 is the left fragment, and landing on it ends the activity. Index 1 is the
			// starting page and needs no action.
			switch (arg0) {
			case 0:
				finish();
				break;
			case 1:
				break;
			}
		}
	}

	
	myBroadcastReceiver myReceiver;
	
	
	public void onResume() {
		super.onResume();
		// The onResume/onPageStart calls here pair with onPause/onPageEnd below to time this page
		// in analytics.
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart(mPageName);

	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);    
		MobclickAgent.onPageEnd(mPageName);
	}


}
