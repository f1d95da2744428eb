package com.velvatra;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welririo.cleanmaster.R;

/**
 * Open, details or delete for one file; the three choices go to the caller's listener.
 */
public class FileOptionsDialog extends Dialog {
	/**
	 * Shared by the three rows; the caller tells them apart by view id: lf_open, lf_detail or
	 * lf_delete.
	 */
	private View.OnClickListener listener;
	private TextView fileName;

	public FileOptionsDialog(Context context, int theme, View.OnClickListener listener) {
		super(context, theme);
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_file_options);
		// The views exist only from here on, and this runs at the first show().
		fileName = (TextView) findViewById(R.id.file_name);
		findViewById(R.id.lf_open).setOnClickListener(listener);
		findViewById(R.id.lf_detail).setOnClickListener(listener);
		findViewById(R.id.lf_delete).setOnClickListener(listener);
	}

	/** Call after show(), once the views exist. */
	public void setFileName(String name) {
		fileName.setText(name);
	}
}
