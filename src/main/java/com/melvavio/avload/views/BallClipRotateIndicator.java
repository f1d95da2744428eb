package com.melvavio.avload.views;

import android.animation.Animator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * A ring with a gap, turning round and breathing.
 */
public class BallClipRotateIndicator extends BaseIndicatorController {
    private RectF oval = new RectF();
    // scale, degrees
    private float[] value = new float[2];

    @Override
    public void draw(Canvas canvas, Paint paint) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        // The inset of 3 keeps the 3-pixel stroke inside the view: 100 wide gives radius 47.
        float radius = Math.min(getWidth(), getHeight()) / 2f - 3;
        canvas.save();
        canvas.translate(getWidth() / 2f, getHeight() / 2f);
        canvas.scale(value[0], value[0]);
        canvas.rotate(value[1]);
        oval.set(-radius, -radius, radius, radius);
        // 270 degrees from -45 leaves a quarter-circle gap.
        canvas.drawArc(oval, -45, 270, false, paint);
        canvas.restore();
    }

    @Override
    protected List<Animator> createAnimation() {
        List<Animator> animators = new ArrayList<Animator>();
        // Scale dips to 0.5 and returns to 1 within each 750 ms turn.
        animators.add(animate(value, 0, 750, 0, 1f, 0.6f, 0.5f, 1f));
        animators.add(animate(value, 1, 750, 0, 0f, 180f, 360f));
        return animators;
    }
}
