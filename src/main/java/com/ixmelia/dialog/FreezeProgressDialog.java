package com.ixmelia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.welririo.cleanmaster.R;
import com.melvavio.bean.AppInfo;

/**
 * RootIceBoxActivity's freeze/thaw screen: the app's icon with a layer of ice that sets over it
 * (freeze) or melts away (thaw), and what is being done. The caller dismisses it.
 */
public class FreezeProgressDialog extends Dialog {
	private ImageView icon, ice;
	private TextView message;

	public FreezeProgressDialog(Context context, int theme, View.OnClickListener listener) {
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_freeze_progress);
		icon = (ImageView) findViewById(R.id.app_icon);
		ice = (ImageView) findViewById(R.id.freeze_overlay);
		message = (TextView) findViewById(R.id.message);
	}

	/** The methods below: call after show(). */
	public void showFreezing(AppInfo app) {
		icon.setImageDrawable(app.icon);
		message.setText("Freezing " + app.name + "...");
	}

	public void showThawing(AppInfo app) {
		icon.setImageDrawable(app.icon);
		message.setText("Thawing " + app.name + "...");
	}

	/** Stops the last animation and takes the ice off. */
	public void resetViews() {
		ice.clearAnimation();
		// Clearing the animation drops the kept alpha, and hiding the view keeps the ice off until
		// the next play.
		ice.setVisibility(View.INVISIBLE);
	}

	public void playFreezeAnimation() {
		playIce(0f, 1f);
	}

	public void playThawAnimation() {
		playIce(1f, 0f);
	}

	private void playIce(float from, float to) {
		AlphaAnimation fade = new AlphaAnimation(from, to);
		fade.setDuration(2500);
		// Keeps the final alpha after the 2500 ms fade: freeze leaves the ice fully shown, thaw
		// leaves it transparent until resetViews.
		fade.setFillAfter(true);
		// The ice may still be hidden from resetViews, so it is shown before the fade starts.
		ice.setVisibility(View.VISIBLE);
		ice.startAnimation(fade);
	}
}
