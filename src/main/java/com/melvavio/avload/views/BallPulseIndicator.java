package com.melvavio.avload.views;

import android.animation.Animator;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/**
 * Three dots side by side, each shrinking and growing in turn (the default indicator).
 */
public class BallPulseIndicator extends BaseIndicatorController {
    private static final float SPACE = 4;
    private float[] scale = new float[3];

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // Three diameters and two gaps fill the shorter side: 100 gives (100-8)/6 ≈ 15.3.
        float radius = (Math.min(getWidth(), getHeight()) - SPACE * 2) / 6;
        float x = getWidth() / 2f - (radius * 2 + SPACE);
        for (int i = 0; i < 3; i++) {
            canvas.save();
            canvas.translate(x + (radius * 2 + SPACE) * i, getHeight() / 2f);
            canvas.scale(scale[i], scale[i]);
            // The paint's alpha and style are left as the caller set them.
            canvas.drawCircle(0, 0, radius, paint);
            canvas.restore();
        }
    }

    @Override
    protected List<Animator> createAnimation() {
        List<Animator> animators = new ArrayList<Animator>();
        for (int i = 0; i < 3; i++) {
            // Delays of 120, 240 and 360 ms make the pulse run left to right.
            animators.add(animate(scale, i, 750, 120 * (i + 1), 1f, 0.3f, 1f));
        }
        return animators;
    }
}
