package com.melvavio.avload.views;

import android.animation.Animator;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/**
 * A ring spreading out from the middle and fading, like a ripple.
 */
public class BallScaleRippleIndicator extends BaseIndicatorController {
    private float[] scale;
    private float[] alpha;

    /**
     * One ring by default.
     */
    public BallScaleRippleIndicator() {
        this(1);
    }

    /**
     * Each ring gets its own scale and alpha slot; zero rings draws nothing.
     */
    protected BallScaleRippleIndicator(int rings) {
        scale = new float[rings];
        alpha = new float[rings];
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        // The inset matches the 3-pixel stroke, so the full-size ring stays inside the view.
        float radius = Math.min(getWidth(), getHeight()) / 2f - 3;
        int oldAlpha = paint.getAlpha();
        for (int i = 0; i < scale.length; i++) {
            paint.setAlpha((int) (oldAlpha * alpha[i]));
            canvas.save();
            canvas.translate(getWidth() / 2f, getHeight() / 2f);
            canvas.scale(scale[i], scale[i]);
            canvas.drawCircle(0, 0, radius, paint);
            canvas.restore();
        }
        paint.setAlpha(oldAlpha);
    }

    @Override
    protected List<Animator> createAnimation() {
        List<Animator> animators = new ArrayList<Animator>();
        for (int i = 0; i < scale.length; i++) {
            // Ring i starts 200 * i ms late.
            animators.add(animate(scale, i, 1000, 200 * i, 0f, 1f));
            // Alpha drops to 0.7 by half way and to 0 at full size.
            animators.add(animate(alpha, i, 1000, 200 * i, 1f, 0.7f, 0f));
        }
        return animators;
    }
}
