/*
 * Same blue-to-orange background fade as AnimationViewBlueToOrange, but it lasts 4 seconds.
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
public class AnimationViewBlueToOrangeLong extends View {
	    private static final int BLUE = 0xFF3949AB;
	    private static final int ORANGE = 0xFFF0A418;

	    public AnimationViewBlueToOrangeLong(Context context) {
	        super(context);
	        // ofInt calls setBackgroundColor on this view each frame. The animation starts inside
	        // the constructor, before the view is attached anywhere.
	        ValueAnimator colorAnim = ObjectAnimator.ofInt(this, "backgroundColor", BLUE, ORANGE);
	        colorAnim.setDuration(4000);
	        colorAnim.setEvaluator(new ArgbEvaluator());
	        colorAnim.start();
	    }
	}
