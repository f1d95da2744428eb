package com.melvavio.avload.views;

import android.animation.Animator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * Five upright bars shrinking and growing one after another, left to right.
 */
public class LineScaleIndicator extends BaseIndicatorController {
    private RectF rect = new RectF();
    private float[] scaleY = new float[5];
    protected long duration = 1000;
    protected long[] delays = {100, 200, 300, 400, 500};
    protected float minScale = 0.4f;

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // The width is split into 11 parts: five bars, four gaps and a margin of one on each side.
        float barWidth = getWidth() / 11f;
        for (int i = 0; i < 5; i++) {
            canvas.save();
            canvas.translate(barWidth * (1.5f + 2 * i), getHeight() / 2f);
            // Scaling after the translate shrinks each bar about its own centre. At scale 1 a bar
            // is half the view high.
            canvas.scale(1, scaleY[i]);
            rect.set(-barWidth / 2, -getHeight() / 4f, barWidth / 2, getHeight() / 4f);
            canvas.drawRoundRect(rect, 5, 5, paint);
            canvas.restore();
        }
    }

    @Override
    protected List<Animator> createAnimation() {
        List<Animator> animators = new ArrayList<Animator>();
        for (int i = 0; i < 5; i++) {
            // delays needs five entries. Subclass constructors set duration, delays and minScale
            // before this runs.
            animators.add(animate(scaleY, i, duration, delays[i], 1f, minScale, 1f));
        }
        return animators;
    }
}
