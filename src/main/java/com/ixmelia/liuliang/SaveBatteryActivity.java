/*
 * Shows the liuliang_activity screen and handles its two buttons with one shared click listener.
 * The header button closes the screen, first opening MainActivity2 when the launching intent
 * carries chargenofi set to true. The start_now button hands a store page URL to whatever app can
 * view it.
 */
package com.ixmelia.liuliang;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.welririo.cleanmaster.R;
import com.garnorio.material.demo.activity.MainActivity2;
import com.garnorio.material.widget.LButton;
import com.garnorio.material.widget.LImageButton;

public class SaveBatteryActivity extends Activity implements OnClickListener {
	private LImageButton header_left_wave;
	private LButton start_now;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.liuliang_activity);
		initView();

	}

	/**
	 * Must run after setContentView; otherwise findViewById has no layout to search and returns
	 * null. This activity is registered as the listener for both buttons, so onClick has to tell
	 * them apart by view id.
	 */
	private void initView() {
		header_left_wave = (LImageButton) findViewById(R.id.header_left_wave);
		header_left_wave.setOnClickListener(this);
		start_now = (LButton) findViewById(R.id.start_now);
		start_now.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_left_wave:
                                // chargenofi defaults to false, so a plain launch only finishes.
                                // When it is true, MainActivity2 is started first and this screen
                                // then closes.
                                if(getIntent().getBooleanExtra("chargenofi", false)){
                                        Intent intent_100 = new Intent(
								getApplicationContext(), MainActivity2.class);
						startActivity(intent_100); 
                                        finish();
                                  }else{
                                  finish();
                                         }
			break;
		case R.id.start_now:
			String url = "https://play.google.com/store/apps/details?id=com.aioapp.battery&hl=en";
			// No target class is set, so the system picks an app that can handle ACTION_VIEW for
			// the https URI.
			Intent i = new Intent();
			i.setAction(Intent.ACTION_VIEW);
			Uri content_url = Uri.parse(url);
			i.setData(content_url);
			startActivity(i);
			break;
		}

	}
}
