/*
 * Draws a result badge: a ring sweeping clockwise from the top and, once enabled, a two-stroke
 * check mark, both advanced a step on each draw. State changes inside onDraw, which reposts itself
 * about every 10 ms while progress shows and the view is not stopped.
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

public class ResultCircleView extends View {
    private Paint paint;
    private float arcStrokeWidth;
    private float lineStrokeWidth;
    private boolean showCheck;
    private int firstLineX = 0;
    private int firstLineY = 0;
    private int secondLineX = 0;
    private int secondLineY = 0;
    private RectF arcRect;
    private boolean firstStroke;
    private float speed = 0;
    /**
     * Grows by speed each frame while speed grows by 0.7, so after n frames progress is
     * 0.35·n·(n+1): 0.7, 2.1, 4.2, and so on.
     */
    private float progress = 0;
    private boolean stopped;
    private boolean showProgress;

    public ResultCircleView(Context context) {
        super(context);
        initView();
    }

    public ResultCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ResultCircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        showCheck = false;
        paint = new Paint();
        arcStrokeWidth = DensityUtil.dip2px(getContext(), 8.0F);
        lineStrokeWidth = DensityUtil.dip2px(getContext(), 10.0F);
        paint.setStrokeCap(Paint.Cap.ROUND); // 起始点、结束点为圆头
        paint.setStyle(Paint.Style.STROKE); // 可以改成其他属性，实心空心
        paint.setAntiAlias(true);
        arcRect = new RectF();
        firstStroke = true;
        stopped = false;
        showProgress = true;
    }

    public void setShowCheck(boolean showCheck) {
        this.showCheck = showCheck;
    }

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        speed += 0.7;
        progress = progress + speed;
        paint.setColor(Color.parseColor("#6F8BFC"));
        paint.setStrokeWidth(arcStrokeWidth);
        int x = getWidth() / 2;
        // Used as the horizontal start of the check, three tenths of the width from the left,
        // while x serves as both centre coordinates; only the width places the shapes.
        int y = getWidth()/2- getWidth() / 5;
        int radius = getWidth() / 2 - (int) arcStrokeWidth;
        arcRect.set(x - radius - 1, x - radius - 1, x + radius + 1, x + radius + 1);
        if (showProgress) {
            // Sweep is 270·progress/100 with no cap; by frame 20 progress reaches 147 and the
            // sweep about 397 degrees, and drawArc draws any sweep of 360 or more as a full ring.
            canvas.drawArc(arcRect, -90, 270 * progress / 100, false, paint);
        } else {
            canvas.drawArc(arcRect, -90, 360, false, paint);
        }
        paint.setColor(Color.parseColor("#FAD53E"));
        paint.setStrokeWidth(lineStrokeWidth);
        if (showCheck) {
            // Pixels per frame for both strokes, 20 when animating and 1 otherwise; shadows the
            // speed field.
            int speed = showProgress ? 20 : 1;
            if (firstLineX < radius / 3) {
                firstLineX = firstLineX + speed;
                firstLineY = firstLineY + speed;
            }

            if (showProgress){
                canvas.drawLine(y, x, y + firstLineX, x + firstLineY, paint);
            }else{
                canvas.drawLine(y, x, y + radius / 3 - firstLineX, x + radius / 3 - firstLineX, paint);
            }

            if (firstLineX >= radius / 3 && firstStroke) {
                firstStroke = false;
                secondLineX = firstLineX;
                secondLineY = firstLineY;
                firstLineX = firstLineX + 1;
                firstLineY = firstLineY - 1;
            }

            // With radius 120 and step 20, the first stroke stops at 40 on frame two; the second
            // starts there and grows to 60, 80, 100, 120 and finally 140, because the bound is
            // tested before the step.
            if (firstLineX >= radius / 3 && secondLineX <= radius) {
                secondLineX = secondLineX + speed;
                secondLineY = secondLineY - speed;
            }

            if (showProgress) {
                canvas.drawLine(y + firstLineX, x + firstLineY, y + secondLineX, x + secondLineY, paint);
            }else{
                canvas.drawLine(y + radius / 3 - firstLineX, x + radius / 3 - firstLineX, y + radius, x - radius / 3, paint);
            }

        }
        // Without this repost no further frame is drawn, so stopping or hiding progress freezes
        // the current state until something else invalidates the view.
        if (!stopped && showProgress) {
            postInvalidateDelayed(10);
        }

    }

}
