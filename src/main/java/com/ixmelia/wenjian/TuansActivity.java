package com.ixmelia.wenjian;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.welririo.cleanmaster.R;

/**
 * "Help us translate" page of the settings (rl_tran): btn_contact writes to the team by e-mail,
 * btn_back closes the page.
 */
public class TuansActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView. Requesting a window feature after the content is set
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tuans);
		findViewById(R.id.btn_contact).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_SEND);
				// The message/rfc822 type limits the choices to apps that handle e-mail.
				intent.setType("message/rfc822");
				intent.putExtra(Intent.EXTRA_EMAIL, new String[] { "feedback@cleaner.example" });
				intent.putExtra(Intent.EXTRA_SUBJECT, "Translation");
				// The chooser opens every time, even when one e-mail app is the default.
				startActivity(Intent.createChooser(intent, "E-mail"));
			}
		});
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
