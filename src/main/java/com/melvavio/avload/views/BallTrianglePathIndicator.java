package com.melvavio.avload.views;

import android.animation.Animator;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/**
 * Three rings travelling round the corners of a triangle.
 */
public class BallTrianglePathIndicator extends BaseIndicatorController {
    /**
     * Unit corners: top, bottom right, bottom left. They are scaled by d about the centre.
     */
    private static final float[][] CORNERS = {{0, -1}, {1, 0.8f}, {-1, 0.8f}};
    private float[] pos = new float[1];

    @Override
    public void draw(Canvas canvas, Paint paint) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        float radius = Math.min(getWidth(), getHeight()) / 10f;
        // The extra 2 px covers half of the 3 px stroke, so the rings stay inside the view.
        float d = Math.min(getWidth(), getHeight()) / 2f - radius - 2;
        for (int i = 0; i < 3; i++) {
            // Each ring is one corner ahead of the previous one. For example, pos 2.5 and i 1 give
            // t 0.5, halfway from top to bottom right.
            float t = (pos[0] + i) % 3;
            int k = (int) t;
            float frac = t - k;
            float[] from = CORNERS[k];
            float[] to = CORNERS[(k + 1) % 3];
            canvas.drawCircle(getWidth() / 2f + d * (from[0] + (to[0] - from[0]) * frac),
                    getHeight() / 2f + d * (from[1] + (to[1] - from[1]) * frac), radius, paint);
        }
    }

    @Override
    protected List<Animator> createAnimation() {
        List<Animator> animators = new ArrayList<Animator>();
        // pos runs 0..3, one unit per side, so each ring makes a full lap every 2000 ms.
        animators.add(animate(pos, 0, 2000, 0, 0f, 3f));
        return animators;
    }
}
