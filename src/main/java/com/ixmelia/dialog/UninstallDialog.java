package com.ixmelia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welririo.cleanmaster.R;
import com.melvavio.bean.AppInfo;

/**
 * Full-screen progress of an ice-box freeze (the app is backed up and uninstalled): the app's icon
 * and name and a spinner, then a success or failure state with the button bt_ok, which goes to the
 * caller's listener. Each show() starts in the running state.
 */
public class UninstallDialog extends Dialog {
	private View.OnClickListener listener;
	private ImageView icon;
	private TextView name, message;
	private ProgressBar progress;
	private Button ok;

	public UninstallDialog(Context context, int theme, View.OnClickListener listener) {
		super(context, theme);
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The views are looked up once, on the first show(). Until then every method below that
		// touches them needs show() first.
		setContentView(R.layout.dialog_uninstall);
		icon = (ImageView) findViewById(R.id.app_icon);
		name = (TextView) findViewById(R.id.app_name);
		message = (TextView) findViewById(R.id.message);
		progress = (ProgressBar) findViewById(R.id.progressBar);
		ok = (Button) findViewById(R.id.bt_ok);
		ok.setOnClickListener(listener);
	}

	/**
	 * onStart runs on every show(), so a reused dialog drops the last result and goes back to
	 * running.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		// onCreate has already run by now, so the views start() touches exist.
		start();
	}

	/** Back to the running state: spinner on, no result, no button. */
	public void start() {
		progress.setVisibility(View.VISIBLE);
		ok.setVisibility(View.GONE);
		message.setText("Please wait...");
	}

	/** Call after show(). */
	public void setApp(AppInfo app) {
		icon.setImageDrawable(app.icon);
		name.setText(app.name);
	}

	/**
	 * Hides only the spinner. The message and the button keep their state.
	 */
	public void stopProgress() {
		progress.setVisibility(View.GONE);
	}

	public void showSuccess() {
		stopProgress();
		message.setText("Done!");
		ok.setVisibility(View.VISIBLE);
	}

	/** The caller then tells why with setMessage. */
	public void showFailure() {
		stopProgress();
		message.setText("Failed");
		ok.setVisibility(View.VISIBLE);
	}

	/**
	 * Replaces the "Done!" or "Failed" text. A later start() sets it back to "Please wait...".
	 */
	public void setMessage(String text) {
		message.setText(text);
	}
}
