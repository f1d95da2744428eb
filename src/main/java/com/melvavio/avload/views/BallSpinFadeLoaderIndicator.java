package com.melvavio.avload.views;

import android.animation.Animator;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/**
 * Eight dots on a circle fading and shrinking in turn, so the circle seems to spin.
 */
public class BallSpinFadeLoaderIndicator extends BaseIndicatorController {
    private float[] scale = new float[8];
    private float[] alpha = new float[8];

    @Override
    public void draw(Canvas canvas, Paint paint) {
        float radius = Math.min(getWidth(), getHeight()) / 10f;
        // Dot centres sit on this circle, so a full-size dot just touches the edge: for 100 px,
        // radius 10 and d 40.
        float d = Math.min(getWidth(), getHeight()) / 2f - radius;
        // The caller's paint alpha is put back after the loop, so drawing after this one is
        // unaffected.
        int oldAlpha = paint.getAlpha();
        for (int i = 0; i < 8; i++) {
            // Dots lie 45° apart, from 3 o'clock going clockwise, since y grows downwards.
            double angle = Math.PI / 4 * i;
            canvas.save();
            canvas.translate(getWidth() / 2f + d * (float) Math.cos(angle),
                    getHeight() / 2f + d * (float) Math.sin(angle));
            paint.setAlpha((int) (oldAlpha * alpha[i]));
            drawItem(canvas, paint, i, radius, scale[i]);
            canvas.restore();
        }
        paint.setAlpha(oldAlpha);
    }

    /**
     * Draws item i at the origin; the canvas is already moved to its place on the circle.
     */
    protected void drawItem(Canvas canvas, Paint paint, int i, float radius, float scale) {
        canvas.scale(scale, scale);
        canvas.drawCircle(0, 0, radius, paint);
    }

    @Override
    protected List<Animator> createAnimation() {
        List<Animator> animators = new ArrayList<Animator>();
        for (int i = 0; i < 8; i++) {
            // Each dot starts 120 ms after the previous one, so the eight starts span 960 ms of
            // the 1000 ms cycle.
            animators.add(animate(scale, i, 1000, 120 * i, 1f, 0.4f, 1f));
            animators.add(animate(alpha, i, 1000, 120 * i, 1f, 0.3f, 1f));
        }
        return animators;
    }
}
