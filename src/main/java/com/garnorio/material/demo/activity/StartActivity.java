package com.garnorio.material.demo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.welririo.cleanmaster.R;
import com.melvavio.utils.SharedPreferencesConfig;

/**
 * First-run screen shown over the home screen. "Start" clears the first-run flag and returns to
 * the home screen that opened it.
 */
public class StartActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_start);
		Button start_bt = (Button) findViewById(R.id.start_bt);
		start_bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only this button clears the flag; leaving by back keeps it set.
				SharedPreferencesConfig.SetIsFirstEnter(getApplicationContext(), false);
				finish();
			}
		});
	}

	/** Back leaves the app instead of showing the home screen behind the first-run page. */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// true lets the task go back although this page is not its root activity.
			moveTaskToBack(true);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
