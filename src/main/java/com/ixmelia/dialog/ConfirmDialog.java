package com.ixmelia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welririo.cleanmaster.R;

/**
 * Yes/no question: a message and the buttons bt_no and bt_ok, both reported to the caller's
 * listener. A path can be kept on it for the caller (BigFileActivity's "open" asks which file).
 */
public class ConfirmDialog extends Dialog {
	private View.OnClickListener listener;
	private TextView message;
	/**
	 * Set only by setPath, and null until then.
	 */
	private String path;

	public ConfirmDialog(Context context, int theme, View.OnClickListener listener) {
		super(context, theme);
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_confirm);
		message = (TextView) findViewById(R.id.message);
		findViewById(R.id.bt_ok).setOnClickListener(listener);
		findViewById(R.id.bt_no).setOnClickListener(listener);
	}

	/** Call after show(), once the views exist. */
	public void setMessage(String text) {
		message.setText(text);
	}

	/** Keeps the path and shows it as the message; call after show(). */
	public void setPath(String path) {
		// A later setMessage changes the text but not the path that getPath returns.
		this.path = path;
		setMessage(path);
	}

	public String getPath() {
		return path;
	}
}
