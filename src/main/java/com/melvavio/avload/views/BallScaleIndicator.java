package com.melvavio.avload.views;

import android.animation.Animator;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/**
 * One disc growing from nothing while it fades away.
 */
public class BallScaleIndicator extends BaseIndicatorController {
    // scale, alpha
    private float[] value = new float[2];

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // The inset of 2 keeps the full-size disc inside the view.
        float radius = Math.min(getWidth(), getHeight()) / 2f - 2;
        int oldAlpha = paint.getAlpha();
        paint.setAlpha((int) (oldAlpha * value[1]));
        canvas.save();
        canvas.translate(getWidth() / 2f, getHeight() / 2f);
        canvas.scale(value[0], value[0]);
        canvas.drawCircle(0, 0, radius, paint);
        canvas.restore();
        paint.setAlpha(oldAlpha);
    }

    @Override
    protected List<Animator> createAnimation() {
        List<Animator> animators = new ArrayList<Animator>();
        // Scale runs 0 to 1 while alpha runs 1 to 0, so the disc has faded out by the time it
        // reaches full size.
        animators.add(animate(value, 0, 1000, 0, 0f, 1f));
        animators.add(animate(value, 1, 1000, 0, 1f, 0f));
        return animators;
    }
}
