package com.demo.floatwindowdemo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.welririo.cleanmaster.R;
import com.melvavio.utils.SharedPreferencesConfig;

/**
 * First-run guide of the floating window: how to drag the ball onto the target to clean. It is
 * shown once; floatguide_button closes it.
 */
public class FloatGuideActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_floatguide);
		// The flag is cleared as soon as the guide opens, not when it is closed. Leaving with back
		// still counts as seen, and the guide will not show again.
		SharedPreferencesConfig.SetFloatGuide(getApplicationContext(), false);
		findViewById(R.id.floatguide_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
