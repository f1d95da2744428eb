package com.melvavio.avload.views;

import android.animation.Animator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * A slice of a disc spinning round the middle.
 */
public class SemiCircleSpinIndicator extends BaseIndicatorController {
    private RectF oval = new RectF();
    private float[] degrees = new float[1];

    @Override
    public void draw(Canvas canvas, Paint paint) {
        paint.setStyle(Paint.Style.FILL);
        float radius = Math.min(getWidth(), getHeight()) / 2f - 2;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.save();
        canvas.rotate(degrees[0], cx, cy);
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // A 120° slice centred on 3 o'clock. With useCenter false the fill is cut by the chord,
        // not drawn as a wedge.
        canvas.drawArc(oval, -60, 120, false, paint);
        canvas.restore();
    }

    @Override
    protected List<Animator> createAnimation() {
        List<Animator> animators = new ArrayList<Animator>();
        // One turn every 600 ms. 0 and 360 look the same, so each repeat joins without a jump.
        animators.add(animate(degrees, 0, 600, 0, 0f, 180f, 360f));
        return animators;
    }
}
