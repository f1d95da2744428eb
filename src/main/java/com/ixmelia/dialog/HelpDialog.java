package com.ixmelia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.welririo.cleanmaster.R;

/**
 * Asks for help with feedback or translation; the three buttons (nono, okok, ok_e) report to the
 * caller's listener.
 */
public class HelpDialog extends Dialog {

	private View.OnClickListener listener;

	public HelpDialog(Context context, int theme, View.OnClickListener listener) {
		super(context, theme);
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_help);
		// All three buttons share one listener, so the caller tells them apart by view id.
		// Listeners are set only when the dialog is first shown.
		findViewById(R.id.nono).setOnClickListener(listener);
		findViewById(R.id.okok).setOnClickListener(listener);
		findViewById(R.id.ok_e).setOnClickListener(listener);
	}
}
