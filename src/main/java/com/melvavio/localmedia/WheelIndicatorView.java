package com.melvavio.localmedia;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Storage ring: a grey ring with the segments laid end to end clockwise from the top, each as
 * long as its share of the whole. refresh() fills the ring from empty up to the filled
 * percent.
 */
public class WheelIndicatorView extends View {
    private static final int TRACK_COLOR = Color.parseColor("#e6e6e6");

    private List<PieSegment> segments = new ArrayList<PieSegment>();
    private Paint paint = new Paint();
    private RectF oval = new RectF();
    /**
     * Always 0..100; it is read only when refresh() starts the animation.
     */
    private int filledPercent;
    // how much of the ring is shown, in degrees
    private float shownAngle;
    private ValueAnimator animator;

    public WheelIndicatorView(Context context) {
        super(context);
        paint.setAntiAlias(true);
    }

    public WheelIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
    }

    public void setFilledPercent(int percent) {
        // This takes effect on the next refresh(); nothing is redrawn here.
        filledPercent = Math.max(0, Math.min(100, percent));
    }

    public void addSegment(PieSegment segment) {
        // Segments are drawn in the order they are added; adding or clearing does not redraw until
        // refresh() or another invalidate.
        segments.add(segment);
    }

    public void clearSegments() {
        segments.clear();
    }

    public void refresh() {
        // A running fill is cancelled so that two animators never both write shownAngle; the new
        // fill starts again from 0.
        if (animator != null) {
            animator.cancel();
        }
        // Percent becomes degrees, so 100% is 360 and 25% animates to 90.
        animator = ValueAnimator.ofFloat(0f, filledPercent * 3.6f);
        animator.setDuration(1000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                shownAngle = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ring fits the smaller side. For example, 200x300 px gives size 200, stroke 20 and
        // radius 90 to the stroke's centre, so the outer edge reaches 100.
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 10;
        float radius = size / 2 - stroke / 2;
        // A view that has no size yet draws nothing.
        if (radius <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(TRACK_COLOR);
        canvas.drawCircle(cx, cy, radius, paint);

        // segments, cut off where the shown part ends
        float start = 0;
        for (PieSegment segment : segments) {
            // The sweep is clipped to what is left of shownAngle; once that is used up, the loop
            // stops and later segments stay hidden.
            float sweep = Math.min(segment.fraction * 360, shownAngle - start);
            if (sweep <= 0) {
                break;
            }
            paint.setColor(segment.color);
            // The -90 moves the 0-degree point from three o'clock to the top.
            canvas.drawArc(oval, start - 90, sweep, false, paint);
            // The start advances by the full share, not the clipped sweep, so each segment keeps
            // its place on the ring.
            start += segment.fraction * 360;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // This stops the fill from updating a view that is no longer attached.
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
