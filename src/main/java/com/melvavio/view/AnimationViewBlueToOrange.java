/*
 * A plain View whose background fades from blue to orange over 1.6 seconds, starting as soon as
 * the view is constructed.
 */
package com.melvavio.view;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;

/**
 * 此类描述的是：进度条动画从蓝色到橙色
 */
public class AnimationViewBlueToOrange extends View {
	    //蓝色
		private static final int BLUE = 0xFF3949AB;
	    //橘色
		private static final int ORANGE = 0xFFF0A418;

	    public AnimationViewBlueToOrange(Context context) {
	        super(context);
	        // ArgbEvaluator blends each colour channel separately. Without it, ofInt would step
	        // through the packed integer and pass through unrelated colours.
	        ValueAnimator colorAnim = ObjectAnimator.ofInt(this, "backgroundColor", BLUE, ORANGE);
	        colorAnim.setDuration(1600);
	        colorAnim.setEvaluator(new ArgbEvaluator());
	        colorAnim.start();
	    }
	}
