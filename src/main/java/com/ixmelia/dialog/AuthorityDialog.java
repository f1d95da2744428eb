package com.ixmelia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welririo.cleanmaster.R;

/**
 * Asks for a permission (usage access): title, text and a picture, "Got it" and "Cancel" buttons
 * wired to the caller's listener.
 */
public class AuthorityDialog extends Dialog {
	private View.OnClickListener listener;
	private TextView tv_title, tv_des;
	private ImageView iv_image;

	public AuthorityDialog(Context context, int theme, View.OnClickListener listener) {
		super(context, theme);
		// Both buttons report to this one listener, which tells them apart by id. Nothing here
		// dismisses the dialog.
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_authority);
		tv_title = (TextView) findViewById(R.id.tipsTitle);
		tv_des = (TextView) findViewById(R.id.tips_des);
		iv_image = (ImageView) findViewById(R.id.image);
		Button bt_gotit = (Button) findViewById(R.id.bt_gotit1);
		bt_gotit.setOnClickListener(listener);
		Button bt_cancel = (Button) findViewById(R.id.bt_cancel1);
		bt_cancel.setOnClickListener(listener);
	}

	// Call after show(), once the views exist
	public void setContent(String title, String text, Drawable image) {
		// The views are null until onCreate, so a call before show() throws NullPointerException.
		tv_title.setText(title);
		tv_des.setText(text);
		iv_image.setImageDrawable(image);
	}
}
