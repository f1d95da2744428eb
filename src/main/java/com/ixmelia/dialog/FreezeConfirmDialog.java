package com.ixmelia.dialog;

import android.content.Context;
import android.view.View;

/**
 * RootIceBoxActivity's "freeze this app?" question, with its warning (a ConfirmDialog).
 */
public class FreezeConfirmDialog extends ConfirmDialog {

	/**
	 * Adds nothing; the message, buttons and path come from ConfirmDialog.
	 */
	public FreezeConfirmDialog(Context context, int theme, View.OnClickListener listener) {
		super(context, theme, listener);
	}
}
