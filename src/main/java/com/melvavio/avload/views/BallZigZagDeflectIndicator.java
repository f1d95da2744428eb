package com.melvavio.avload.views;

import android.animation.Animator;
import android.animation.ValueAnimator;

import java.util.List;

/**
 * Two dots zigzagging corner to corner and back again (BallZigZagIndicator's dots on a longer path, run to and fro).
 */
public class BallZigZagDeflectIndicator extends BallZigZagIndicator {

    public BallZigZagDeflectIndicator() {
        // Four points make three segments: top left, top right, bottom left, bottom right.
        path = new float[][]{{-1, -1}, {1, -1}, {-1, 1}, {1, 1}};
        duration = 2000;
    }

    @Override
    protected List<Animator> createAnimation() {
        List<Animator> animators = super.createAnimation();
        // REVERSE runs the path back, so the dots return the way they came instead of jumping to
        // the start.
        for (Animator animator : animators) {
            ((ValueAnimator) animator).setRepeatMode(ValueAnimator.REVERSE);
        }
        return animators;
    }
}
