package com.melvavio.avload.views;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * A triangle flipping over like the square of SquareSpinIndicator.
 */
public class TriangleSkewSpinIndicator extends SquareSpinIndicator {
    private Path path = new Path();

    @Override
    protected void drawShape(Canvas canvas, Paint paint) {
        // Without the reset, each frame would add another triangle to the same path.
        path.reset();
        // Same 1/5 margins as the square: base along the bottom, apex at top centre.
        path.moveTo(getWidth() / 5f, getHeight() * 4 / 5f);
        path.lineTo(getWidth() * 4 / 5f, getHeight() * 4 / 5f);
        path.lineTo(getWidth() / 2f, getHeight() / 5f);
        path.close();
        canvas.drawPath(path, paint);
    }
}
