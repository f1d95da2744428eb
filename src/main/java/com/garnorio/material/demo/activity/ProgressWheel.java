package com.garnorio.material.demo.activity;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.welririo.cleanmaster.R;

/**
 * Busy indicator: an arc spinning round a thin rim. The arc turns at spinSpeed degrees a second
 * and grows and shrinks once every barSpinCycleTime ms. With fillRadius the wheel fills the view,
 * else its radius is circleRadius.
 */
public class ProgressWheel extends View {
    private static final float MIN_SWEEP = 16;
    private static final float MAX_SWEEP = 270;

    private Paint barPaint = new Paint();
    private Paint rimPaint = new Paint();
    private RectF oval = new RectF();
    private float barWidth;
    private float rimWidth;
    private float circleRadius;
    private boolean fillRadius;
    private float spinSpeed;
    private int cycleTime;
    private float angle;
    private long startTime;
    private long lastFrame;

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProgressWheel);
        barPaint.setColor(a.getColor(R.styleable.ProgressWheel_barColor, Color.parseColor("#5588ff")));
        // Transparent by default, so no rim shows unless rimColor is set.
        rimPaint.setColor(a.getColor(R.styleable.ProgressWheel_rimColor, 0x00000000));
        barWidth = a.getDimension(R.styleable.ProgressWheel_barWidth, 4 * dp);
        rimWidth = a.getDimension(R.styleable.ProgressWheel_rimWidth, 4 * dp);
        circleRadius = a.getDimension(R.styleable.ProgressWheel_circleRadius, 28 * dp);
        fillRadius = a.getBoolean(R.styleable.ProgressWheel_fillRadius, false);
        spinSpeed = a.getFloat(R.styleable.ProgressWheel_spinSpeed, 230f);
        // At least 1 so the modulo by cycleTime in onDraw never divides by zero.
        cycleTime = Math.max(1, a.getInt(R.styleable.ProgressWheel_barSpinCycleTime, 1000));
        a.recycle();
        barPaint.setAntiAlias(true);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(barWidth);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        rimPaint.setAntiAlias(true);
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(rimWidth);
        startTime = SystemClock.uptimeMillis();
        lastFrame = startTime;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Diameter plus one bar width (half a stroke each side) plus horizontal padding, wanted
        // for both sides; default at density 2: 112 + 8 = 120 px plus padding.
        int size = (int) (circleRadius * 2 + barWidth) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the thicker stroke is kept inside the padding so the stroke is not clipped at the
        // edge.
        float half = Math.max(barWidth, rimWidth) / 2;
        float available = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f - half;
        float radius = fillRadius ? available : Math.min(circleRadius, available);
        // Nothing is drawn and no redraw is posted, so the animation waits for the next
        // invalidate.
        if (radius <= 0) {
            return;
        }
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(oval, 0, 360, false, rimPaint);

        long now = SystemClock.uptimeMillis();
        // Turns by elapsed time, not per frame: at 230 degrees a second a 16 ms frame moves 3.68
        // degrees.
        angle = (angle + spinSpeed * (now - lastFrame) / 1000f) % 360;
        lastFrame = now;
        // the arc's length goes up and down once per cycle
        double cycle = (now - startTime) % cycleTime / (double) cycleTime;
        // cycle 0 gives 16 degrees, 0.5 gives 270, 1 comes back to 16.
        float sweep = MIN_SWEEP + (MAX_SWEEP - MIN_SWEEP) * (float) (1 - Math.cos(2 * Math.PI * cycle)) / 2;
        // Canvas angle 0 is at three o'clock; minus 90 starts the arc at the top.
        canvas.drawArc(oval, angle - 90, sweep, false, barPaint);

        // Redraws about every 16 ms while this view is visible; the loop stops once it is hidden.
        if (getVisibility() == VISIBLE) {
            postInvalidateDelayed(16);
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            // no jump after a pause
            lastFrame = SystemClock.uptimeMillis();
            invalidate();
        }
    }
}
