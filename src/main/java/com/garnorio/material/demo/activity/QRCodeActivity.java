/*
 * Shows a static layout whose only wired control is the back button, which finishes the screen.
 */
package com.garnorio.material.demo.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.welririo.cleanmaster.R;
import com.garnorio.material.widget.LImageButton;

public class QRCodeActivity extends MyBaseActivity implements View.OnClickListener {
	private LImageButton ib_back;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.qrcode_back:
			finish();
			break;

		default:
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature comes after super.onCreate but before setContentView, as the
		// framework requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_qrcode);
		ib_back = (LImageButton) findViewById(R.id.qrcode_back);
		ib_back.setOnClickListener(this);
	}
}
