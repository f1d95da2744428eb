package com.demo.floatwindowdemo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.welririo.cleanmaster.R;

/**
 * Drop target shown at the screen centre while the floating ball is dragged; releasing the ball
 * over it starts the clean.
 */
public class RocketLauncher extends LinearLayout {

	/** Size of the target in pixels. */
	public static int width;
	public static int height;

	public RocketLauncher(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.launcher, this);
		View launcher_img = findViewById(R.id.launcher_img);
		// These are the declared layout sizes, not measured ones, so the launcher layout must give
		// fixed sizes. WRAP_CONTENT or MATCH_PARENT would store a negative constant. They are
		// static: the latest instance sets them.
		width = launcher_img.getLayoutParams().width;
		height = launcher_img.getLayoutParams().height;
	}
}
