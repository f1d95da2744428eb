package com.melvavio.avload.views;

import android.animation.Animator;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/**
 * A square flipping over, first about its horizontal axis, then about its vertical one.
 */
public class SquareSpinIndicator extends BaseIndicatorController {
    private Camera camera = new Camera();
    private Matrix matrix = new Matrix();
    // degrees about x, about y
    private float[] rotate = new float[2];

    @Override
    public void draw(Canvas canvas, Paint paint) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // save/restore keeps each frame's rotations from adding to the last frame's.
        camera.save();
        camera.rotateX(rotate[0]);
        camera.rotateY(rotate[1]);
        camera.getMatrix(matrix);
        camera.restore();
        // The camera turns about the origin. Moving the centre there and back makes the shape flip
        // about its own middle.
        matrix.preTranslate(-cx, -cy);
        matrix.postTranslate(cx, cy);
        canvas.save();
        canvas.concat(matrix);
        drawShape(canvas, paint);
        canvas.restore();
    }

    /**
     * The shape that flips, drawn unturned.
     */
    protected void drawShape(Canvas canvas, Paint paint) {
        canvas.drawRect(getWidth() / 5f, getHeight() / 5f, getWidth() * 4 / 5f, getHeight() * 4 / 5f, paint);
    }

    @Override
    protected List<Animator> createAnimation() {
        List<Animator> animators = new ArrayList<Animator>();
        // Four 625 ms steps: x to 180, then y to 180, then x back, then y back. Only one axis
        // moves at a time.
        animators.add(animate(rotate, 0, 2500, 0, 0f, 180f, 180f, 0f, 0f));
        animators.add(animate(rotate, 1, 2500, 0, 0f, 0f, 180f, 180f, 0f));
        return animators;
    }
}
