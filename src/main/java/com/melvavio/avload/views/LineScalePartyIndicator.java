package com.melvavio.avload.views;

import android.animation.Animator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * Four upright bars, each shrinking and growing at its own pace.
 */
public class LineScalePartyIndicator extends BaseIndicatorController {
    /**
     * Indexed by bar. The differing paces keep the bars out of step.
     */
    private static final long[] DURATIONS = {1250, 450, 1000, 750};
    private static final long[] DELAYS = {750, 250, 0, 500};
    private RectF rect = new RectF();
    private float[] scaleY = new float[4];

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // The width is split into 9 parts: four bars, three gaps and a margin of one on each side.
        float barWidth = getWidth() / 9f;
        for (int i = 0; i < 4; i++) {
            canvas.save();
            canvas.translate(barWidth * (1.5f + 2 * i), getHeight() / 2f);
            canvas.scale(1, scaleY[i]);
            // At scale 1 a bar is 0.8 of the view high, so the low point of 0.5 gives 0.4.
            rect.set(-barWidth / 2, -getHeight() / 2.5f, barWidth / 2, getHeight() / 2.5f);
            canvas.drawRoundRect(rect, 5, 5, paint);
            canvas.restore();
        }
    }

    @Override
    protected List<Animator> createAnimation() {
        List<Animator> animators = new ArrayList<Animator>();
        for (int i = 0; i < 4; i++) {
            animators.add(animate(scaleY, i, DURATIONS[i], DELAYS[i], 1f, 0.5f, 1f));
        }
        return animators;
    }
}
