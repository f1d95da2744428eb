package com.ixmelia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welririo.cleanmaster.R;

/**
 * Install prompt for a backed-up APK: a message and OK / Cancel buttons (bt_ok, bt_no) that go to
 * the caller's listener.
 */
public class CustomDialog extends Dialog {
	private View.OnClickListener listener;
	private TextView message;

	public CustomDialog(Context context, int theme, View.OnClickListener listener) {
		super(context, theme);
		// Both buttons go to this listener, which tells them apart by id and has to close the
		// dialog itself.
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custom_dialog);
		message = (TextView) findViewById(R.id.message);
		findViewById(R.id.bt_ok).setOnClickListener(listener);
		findViewById(R.id.bt_no).setOnClickListener(listener);
	}

	/** Call after show(), once the views exist. */
	public void setMessage(String text) {
		message.setText(text);
	}
}
