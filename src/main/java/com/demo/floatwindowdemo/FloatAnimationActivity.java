package com.demo.floatwindowdemo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.welririo.cleanmaster.R;
import com.garnorio.material.demo.activity.CPUCoolerActivity;
import com.garnorio.material.demo.activity.JunkActivity;
import com.garnorio.material.demo.activity.SettingsActivity;

/**
 * Shortcut panel that slides in from the screen edge the floating ball is docked on (int extra
 * "float_right": 1 right, 0 left): junk files, turbo boost, CPU cooling and settings. A tap beside
 * the panel closes it.
 */
public class FloatAnimationActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_floatanimation);
		// A missing extra means right (default 1); any value other than 1 means left.
		boolean right = getIntent().getIntExtra("float_right", 1) == 1;
		LinearLayout layout_anim = (LinearLayout) findViewById(R.id.layout_anim);
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) layout_anim.getLayoutParams();
		// The cast requires layout_anim's parent to be a FrameLayout.
		lp.gravity = (right ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL;
		layout_anim.setLayoutParams(lp);
		// The panel starts one panel-width beyond the docked edge (+1 for right, -1 for left) and
		// slides into place over 300 ms.
		Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, right ? 1f : -1f,
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
		slide.setDuration(300);
		layout_anim.startAnimation(slide);
		// The root fills the window behind the panel, so a tap beside the panel reaches here.
		findViewById(R.id.layout_floatanimation).setOnClickListener(this);
		findViewById(R.id.junkfiles).setOnClickListener(this);
		findViewById(R.id.turboboost).setOnClickListener(this);
		findViewById(R.id.cpucooling).setOnClickListener(this);
		findViewById(R.id.settings).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.junkfiles:
			startActivity(new Intent(this, JunkActivity.class));
			break;
		case R.id.turboboost:
			startActivity(new Intent(this, DialogDeepCleanActivity.class));
			break;
		case R.id.cpucooling:
			startActivity(new Intent(this, CPUCoolerActivity.class));
			break;
		case R.id.settings:
			startActivity(new Intent(this, SettingsActivity.class));
			break;
		default:
			break;
		}
		// Every click finishes the panel, including the tap beside it, which falls through to
		// default.
		finish();
	}
}
