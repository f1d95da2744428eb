package com.melvavio.giftanimation;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * Point on the cubic Bezier curve from startValue to endValue with the control points p1 and p2.
 */
public class BezierEvaluator implements TypeEvaluator<PointF> {
    private PointF p1;
    private PointF p2;

    public BezierEvaluator(PointF p1, PointF p2) {
        this.p1 = p1;
        this.p2 = p2;
    }

    @Override
    public PointF evaluate(float t, PointF startValue, PointF endValue) {
        // These are the cubic Bernstein weights u³, 3u²t, 3ut² and t³. They sum to 1, so t=0 gives
        // startValue and t=1 gives endValue, while p1 and p2 only pull the curve.
        float u = 1 - t;
        // A new point is made on each call, so callers may keep the one returned.
        PointF point = new PointF();
        point.x = u * u * u * startValue.x
                + 3 * u * u * t * p1.x
                + 3 * u * t * t * p2.x
                + t * t * t * endValue.x;
        point.y = u * u * u * startValue.y
                + 3 * u * u * t * p1.y
                + 3 * u * t * t * p2.y
                + t * t * t * endValue.y;
        return point;
    }
}
