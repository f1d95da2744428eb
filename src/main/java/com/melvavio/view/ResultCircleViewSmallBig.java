/*
 * Draws a heavy blue ring across the view's width, with a thick yellow two-segment stroke inside
 * it. The first segment runs down-right from left of centre, and a longer second one rises to the
 * right. The geometry matches the thin variant, and only the stroke widths of 8 dp and 10 dp
 * differ. Every size comes from getWidth(), so a square view is expected.
 */
package com.melvavio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.melvavio.utils.DensityUtil;

public class ResultCircleViewSmallBig extends View {

    private Paint paint;
    private RectF arcBounds;
    private float circleStrokeWidth;
    private float lineStrokeWidth;
    private int offset = 0;

    public ResultCircleViewSmallBig(Context context) {
        super(context);
        initPaint();
    }

    public ResultCircleViewSmallBig(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public ResultCircleViewSmallBig(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        circleStrokeWidth = DensityUtil.dip2px(getContext(), 8f);
        // The line is wider than the ring, and its round caps add half that width beyond each end
        // point.
        lineStrokeWidth = DensityUtil.dip2px(getContext(), 10f);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        arcBounds = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Color and width are reset on each draw because the same paint is used for both shapes.
        paint.setColor(Color.parseColor("#6F8BFC"));
        paint.setStrokeWidth(circleStrokeWidth);

        // Example with width 200 and a 16 px ring stroke: centre is (100, 100), startX is 60,
        // radius is 84.
        int centreX = getWidth() / 2;
        int centreY = getWidth() / 2;
        int startX = centreX - getWidth() / 5;
        // Subtracting the full stroke width, not half of it, leaves a margin of about half a
        // stroke between the ring and the view edge.
        int radius = getWidth() / 2 - (int) circleStrokeWidth;
        // With those numbers the bounds run from 15 to 185 on both axes.
        arcBounds.set(centreX - radius - 1, centreY - radius - 1, centreX + radius + 1, centreY + radius - 1 + 2);

        canvas.drawArc(arcBounds, -90F, 360, false, paint);

        paint.setColor(Color.parseColor("#FAD53E"));
        paint.setStrokeWidth(lineStrokeWidth);
        int startLineX = startX;
        int startLineY = centreY;
        // The corner point is at (88, 128) in the example.
        int endLineX = radius / 3 - offset + startLineX;
        int endLineY = radius / 3 - offset + centreY;

        int startLineX1 = endLineX;
        int startLineY1 = endLineY;
        // The second segment ends at (144, 72) in the example.
        int endLineX1 = startX + radius;
        int endLineY1 = centreY - radius / 3;

        canvas.drawLine(startLineX, startLineY, endLineX, endLineY, paint);
        canvas.drawLine(startLineX1, startLineY1, endLineX1, endLineY1, paint);
    }
}
