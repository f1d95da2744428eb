/*
 * Shows the dialog_startfloat layout with a close image and a check button, both reporting to one
 * listener from the constructor. Because the same listener handles both, it has to branch on the
 * clicked view's id.
 */
package com.ixmelia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.welririo.cleanmaster.R;

public class StartFloatDialog extends Dialog {

	private Button dialogstartfloat_check;
	private ImageView startdialog_close;
	private View.OnClickListener listener;
	public StartFloatDialog(Context context, int customdialog, View.OnClickListener listener) {
		super(context,customdialog);
		this.listener=listener;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_startfloat);
		startdialog_close=(ImageView)findViewById(R.id.startdialog_close);
		// The close control is an ImageView, so the listener sees an image click rather than a
		// button click.
		startdialog_close.setOnClickListener(listener);
		dialogstartfloat_check=(Button)findViewById(R.id.dialogstartfloat_check);
		dialogstartfloat_check.setOnClickListener(listener);
	}

	
	
}
