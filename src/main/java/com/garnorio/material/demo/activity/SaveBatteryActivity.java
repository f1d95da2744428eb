/*
 * Shows a promotion screen for a battery-saver app with a back button and a download button. Back
 * starts MainActivity when the screen was opened with extra "chargenofi" true, otherwise it just
 * finishes. Download opens the app's store listing when ChannelUtils reports the store as
 * available, and a direct package download otherwise.
 */
package com.garnorio.material.demo.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welririo.cleanmaster.R;
import com.garnorio.material.widget.LImageButton;
import com.melvavio.utils.ChannelUtils;
import com.melvavio.utils.FontUtils;

public class SaveBatteryActivity extends MyBaseActivity implements View.OnClickListener {
	private TextView needm, needlight, title;
	private LinearLayout downloadButton;
    private LImageButton backButton;

	private void initViews() {
		needlight = (TextView) findViewById(R.id.tv_needlight);
		needlight.setTypeface(FontUtils.getLightTypeface(getApplicationContext()));
		needm = (TextView) findViewById(R.id.tv_needm);
		needm.setTypeface(FontUtils.getTitleTypeface(getApplicationContext()));
        backButton = (LImageButton) findViewById(R.id.header_left_wave);
        backButton.setOnClickListener(this);
        downloadButton = (LinearLayout) findViewById(R.id.start_now);
        downloadButton.setOnClickListener(this);
        title = (TextView) findViewById(R.id.battery_titlename);
        title.setTypeface(FontUtils.getTitleTypeface(getApplicationContext()));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_left_wave:
			// With "chargenofi" true, MainActivity is started before finishing, so closing this
			// screen lands on the main screen.
			if (getIntent().getBooleanExtra("chargenofi", false)) {
				startActivity(new Intent(getApplicationContext(),
						MainActivity.class));
				finish();
			} else
				finish();
			break;
		case R.id.start_now:
			// Both branches send an ACTION_VIEW intent and let the system choose the app that
			// opens the link.
			if (ChannelUtils
					.isGooglePlayAvailable(getApplicationContext())) {
				Intent intent = new Intent();        
		        intent.setAction("android.intent.action.VIEW");    
		        Uri content_url = Uri.parse("https://play.google.com/store/apps/details?id=com.axapp.batterysaver");   
		        intent.setData(content_url); 
		        startActivity(intent);
			} else {
				 Uri uri = Uri.parse("https://apktop.downloadatoz.com/upload_swf/com.axapp.batterysaver.apk");  
				 startActivity( new Intent(Intent.ACTION_VIEW, uri));
			}
			break;

		default:
			break;
		}
	};
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout supplies every id looked up in initViews, so setContentView must come first.
		setContentView(R.layout.liuliang_activity);
		initViews();
	}

}
