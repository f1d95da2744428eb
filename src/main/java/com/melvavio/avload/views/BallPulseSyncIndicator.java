package com.melvavio.avload.views;

import android.animation.Animator;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/**
 * Three dots side by side, bobbing up and down one after another.
 */
public class BallPulseSyncIndicator extends BaseIndicatorController {
    private static final float SPACE = 4;
    // offset up or down, -1..1 of the swing
    private float[] offset = new float[3];

    @Override
    public void draw(Canvas canvas, Paint paint) {
        float radius = (Math.min(getWidth(), getHeight()) - SPACE * 2) / 6;
        float x = getWidth() / 2f - (radius * 2 + SPACE);
        // The peak offset is 1.5 radii from the centre line.
        float swing = radius * 1.5f;
        for (int i = 0; i < 3; i++) {
            canvas.drawCircle(x + (radius * 2 + SPACE) * i, getHeight() / 2f + swing * offset[i], radius, paint);
        }
    }

    @Override
    protected List<Animator> createAnimation() {
        List<Animator> animators = new ArrayList<Animator>();
        for (int i = 0; i < 3; i++) {
            // Each dot goes down, back, up and back in 600 ms, 70 ms after its left neighbour.
            animators.add(animate(offset, i, 600, 70 * (i + 1), 0f, 1f, 0f, -1f, 0f));
        }
        return animators;
    }
}
