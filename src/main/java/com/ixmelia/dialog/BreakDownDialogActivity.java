/*
 * Shows a crash-report dialog that builds a plain-text log and lets the user email it or dismiss
 * it. onCreate inflates the layout, records an analytics event, wires both buttons, then fills
 * logInfo, which the send button later puts into an email chooser intent. Each button also records
 * an event and closes the activity with no exit animation.
 */
package com.ixmelia.dialog;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.welririo.cleanmaster.R;
import com.garnorio.material.demo.activity.MyBaseActivity;
import com.garnorio.material.widget.LButton;
import com.umeng.analytics.MobclickAgent;

public class BreakDownDialogActivity extends MyBaseActivity implements View.OnClickListener {

	private LButton cancelButton;
	private LButton sendButton;
	/**
	 * Stays null until collectLogInfo runs at the end of onCreate.
	 */
	private String logInfo = null;

	private void collectLogInfo() {

		String info = null;
		String phoneModel = null;
		String sdkVersion = null;
		String systemVersion = null;
		String cleanerVersion = null;

		try {

			// Collect phone model, Android version and app version information
			phoneModel = "PHONE_MODEL:" + Build.MODEL;
			sdkVersion = "SDK_VERSION:" + Build.VERSION.SDK_INT;
			systemVersion = "SYSTEM_VERSION:" + Build.VERSION.RELEASE;
			cleanerVersion = "CLEANER_VERSION:1.5.4";
			// A missing extra leaves info null, and append writes it as the text null.
			info = getIntent().getStringExtra("breakdowninfo");
		} catch (Exception e) {
		}

		StringBuffer sb = new StringBuffer();

		// One labelled line per device field, followed by the crash detail.
		sb.append(phoneModel + "\n").append(sdkVersion + "\n").append(systemVersion + "\n").append(cleanerVersion + "\n").append(info);
		logInfo = sb.toString();
	}

	private void initViews() {
		cancelButton = (LButton) findViewById(R.id.bt_no);
		sendButton = (LButton) findViewById(R.id.bt_ok);
		cancelButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_no:
			MobclickAgent.onEvent(this.getApplicationContext(), "breakdown_cancel");
			finish();
			// Zero resource IDs turn off the exit animation.
			overridePendingTransition(0, 0);
			break;

		case R.id.bt_ok:
			MobclickAgent.onEvent(this.getApplicationContext(), "breakdown_send");
			String[] mailto = { "feedback@mail.example" };
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			// The rfc822 type steers the chooser toward email apps.
			sendIntent.setType("message/rfc822");
			sendIntent.putExtra(Intent.EXTRA_EMAIL, mailto);
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, "AIO Cleaner Log Information");
			sendIntent.putExtra(Intent.EXTRA_TEXT, logInfo);
			startActivity(Intent.createChooser(sendIntent, "E-mail"));

			finish();
			overridePendingTransition(0, 0);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_breakdown_activity);
		MobclickAgent.onEvent(this.getApplicationContext(), "breakdown_show");
		initViews();
		// Clicks arrive only after onCreate returns, so logInfo is set before any send.
		collectLogInfo();
	}
}
