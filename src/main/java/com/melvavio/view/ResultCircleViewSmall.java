/*
 * Draws a thin blue ring across the view's width, with a yellow two-segment stroke inside it. The
 * first segment runs down-right from left of centre, and a longer second one rises to the right.
 * Every size comes from getWidth(), so the height is ignored and a square view is expected. One
 * Paint is shared, and its color and width are reset before each shape.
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

public class ResultCircleViewSmall extends View {

    private Paint paint;
    private RectF arcBounds;
    private float circleStrokeWidth;
    private float lineStrokeWidth;
    private int offset = 0;

    public ResultCircleViewSmall(Context context) {
        super(context);
        initPaint();
    }

    public ResultCircleViewSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public ResultCircleViewSmall(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        // Stroke widths are set once, given in dp and turned into pixels through
        // DensityUtil.dip2px.
        circleStrokeWidth = DensityUtil.dip2px(getContext(), 1.6f);
        lineStrokeWidth = DensityUtil.dip2px(getContext(), 2f);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        arcBounds = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The color has to be set again on every draw, because the shared paint was left yellow at
        // the end of the previous one.
        paint.setColor(Color.parseColor("#6F8BFC"));
        paint.setStrokeWidth(circleStrokeWidth);

        // Example with width 100 and a 4 px ring stroke: centre is (50, 50), startX is 30, radius
        // is 46.
        int centreX = getWidth() / 2;
        int centreY = getWidth() / 2;
        int startX = centreX - getWidth() / 5;
        int radius = getWidth() / 2 - (int) circleStrokeWidth;
        // With those numbers the bounds run from 3 to 97 on both axes, which keeps the ring's
        // stroke inside the view.
        arcBounds.set(centreX - radius - 1, centreY - radius - 1, centreX + radius + 1, centreY + radius - 1 + 2);

        canvas.drawArc(arcBounds, -90F, 360, false, paint);

        paint.setColor(Color.parseColor("#FAD53E"));
        paint.setStrokeWidth(lineStrokeWidth);
        int startLineX = startX;
        int startLineY = centreY;
        // The shared corner sits radius/3 right of and below the start point, at (45, 65) in the
        // example. Subtracting offset pulls it back up and to the left.
        int endLineX = radius / 3 - offset + startLineX;
        int endLineY = radius / 3 - offset + centreY;

        int startLineX1 = endLineX;
        int startLineY1 = endLineY;
        // The second segment ends at (76, 35) in the example, above the starting height.
        int endLineX1 = startX + radius;
        int endLineY1 = centreY - radius / 3;

        canvas.drawLine(startLineX, startLineY, endLineX, endLineY, paint);
        canvas.drawLine(startLineX1, startLineY1, endLineX1, endLineY1, paint);
    }
}
