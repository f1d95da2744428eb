package com.ixmelia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.welririo.cleanmaster.R;

/**
 * Full-screen guide shown over the store page: a hand swipes up to show where the beta sign-up
 * is. A tap anywhere closes it, and it closes itself when the guide ends.
 */
public class FullscreenDialog extends Dialog {
	private ImageView guideHand;

	public FullscreenDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_fullscreen_guide);
		// Dialog windows wrap their content by default; the window is set to MATCH_PARENT both
		// ways, after setContentView, so the guide covers the whole screen.
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		guideHand = (ImageView) findViewById(R.id.guide_hand);
		// A tap anywhere on the root closes the guide, even while the hand is still moving.
		findViewById(R.id.guide_root).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	/**
	 * Call after show(): the hand moves from the lower part of the screen up by 40% of it, three
	 * times, then the guide closes.
	 */
	public void startGuide() {
		// Y goes from 0 to -0.4 of the parent's height. With a parent 1000 px tall, the hand rises
		// 400 px.
		TranslateAnimation swipe = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_PARENT, 0,
				Animation.RELATIVE_TO_PARENT, -0.4f);
		swipe.setDuration(1200);
		// A repeat count of 2 gives three runs in all, so 3 × 1200 ms = 3.6 s before
		// onAnimationEnd.
		swipe.setRepeatCount(2);
		swipe.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// A tap may have closed the dialog before the animation ends.
				if (isShowing()) {
					dismiss();
				}
			}
		});
		guideHand.startAnimation(swipe);
	}
}
