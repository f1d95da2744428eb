package com.ixmelia.dialog;

import android.content.Context;
import android.view.View;

/**
 * AppFrozenActivity's full-screen progress of a thaw (the app is installed back): the same screen
 * as UninstallDialog.
 */
public class ProgressDialog extends UninstallDialog {

	/**
	 * Has no behaviour of its own: same layout, same states, and bt_ok goes to the listener.
	 */
	public ProgressDialog(Context context, int theme, View.OnClickListener listener) {
		super(context, theme, listener);
	}
}
