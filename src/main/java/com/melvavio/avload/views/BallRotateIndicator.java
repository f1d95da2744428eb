package com.melvavio.avload.views;

import android.animation.Animator;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/**
 * Three dots on a bar that turns round its middle, growing and shrinking.
 */
public class BallRotateIndicator extends BaseIndicatorController {
    // scale, degrees
    private float[] value = new float[2];

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // Outer dots sit 3 radii out, so the bar spans 8 radii: 100 wide gives radius 10 and 80
        // across at full scale.
        float radius = Math.min(getWidth(), getHeight()) / 10f;
        int oldAlpha = paint.getAlpha();
        canvas.save();
        canvas.translate(getWidth() / 2f, getHeight() / 2f);
        canvas.rotate(value[1]);
        canvas.scale(value[0], value[0]);
        // Integer maths: alpha 255 gives 178 for the outer dots.
        paint.setAlpha(oldAlpha * 7 / 10);
        canvas.drawCircle(-radius * 3, 0, radius, paint);
        canvas.drawCircle(radius * 3, 0, radius, paint);
        // Restored before the middle dot, so it draws at full alpha and the paint leaves as it
        // came.
        paint.setAlpha(oldAlpha);
        canvas.drawCircle(0, 0, radius, paint);
        canvas.restore();
    }

    @Override
    protected List<Animator> createAnimation() {
        List<Animator> animators = new ArrayList<Animator>();
        animators.add(animate(value, 0, 1000, 0, 0.5f, 1f, 0.5f));
        animators.add(animate(value, 1, 1000, 0, 0f, 180f, 360f));
        return animators;
    }
}
