/*
 * Shows an editable text field prefilled from setTime plus enter and cancel buttons, both
 * reporting to the constructor's listener. The caller reads the edited value back with getInput.
 * setTime must be called before the first show, because the field is filled only once in onCreate.
 */
package com.ixmelia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.welririo.cleanmaster.R;

public class UpdateDialogVerison4 extends Dialog {
	private Button btnEnter, iv_back;
	private String times;
	private EditText et_dingshi;
	private View.OnClickListener itemsOnClick;
	private Context ctx;

	public interface OnCustomDialogListener {
		public void back(String name);
	}

	public UpdateDialogVerison4(Context context, int customdialog,
			View.OnClickListener itemsOnClick) {
		super(context, customdialog);
		ctx = context;
		this.itemsOnClick = itemsOnClick;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_version2);
		et_dingshi=(EditText)findViewById(R.id.et_dingshi);
		// Copies whatever setTime stored last; if it was never called, the field is set to null
		// text.
		et_dingshi.setText(times);
		btnEnter = (Button) findViewById(R.id.btnEnterversion2);
		iv_back = (Button) findViewById(R.id.btnCancelversion2);
		iv_back.setOnClickListener(itemsOnClick);
		btnEnter.setOnClickListener(itemsOnClick);

	}

	/**
	 * Only updates the stored string, so a call after onCreate does not change the visible field.
	 */
	public void setTime(String Times) {
		times = Times;
	}

	/** The interval the user typed in et_dingshi. */
	public String getInput() {
		// The field is assigned in onCreate, so calling this before the dialog is first shown
		// throws a NullPointerException.
		return et_dingshi.getText().toString();
	}

}
