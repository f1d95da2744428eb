package com.melvavio.avload.views;

import android.animation.Animator;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/**
 * Two dots running a zigzag path, one the mirror image of the other.
 */
public class BallZigZagIndicator extends BaseIndicatorController {
    // the first dot's path, in units of the distance from the middle; the second runs it mirrored
    protected float[][] path = {{0, 0}, {-1, -1}, {1, -1}, {0, 0}};
    protected long duration = 1000;
    private float[] pos = new float[1];

    @Override
    public void draw(Canvas canvas, Paint paint) {
        float radius = Math.min(getWidth(), getHeight()) / 10f;
        float d = Math.min(getWidth(), getHeight()) / 2f - radius;
        // At the end value pos equals path.length - 1. The clamp keeps seg on the last segment
        // with frac 1 instead of indexing past the end. For example, with 4 points, pos 3 gives
        // seg 2.
        int seg = Math.min((int) pos[0], path.length - 2);
        float frac = pos[0] - seg;
        float px = path[seg][0] + (path[seg + 1][0] - path[seg][0]) * frac;
        float py = path[seg][1] + (path[seg + 1][1] - path[seg][1]) * frac;
        canvas.drawCircle(getWidth() / 2f + d * px, getHeight() / 2f + d * py, radius, paint);
        // The second dot is the first one reflected through the centre.
        canvas.drawCircle(getWidth() / 2f - d * px, getHeight() / 2f - d * py, radius, paint);
    }

    @Override
    protected List<Animator> createAnimation() {
        List<Animator> animators = new ArrayList<Animator>();
        // pos moves one unit per segment, so path needs at least two points.
        animators.add(animate(pos, 0, duration, 0, 0f, path.length - 1));
        return animators;
    }
}
