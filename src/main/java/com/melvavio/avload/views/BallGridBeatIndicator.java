package com.melvavio.avload.views;

import android.animation.Animator;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of three by three dots, each dimming and brightening at its own pace.
 */
public class BallGridBeatIndicator extends BaseIndicatorController {
    private static final float SPACE = 4;
    private static final long[] DURATIONS = {950, 900, 1200, 1100, 1350, 950, 1200, 800, 1200};
    private static final long[] DELAYS = {350, 400, 680, 410, 700, 0, 280, 500, 180};
    private float[] alpha = new float[9];

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // Three diameters, two gaps and a gap's margin each side: 100 gives (100-16)/6 = 14.
        float radius = (Math.min(getWidth(), getHeight()) - SPACE * 4) / 6;
        float step = radius * 2 + SPACE;
        int oldAlpha = paint.getAlpha();
        for (int i = 0; i < 9; i++) {
            paint.setAlpha((int) (oldAlpha * alpha[i]));
            // i % 3 is the column and i / 3 the row, each -1..1 around the centre; index 4 is the
            // middle dot.
            canvas.drawCircle(getWidth() / 2f + step * (i % 3 - 1), getHeight() / 2f + step * (i / 3 - 1), radius, paint);
        }
        paint.setAlpha(oldAlpha);
    }

    @Override
    protected List<Animator> createAnimation() {
        List<Animator> animators = new ArrayList<Animator>();
        for (int i = 0; i < 9; i++) {
            // Durations and delays differ per dot, so the dots drift out of step.
            animators.add(animate(alpha, i, DURATIONS[i], DELAYS[i], 1f, 0.4f, 1f));
        }
        return animators;
    }
}
