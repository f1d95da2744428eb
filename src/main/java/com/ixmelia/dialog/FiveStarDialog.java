package com.ixmelia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.welririo.cleanmaster.R;

/**
 * Feedback prompt after a "no" on the five-star panel; both buttons report to the caller's
 * listener (ids yes, no).
 */
public class FiveStarDialog extends Dialog {

	private View.OnClickListener listener;

	public FiveStarDialog(Context context, int theme, View.OnClickListener listener) {
		super(context, theme);
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_fivestar);
		// Both buttons go to one listener, told apart by id. The dialog is not dismissed here.
		findViewById(R.id.yes).setOnClickListener(listener);
		findViewById(R.id.no).setOnClickListener(listener);
	}
}
