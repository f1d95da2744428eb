package com.melvavio.avload.views;

import android.animation.Animator;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of three by three dots, each pulsing in size and strength at its own pace.
 */
public class BallGridPulseIndicator extends BaseIndicatorController {
    private static final float SPACE = 4;
    private static final long[] DURATIONS = {700, 1000, 1250, 1400, 1450, 1150, 850, 1400, 1050};
    private static final long[] DELAYS = {0, 250, 100, 480, 310, 30, 460, 780, 450};
    private float[] scale = new float[9];
    private float[] alpha = new float[9];

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // Same fit as the beat grid: 100 gives (100-16)/6 = 14.
        float radius = (Math.min(getWidth(), getHeight()) - SPACE * 4) / 6;
        float step = radius * 2 + SPACE;
        int oldAlpha = paint.getAlpha();
        for (int i = 0; i < 9; i++) {
            canvas.save();
            // i % 3 is the column and i / 3 the row, each -1..1 around the centre.
            canvas.translate(getWidth() / 2f + step * (i % 3 - 1), getHeight() / 2f + step * (i / 3 - 1));
            canvas.scale(scale[i], scale[i]);
            // Set from oldAlpha each time, so one dot's alpha does not compound into the next.
            paint.setAlpha((int) (oldAlpha * alpha[i]));
            canvas.drawCircle(0, 0, radius, paint);
            canvas.restore();
        }
        paint.setAlpha(oldAlpha);
    }

    @Override
    protected List<Animator> createAnimation() {
        List<Animator> animators = new ArrayList<Animator>();
        for (int i = 0; i < 9; i++) {
            animators.add(animate(scale, i, DURATIONS[i], DELAYS[i], 1f, 0.5f, 1f));
            // Alpha has an extra keyframe at 0.8 but the same duration and delay as scale, so the
            // two stay in step.
            animators.add(animate(alpha, i, DURATIONS[i], DELAYS[i], 1f, 0.8f, 0.5f, 1f));
        }
        return animators;
    }
}
