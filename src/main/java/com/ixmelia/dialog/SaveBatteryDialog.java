/*
 * Shows the save-battery layout with two buttons, btn_no and btn_ok, that both report to the
 * single listener given at construction, so that listener must tell them apart by view id.
 */
package com.ixmelia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.welririo.cleanmaster.R;

public class SaveBatteryDialog extends Dialog {
	private Context context;
	private Button btn_no,btn_ok;
	private View.OnClickListener itemsOnClick;
	public SaveBatteryDialog(Context context, int customdialog,View.OnClickListener itemsOnClick) {
		super(context,customdialog);
		this.context=context;
		this.itemsOnClick=itemsOnClick;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The listener is attached here rather than in the constructor because the buttons exist
		// only after the layout is set.
		setContentView(R.layout.savebattery_dialog);
		btn_no=(Button)findViewById(R.id.btn_no);
		btn_no.setOnClickListener(itemsOnClick);
		btn_ok=(Button)findViewById(R.id.btn_ok);
		btn_ok.setOnClickListener(itemsOnClick);
	}

	
	
}
