/*
 * Shows a close image and a checkbox. Clicks on the image go to the click listener, and checkbox
 * changes go to the checked-change listener. The checkbox starts checked when
 * SharedPreferencesConfig.GetXuanFu returns 0 and unchecked for any other value.
 */
package com.ixmelia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.welririo.cleanmaster.R;
import com.melvavio.utils.SharedPreferencesConfig;

public class XuanFuDialog extends Dialog {
	private Context context;
	private CheckBox box;
	private ImageView close;
	private View.OnClickListener itemsOnClick;
	private CompoundButton.OnCheckedChangeListener cblistener;

	public XuanFuDialog(Context context, int customdialog, View.OnClickListener itemsOnClick, CompoundButton.OnCheckedChangeListener cblistener) {
		super(context, customdialog);
		this.itemsOnClick = itemsOnClick;
		this.cblistener = cblistener;
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xuanfu_dialog);
		close = (ImageView) findViewById(R.id.imag);
		close.setOnClickListener(itemsOnClick);
		box = (CheckBox) findViewById(R.id.xuanfu_on);
		// The listener is attached before setChecked below, so if the stored value changes the
		// checkbox from its layout default, cblistener fires once during onCreate.
		box.setOnCheckedChangeListener(cblistener);
		int xuanfu = SharedPreferencesConfig.GetXuanFu(context);
		// Zero means checked, e.g. a stored 0 gives setChecked(true) and a stored 1 gives
		// setChecked(false).
		if (xuanfu==0){
			box.setChecked(true);
		}else {
			box.setChecked(false);
		}
	}



}
