package com.garnorio.material.demo.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;

import com.welririo.cleanmaster.R;
import com.melvavio.utils.SharedPreferencesConfig;

/**
 * Rate-us prompt after a clean. Shows the MB just cleaned (Double extra "total"); "Rate" opens the
 * store page and stops the prompt for good (PingFenBJ 1), "Later" just closes it.
 */
public class PingFenActivity extends Activity implements OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main_pingfen);
		// A missing extra reads as 0, and then the layout's own message stays.
		double total = getIntent().getDoubleExtra("total", 0);
		TextView rate_message = (TextView) findViewById(R.id.rate_message);
		if (total > 0) {
			// total is printed as Java double text: 12.5 gives "12.5MB", 12 gives "12.0MB".
			rate_message.setText(Html.fromHtml("<font color='#3F51B5'>" + total
					+ "MB</font> cleaned. If you like it, please rate us 5 stars!"));
		}
		findViewById(R.id.btn_ok).setOnClickListener(this);
		findViewById(R.id.later_name).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_ok) {
			// Set before the store opens, so the prompt stops even if the user does not rate.
			SharedPreferencesConfig.SetPingFenBJ(getApplicationContext(), 1);
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id=com.welririo.cleanmaster")));
		}
		// Both buttons close the prompt.
		finish();
	}
}
