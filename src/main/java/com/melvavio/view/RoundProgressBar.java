package com.melvavio.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.welririo.cleanmaster.R;

/**
 * Ring gauge: a full ring in roundColor and, over it, an arc in roundProgressColor for
 * progress / max, starting at startAngle (clockwise). With style FILL the progress is a filled
 * sector instead. Optionally the percent is written in the middle.
 */
public class RoundProgressBar extends View {
    private static final int STROKE = 0;
    private static final int FILL = 1;

    private Paint paint = new Paint();
    private RectF oval = new RectF();
    private int roundColor;
    private int roundProgressColor;
    private float roundWidth;
    private int textColor;
    private float textSize;
    private int max;
    private boolean textIsDisplayable;
    private int style;
    // -90 is the top of the ring
    private int startAngle = -90;
    /**
     * This is volatile because setProgress may run on any thread while onDraw reads it on the main
     * thread.
     */
    private volatile int progress;

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
        roundColor = a.getColor(R.styleable.RoundProgressBar_roundColor, Color.parseColor("#33ffffff"));
        roundProgressColor = a.getColor(R.styleable.RoundProgressBar_roundProgressColor, Color.parseColor("#82e33d"));
        roundWidth = a.getDimension(R.styleable.RoundProgressBar_roundWidth,
                4 * getResources().getDisplayMetrics().density);
        textColor = a.getColor(R.styleable.RoundProgressBar_textColor, Color.WHITE);
        textSize = a.getDimension(R.styleable.RoundProgressBar_textSize,
                14 * getResources().getDisplayMetrics().scaledDensity);
        max = a.getInteger(R.styleable.RoundProgressBar_max, 100);
        textIsDisplayable = a.getBoolean(R.styleable.RoundProgressBar_textIsDisplayable, false);
        style = a.getInt(R.styleable.RoundProgressBar_style, STROKE);
        a.recycle();
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // Half the stroke lies outside the path, so the radius gives up half the width to keep the
        // ring inside the view. A 200 px wide view with a 4 px stroke gives radius 98.
        float radius = Math.min(centerX, centerY) - roundWidth / 2;
        // When the view is too small for the stroke, nothing is drawn.
        if (radius <= 0) {
            return;
        }

        // the ring behind
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(roundWidth);
        paint.setColor(roundColor);
        canvas.drawCircle(centerX, centerY, radius, paint);

        // the progress over it
        int value = Math.max(0, Math.min(progress, max));
        // 25 of 100 gives a 90 degree sweep. A max of 0 or less draws no arc instead of dividing
        // by it.
        float sweep = max > 0 ? 360f * value / max : 0;
        oval.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        paint.setColor(roundProgressColor);
        if (style == FILL) {
            paint.setStyle(Paint.Style.FILL);
            // useCenter true joins the arc ends to the centre, making a sector. The FILL style set
            // here does not carry over, since each draw starts by setting STROKE.
            canvas.drawArc(oval, startAngle, sweep, true, paint);
        } else {
            canvas.drawArc(oval, startAngle, sweep, false, paint);
        }

        if (textIsDisplayable) {
            // Integer division rounds down: 2 of 3 shows 66%.
            int percent = max > 0 ? value * 100 / max : 0;
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(0);
            paint.setColor(textColor);
            paint.setTextSize(textSize);
            String text = percent + "%";
            float textWidth = paint.measureText(text);
            // ascent is negative, so subtracting half of descent plus ascent puts the text's
            // vertical middle on centerY.
            canvas.drawText(text, centerX - textWidth / 2,
                    centerY - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    /**
     * Safe from any thread: the ring is redrawn through postInvalidate.
     */
    public void setProgress(int progress) {
        // The value is clamped to 0..max, with max as read from the attributes.
        this.progress = Math.max(0, Math.min(progress, max));
        postInvalidate();
    }

    public void setCricleProgressColor(int color) {
        // Takes effect on the next draw and may be set from any thread.
        this.roundProgressColor = color;
        postInvalidate();
    }

    /**
     * Angle in degrees where the progress arc starts: 0 is three o'clock, 180 nine o'clock.
     */
    public void setStartangle(int startAngle) {
        this.startAngle = startAngle;
        postInvalidate();
    }
}
