package com.ixmelia.dialog;

import android.content.Context;
import android.view.View;

/**
 * RootIceBoxActivity's "thaw this app?" question (a ConfirmDialog).
 */
public class ThawConfirmDialog extends ConfirmDialog {

	/**
	 * Passes the listener to ConfirmDialog unchanged and adds nothing.
	 */
	public ThawConfirmDialog(Context context, int theme, View.OnClickListener listener) {
		super(context, theme, listener);
	}
}
