/*
 * RelativeLayout that prepares resources for bubble views: every constructor calls initViews,
 * which loads three bubble drawables, builds layout params that place a drawable-sized child at
 * the bottom center, and fills a pool of four interpolators next to a Random. onMeasure then
 * caches this layout's measured size, so the size fields are only meaningful after the first
 * measure pass.
 */
package com.melvavio.animation.bubble;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.welririo.cleanmaster.R;

import java.util.Random;

public class PeriscopeLayout extends RelativeLayout {

    /**
     * Three entries, each from its own getDrawable call on the same bubble resource.
     */
    private Drawable[] drawables;
    private int drawableHeight;
    private int drawableWidth;
    private RelativeLayout.LayoutParams layoutParams;
    private int measuredHeight;
    private int measuredWidth;

    private Interpolator linearInterpolator = new LinearInterpolator();
    private Interpolator accelerateInterpolator = new AccelerateInterpolator();
    private Interpolator decelerateInterpolator = new DecelerateInterpolator();
    private Interpolator accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();
    private Interpolator[] interpolators;
    private Random random = new Random();

    public PeriscopeLayout(Context context) {
        super(context);
        initViews();
    }

    public PeriscopeLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews();
    }

    public PeriscopeLayout(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        initViews();
    }


    private void initViews() {
        drawables = new Drawable[3];
        Drawable drawable1 = getResources().getDrawable(R.drawable.bubble);
        Drawable drawable2 = getResources().getDrawable(R.drawable.bubble);
        Drawable drawable3 = getResources().getDrawable(R.drawable.bubble);
        drawables[0] = drawable1;
        drawables[1] = drawable2;
        drawables[2] = drawable3;

        // Only the first drawable's intrinsic size is read; since all three come from the same
        // resource, it sizes the layout params for every bubble.
        drawableHeight = drawable1.getIntrinsicHeight();
        drawableWidth = drawable1.getIntrinsicWidth();

        // A single LayoutParams instance with CENTER_HORIZONTAL and ALIGN_PARENT_BOTTOM, so a
        // child using it sits at the bottom center of this layout.
        layoutParams = new LayoutParams(drawableWidth, drawableHeight);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        layoutParams.addRule((RelativeLayout.ALIGN_PARENT_BOTTOM), RelativeLayout.TRUE);

        // Indexes 0 to 3 hold linear, accelerate, decelerate and accelerate-decelerate, so a value
        // from random.nextInt(4) selects one of them.
        interpolators = new Interpolator[4];
        interpolators[0] = linearInterpolator;
        interpolators[1] = accelerateInterpolator;
        interpolators[2] = decelerateInterpolator;
        interpolators[3] = accelerateDecelerateInterpolator;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Read after super.onMeasure so the fields hold the size from the latest measure pass;
        // before the first pass they stay 0.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
    }
}
