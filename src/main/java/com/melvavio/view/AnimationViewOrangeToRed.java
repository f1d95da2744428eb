/*
 * Right after construction, animates the view's background between two fixed colours for 1100 ms,
 * using ArgbEvaluator so each colour channel blends separately.
 */
package com.melvavio.view;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;

public class AnimationViewOrangeToRed extends View {
    public AnimationViewOrangeToRed(Context context) {
        super(context);
        //初始化时就开始动画效果。
        ValueAnimator anim1 = ObjectAnimator.ofInt(this,"backgroundColor", new int[] { -37312, -1288860 });
        anim1.setDuration(1100);
        anim1.setEvaluator(new ArgbEvaluator());
        anim1.start();
    }
}
