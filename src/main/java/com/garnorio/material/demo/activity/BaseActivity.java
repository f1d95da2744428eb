/*
 * Base for fragment activities. In onCreate it asks for portrait orientation and removes the title
 * bar before super.onCreate, then stores the activity as mContext. It also has a helper that
 * starts an activity for a result.
 */
package com.garnorio.material.demo.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

public class BaseActivity extends FragmentActivity {

	protected Context mContext;

	/**
	 * Set to true by the first request that reaches super, and never reset after that.
	 */
	private boolean mCalled = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// If the activity is already portrait, no request is made here, so the flag stays false
		// and a subclass's later orientation request still takes effect.
		if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		mContext = BaseActivity.this;
	}
	@Override
	public void setRequestedOrientation(int requestedOrientation) {
		// only the first orientation request is applied
		if (!mCalled) {
			super.setRequestedOrientation(requestedOrientation);
			mCalled = true;
		}
	}

	/**
	 * Starts cls with the given extras (may be null) for a result with requestCode.
	 */
	public void openActivityforResult(Class<?> cls, Bundle bundle, int requestCode) {
		Intent intent = new Intent(this, cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivityForResult(intent, requestCode);
	}
}
