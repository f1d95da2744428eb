package com.melvavio.avload.views;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * BallSpinFadeLoaderIndicator's spinning circle drawn with eight short bars pointing at the middle.
 */
public class LineSpinFadeLoaderIndicator extends BallSpinFadeLoaderIndicator {
    private RectF rect = new RectF();

    @Override
    protected void drawItem(Canvas canvas, Paint paint, int i, float radius, float scale) {
        // Turns bar i by 45·i degrees, matching its place on the circle, so its long side points
        // at the centre. scale is not applied, so the bars only fade.
        canvas.rotate(45 * i);
        rect.set(-radius, -radius / 3, radius, radius / 3);
        canvas.drawRoundRect(rect, radius / 3, radius / 3, paint);
    }
}
