package com.melvavio.avload.views;

import android.animation.Animator;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/**
 * Five dots in a row; every other one rises and shrinks while its neighbours sink and grow.
 */
public class BallPulseRiseIndicator extends BaseIndicatorController {
    private static final float SPACE = 4;
    private float[] phase = new float[1];

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // Five diameters and four gaps: 100 gives (100-16)/10 = 8.4.
        float radius = (Math.min(getWidth(), getHeight()) - SPACE * 4) / 10;
        float step = radius * 2 + SPACE;
        float p = phase[0];
        for (int i = 0; i < 5; i++) {
            boolean even = i % 2 == 0;
            // As p goes 0 to 1, even dots scale from 1 to 0.4 and odd dots from 0.4 to 1.
            float scale = even ? 1 - 0.6f * p : 0.4f + 0.6f * p;
            // At p = 0.5 all dots sit on the centre line; at p = 0 or 1 they are 2 radii above or
            // below it.
            float dy = (even ? -1 : 1) * (p - 0.5f) * radius * 4;
            canvas.save();
            canvas.translate(getWidth() / 2f + step * (i - 2), getHeight() / 2f + dy);
            canvas.scale(scale, scale);
            canvas.drawCircle(0, 0, radius, paint);
            canvas.restore();
        }
    }

    @Override
    protected List<Animator> createAnimation() {
        List<Animator> animators = new ArrayList<Animator>();
        // One phase drives every dot, out and back over a second.
        animators.add(animate(phase, 0, 1000, 0, 0f, 1f, 0f));
        return animators;
    }
}
