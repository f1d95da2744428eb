package com.melvavio.avload.views;

import android.animation.Animator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * A mouth opening and closing on the left, eating dots that come in from the right.
 */
public class PacmanIndicator extends BaseIndicatorController {
    private RectF oval = new RectF();
    private float[] mouth = new float[1];
    // how far the dots have come, 0..1
    private float[] dots = new float[1];

    @Override
    public void draw(Canvas canvas, Paint paint) {
        paint.setStyle(Paint.Style.FILL);
        float radius = Math.min(getWidth(), getHeight()) / 4f;
        // 2 px in from the left edge.
        float cx = radius + 2;
        float cy = getHeight() / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // The arc starts mouth[0] degrees below 3 o'clock and sweeps the rest. For example, 45
        // leaves a 90° opening facing right.
        canvas.drawArc(oval, mouth[0], 360 - 2 * mouth[0], true, paint);

        float dotRadius = radius / 4;
        float start = getWidth() - dotRadius;
        int oldAlpha = paint.getAlpha();
        for (int i = 0; i < 2; i++) {
            // The two dots are half a trip apart. p is 0 at the right edge and 1 at the mouth's
            // centre, and alpha falls to half on the way.
            float p = (dots[0] + i * 0.5f) % 1f;
            paint.setAlpha((int) (oldAlpha * (1 - 0.5f * p)));
            canvas.drawCircle(start - (start - cx) * p, cy, dotRadius, paint);
        }
        paint.setAlpha(oldAlpha);
    }

    @Override
    protected List<Animator> createAnimation() {
        List<Animator> animators = new ArrayList<Animator>();
        animators.add(animate(mouth, 0, 650, 0, 0f, 45f, 0f));
        animators.add(animate(dots, 0, 1000, 0, 0f, 1f));
        return animators;
    }
}
