package com.ixmelia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import com.welririo.cleanmaster.R;

/**
 * Chooses the lock password mode; the numbers button goes to the caller's listener.
 */
public class ModeChooserDialog extends Dialog {
	private View.OnClickListener listener;
	/**
	 * Both are null until onCreate, which runs on the first show().
	 */
	private RadioButton rb_pattern, rb_numbers;

	public ModeChooserDialog(Context context, int theme, View.OnClickListener listener) {
		super(context, theme);
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_modechooser);
		// No pattern lock exists (ChangeWordActivity has only the keypad), so pattern cannot be chosen
		rb_pattern = (RadioButton) findViewById(R.id.rb_pattern);
		// Disabled, so a user cannot check it. checkPattern can still check it in code.
		rb_pattern.setEnabled(false);
		rb_numbers = (RadioButton) findViewById(R.id.rb_numbers);
		// Only the numbers button reports to the caller.
		rb_numbers.setOnClickListener(listener);
	}

	// Call after show(), once the views exist
	public void checkPattern() {
		rb_pattern.setChecked(true);
	}

	/**
	 * Call after show(). setChecked does not fire the click listener, so the caller is not told.
	 */
	public void checkNumbers() {
		rb_numbers.setChecked(true);
	}
}
