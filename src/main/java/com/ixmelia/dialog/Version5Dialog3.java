/*
 * Shows the version5_dialog3 layout and sends clicks on its single button, dialog3_rl, to the
 * listener given at construction.
 */
package com.ixmelia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.welririo.cleanmaster.R;

public class Version5Dialog3 extends Dialog{

	private View.OnClickListener listener;
	private Button dialog3_rl;
	public Version5Dialog3(Context context, int customdialog, View.OnClickListener listener) {
		super(context,customdialog);
		this.listener = listener;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.version5_dialog3);
		dialog3_rl=(Button)findViewById(R.id.dialog3_rl);
		// This button is the only control the dialog wires.
		dialog3_rl.setOnClickListener(listener);
	}


}
