/*
 * Shows the shortcut_dialog layout with a cancel and an OK LButton, both wired to the one click
 * listener passed at construction, which distinguishes them by view id.
 */
package com.ixmelia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.welririo.cleanmaster.R;
import com.garnorio.material.widget.LButton;

public class ShortCutDialog extends Dialog {
	private LButton btn_no,btn_ok;
	private View.OnClickListener itemsOnClick;
	public ShortCutDialog(Context context, int customdialog,View.OnClickListener itemsOnClick) {
		super(context,customdialog);
		this.itemsOnClick=itemsOnClick;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shortcut_dialog);
		// The field btn_no holds the view whose id is button_cancle.
		btn_no=(LButton)findViewById(R.id.button_cancle);
		btn_no.setOnClickListener(itemsOnClick);
		btn_ok=(LButton)findViewById(R.id.button_ok);
		btn_ok.setOnClickListener(itemsOnClick);
	}

	
	
}
