/*
 * Shows the version5_dialog layout with a cancel and a got-it LButton, both wired to the single
 * listener passed at construction, which must tell them apart by view id.
 */
package com.ixmelia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.welririo.cleanmaster.R;
import com.garnorio.material.widget.LButton;

public class Version5Dialog extends Dialog {
	private LButton bt_gotit1 ,bt_cancel1;
	private View.OnClickListener listener;
	public Version5Dialog(Context context, int customdialog, View.OnClickListener listener) {
		super(context,customdialog);
		this.listener = listener;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.version5_dialog);
		// Both lookups depend on setContentView above having inflated version5_dialog.
		bt_cancel1=(LButton)findViewById(R.id.bt_cancel1);
		bt_cancel1.setOnClickListener(listener);
		bt_gotit1=(LButton)findViewById(R.id.bt_gotit1);
		bt_gotit1.setOnClickListener(listener);
	}

	
	
}
