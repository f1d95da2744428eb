package com.ixmelia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.welririo.cleanmaster.R;
import com.garnorio.material.widget.LButton;

/**
 * Share choice: lb_qrcode (QR code screen) or lb_app (text share); both report to the caller's
 * listener.
 */
public class ShareDialog extends Dialog {
	/**
	 * Null until onCreate, which runs on the first show().
	 */
	private LButton lb_qrcode, lb_app;
	private View.OnClickListener itemsOnClick;

	public ShareDialog(Context context, int theme, View.OnClickListener itemsOnClick) {
		super(context, theme);
		this.itemsOnClick = itemsOnClick;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_share);
		lb_qrcode = (LButton) findViewById(R.id.lb_qrcode);
		// Both buttons share itemsOnClick, so the caller tells them apart by view id.
		lb_qrcode.setOnClickListener(itemsOnClick);
		lb_app = (LButton) findViewById(R.id.lb_app);
		lb_app.setOnClickListener(itemsOnClick);
	}
}
