package com.melvavio.avload.views;

import android.animation.Animator;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/**
 * Two squares chasing each other round the corners of a square, turning and shrinking on the way.
 */
public class CubeTransitionIndicator extends BaseIndicatorController {
    // corners in turn: top left, top right, bottom right, bottom left
    private static final int[] CORNER_X = {-1, 1, 1, -1};
    private static final int[] CORNER_Y = {-1, -1, 1, 1};
    // position along the path 0..4, degrees, scale
    private float[] value = new float[3];

    @Override
    public void draw(Canvas canvas, Paint paint) {
        float side = Math.min(getWidth(), getHeight()) / 5f;
        // Centres lie on a square of half-side d. With side = min/5, a square rotated to its
        // diagonal (about 0.71 side) still stays inside the view.
        float d = Math.min(getWidth(), getHeight()) / 2f - side;
        for (int k = 0; k < 2; k++) {
            // The second square is two corners, half a lap, ahead, so the two stay opposite. For
            // example, value 3.5 puts one at edge 3 and the other at 1.5.
            float pos = (value[0] + k * 2) % 4;
            int edge = (int) pos;
            float frac = pos - edge;
            int next = (edge + 1) % 4;
            float x = getWidth() / 2f + d * (CORNER_X[edge] + (CORNER_X[next] - CORNER_X[edge]) * frac);
            float y = getHeight() / 2f + d * (CORNER_Y[edge] + (CORNER_Y[next] - CORNER_Y[edge]) * frac);
            canvas.save();
            canvas.translate(x, y);
            canvas.rotate(value[1]);
            canvas.scale(value[2], value[2]);
            canvas.drawRect(-side / 2, -side / 2, side / 2, side / 2, paint);
            canvas.restore();
        }
    }

    @Override
    protected List<Animator> createAnimation() {
        List<Animator> animators = new ArrayList<Animator>();
        // All three animators share 1600 ms, giving 400 ms per edge and one full turn per lap.
        animators.add(animate(value, 0, 1600, 0, 0f, 4f));
        animators.add(animate(value, 1, 1600, 0, 0f, -360f));
        // Scale is 1 at each corner and 0.5 midway along each edge.
        animators.add(animate(value, 2, 1600, 0, 1f, 0.5f, 1f, 0.5f, 1f));
        return animators;
    }
}
