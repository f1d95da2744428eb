package com.melvavio.avload.views;

import android.animation.Animator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * A pulsing dot inside two arcs that turn round it.
 */
public class BallClipRotatePulseIndicator extends BaseIndicatorController {
    private RectF oval = new RectF();
    private float[] ball = new float[1];
    // scale, degrees
    private float[] ring = new float[2];

    @Override
    public void draw(Canvas canvas, Paint paint) {
        float radius = Math.min(getWidth(), getHeight()) / 2f - 3;
        // FILL is set first each frame because the ring below leaves the paint in STROKE.
        paint.setStyle(Paint.Style.FILL);
        canvas.save();
        canvas.translate(getWidth() / 2f, getHeight() / 2f);
        canvas.scale(ball[0], ball[0]);
        // Before scaling, the dot's radius is a third of the ring's; it shrinks to 0.3 of that.
        canvas.drawCircle(0, 0, radius / 3, paint);
        canvas.restore();

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        canvas.save();
        canvas.translate(getWidth() / 2f, getHeight() / 2f);
        canvas.scale(ring[0], ring[0]);
        canvas.rotate(ring[1]);
        oval.set(-radius, -radius, radius, radius);
        canvas.drawArc(oval, 225, 90, false, paint);
        canvas.drawArc(oval, 45, 90, false, paint);
        canvas.restore();
    }

    @Override
    protected List<Animator> createAnimation() {
        List<Animator> animators = new ArrayList<Animator>();
        // All three share the 1000 ms cycle, so the dot and ring are smallest when the ring has
        // turned 180 degrees.
        animators.add(animate(ball, 0, 1000, 0, 1f, 0.3f, 1f));
        animators.add(animate(ring, 0, 1000, 0, 1f, 0.6f, 1f));
        animators.add(animate(ring, 1, 1000, 0, 0f, 180f, 360f));
        return animators;
    }
}
