/*
 * Shows three buttons, no-thanks, later and set, all reporting to one listener from the
 * constructor. The set button is an LButton while the other two are plain Buttons.
 */
package com.ixmelia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.welririo.cleanmaster.R;
import com.garnorio.material.widget.LButton;

public class SetSecurityDialog extends Dialog {

	private Button bt_later ,bt_nothanks;
	private LButton bt_set;
	private View.OnClickListener listener;
	public SetSecurityDialog(Context context, int customdialog, View.OnClickListener listener) {
		super(context,customdialog);
		this.listener = listener;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.item_pop_setsecuritydialog);
		bt_nothanks=(Button)findViewById(R.id.bt_nothanks);
		bt_nothanks.setOnClickListener(listener);
		bt_later=(Button)findViewById(R.id.bt_later);
		bt_later.setOnClickListener(listener);
		// The view with id bt_set in item_pop_setsecuritydialog must be an LButton for this cast
		// to succeed.
		bt_set=(LButton)findViewById(R.id.bt_set);
		bt_set.setOnClickListener(listener);
	}

	
	
}
