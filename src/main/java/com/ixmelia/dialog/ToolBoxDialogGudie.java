/*
 * Shows the dialog_toolboxgudie layout and makes its RelativeLayout toolboxguide_dialog clickable,
 * so a tap anywhere on that layout goes to the listener from the constructor.
 */
package com.ixmelia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.welririo.cleanmaster.R;

public class ToolBoxDialogGudie extends Dialog {

	private RelativeLayout toolboxguide_dialog;
	private View.OnClickListener listener;
	public ToolBoxDialogGudie(Context context, int customdialog, View.OnClickListener listener) {
		super(context,customdialog);
		this.listener=listener;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_toolboxgudie);
		toolboxguide_dialog=(RelativeLayout)findViewById(R.id.toolboxguide_dialog);
		toolboxguide_dialog.setOnClickListener(listener);
	}


}
