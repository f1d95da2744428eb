package com.melvavio.avload.views;

import android.animation.Animator;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/**
 * Three dots beating: the middle one grows and brightens while the outer two shrink and dim.
 */
public class BallBeatIndicator extends BaseIndicatorController {
    private static final float SPACE = 4;
    private float[] scale = new float[3];
    private float[] alpha = new float[3];

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // Three diameters and two gaps fill the shorter side: 100 gives (100-8)/6 ≈ 15.3.
        float radius = (Math.min(getWidth(), getHeight()) - SPACE * 2) / 6;
        // Centre of the left dot, one step left of the middle.
        float x = getWidth() / 2f - (radius * 2 + SPACE);
        int oldAlpha = paint.getAlpha();
        for (int i = 0; i < 3; i++) {
            // Alpha scales from the paint's own alpha and is put back after the loop, so the
            // caller's paint comes back unchanged.
            paint.setAlpha((int) (oldAlpha * alpha[i]));
            canvas.save();
            canvas.translate(x + (radius * 2 + SPACE) * i, getHeight() / 2f);
            canvas.scale(scale[i], scale[i]);
            canvas.drawCircle(0, 0, radius, paint);
            canvas.restore();
        }
        paint.setAlpha(oldAlpha);
    }

    @Override
    protected List<Animator> createAnimation() {
        List<Animator> animators = new ArrayList<Animator>();
        for (int i = 0; i < 3; i++) {
            // the middle dot is half a beat ahead of the others
            long delay = i == 1 ? 0 : 350;
            animators.add(animate(scale, i, 700, delay, 1f, 0.75f, 1f));
            animators.add(animate(alpha, i, 700, delay, 1f, 0.2f, 1f));
        }
        return animators;
    }
}
