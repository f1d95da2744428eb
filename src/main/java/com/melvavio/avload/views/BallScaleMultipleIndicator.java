package com.melvavio.avload.views;

import android.animation.Animator;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/**
 * Three discs, one after another, growing from nothing while they fade away.
 */
public class BallScaleMultipleIndicator extends BaseIndicatorController {
    private float[] scale = new float[3];
    private float[] alpha = new float[3];

    @Override
    public void draw(Canvas canvas, Paint paint) {
        float radius = Math.min(getWidth(), getHeight()) / 2f - 2;
        int oldAlpha = paint.getAlpha();
        for (int i = 0; i < 3; i++) {
            // Set from oldAlpha each time and restored after the loop, so the caller's paint is
            // unchanged.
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
        for (int i = 0; i < 3; i++) {
            // Starts 200 ms apart, so up to three discs are on screen at once.
            animators.add(animate(scale, i, 1000, 200 * i, 0f, 1f));
            animators.add(animate(alpha, i, 1000, 200 * i, 1f, 0f));
        }
        return animators;
    }
}
