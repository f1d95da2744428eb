package com.ixmelia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.welririo.cleanmaster.R;
import com.garnorio.material.widget.LButton;

/**
 * Asks the user to follow the app's Facebook page; facebook_ok and facebook_no report to the
 * caller's listener.
 */
public class FacebookDialog extends Dialog {
	private LButton btn_ok, btn_no;
	private View.OnClickListener itemsOnClick;

	public FacebookDialog(Context context, int theme, View.OnClickListener itemsOnClick) {
		super(context, theme);
		this.itemsOnClick = itemsOnClick;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_facebook);
		// These are LButtons, so a widget_delayclick in the layout makes the listener run 200 ms
		// after the tap.
		btn_ok = (LButton) findViewById(R.id.facebook_ok);
		btn_ok.setOnClickListener(itemsOnClick);
		btn_no = (LButton) findViewById(R.id.facebook_no);
		btn_no.setOnClickListener(itemsOnClick);
	}
}
