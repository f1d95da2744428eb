package com.pribelio.supercleanmaster.widget.circleprogress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.welririo.cleanmaster.R;

/**
 * Arc gauge: an open arc of arcAngle degrees with its gap at the bottom. The part for
 * progress / max is drawn in the finished colour, the rest in the unfinished colour. The
 * progress number with its suffix sits in the middle, the bottom text in the gap.
 */
public class ArcProgress extends View {
    private Paint paint = new Paint();
    private RectF rect = new RectF();

    private int progress;
    private int max;
    private float arcAngle;
    private float strokeWidth;
    private int finishedColor;
    private int unfinishedColor;
    private float textSize;
    private int textColor;
    private String suffixText;
    private float suffixTextSize;
    private float suffixTextPadding;
    private String bottomText;
    private float bottomTextSize;

    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        float sp = getResources().getDisplayMetrics().scaledDensity;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ArcProgress);
        progress = a.getInt(R.styleable.ArcProgress_arc_progress, 0);
        max = a.getInt(R.styleable.ArcProgress_arc_max, 100);
        arcAngle = a.getFloat(R.styleable.ArcProgress_arc_angle, 288);
        strokeWidth = a.getDimension(R.styleable.ArcProgress_arc_stroke_width, 4 * dp);
        finishedColor = a.getColor(R.styleable.ArcProgress_arc_finished_color, Color.WHITE);
        unfinishedColor = a.getColor(R.styleable.ArcProgress_arc_unfinished_color, Color.parseColor("#4dffffff"));
        textSize = a.getDimension(R.styleable.ArcProgress_arc_text_size, 40 * sp);
        textColor = a.getColor(R.styleable.ArcProgress_arc_text_color, Color.WHITE);
        suffixText = a.getString(R.styleable.ArcProgress_arc_suffix_text);
        if (suffixText == null) {
            suffixText = "%";
        }
        suffixTextSize = a.getDimension(R.styleable.ArcProgress_arc_suffix_text_size, 15 * sp);
        suffixTextPadding = a.getDimension(R.styleable.ArcProgress_arc_suffix_text_padding, 4 * dp);
        bottomText = a.getString(R.styleable.ArcProgress_arc_bottom_text);
        bottomTextSize = a.getDimension(R.styleable.ArcProgress_arc_bottom_text_size, 10 * sp);
        a.recycle();
        paint.setAntiAlias(true);
        // Round caps stick out half a stroke beyond each end of an arc.
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Values above max are shown as max.
     */
    public void setProgress(int progress) {
        // The value is clamped against max as read from the attributes. The attribute value set in
        // the constructor is not clamped.
        this.progress = Math.max(0, Math.min(progress, max));
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // the gauge is square: the smaller side wins
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        // When one side measures 0, the other side is used so the gauge does not collapse.
        if (size == 0) {
            size = Math.max(getMeasuredWidth(), getMeasuredHeight());
        }
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        if (size <= strokeWidth) {
            return;
        }
        // The rectangle is inset by half the stroke so the stroke stays inside the view.
        rect.set(strokeWidth / 2, strokeWidth / 2, size - strokeWidth / 2, size - strokeWidth / 2);
        // the gap is centred on the bottom (90 degrees)
        float startAngle = 270 - arcAngle / 2;
        // 50 of 100 on a 288 degree arc gives a 144 degree sweep.
        float finishedSweep = max > 0 ? arcAngle * progress / max : 0;

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(unfinishedColor);
        canvas.drawArc(rect, startAngle, arcAngle, false, paint);
        // At zero progress only the unfinished arc is drawn.
        if (finishedSweep > 0) {
            paint.setColor(finishedColor);
            canvas.drawArc(rect, startAngle, finishedSweep, false, paint);
        }

        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        String text = String.valueOf(progress);
        paint.setTextSize(textSize);
        float textWidth = paint.measureText(text);
        // The baseline is worked out at the number's size, which puts the number's vertical middle
        // at the centre.
        float textBaseline = size / 2 - (paint.descent() + paint.ascent()) / 2;
        paint.setTextSize(suffixTextSize);
        float suffixWidth = paint.measureText(suffixText);
        // The number, the padding and the suffix are centred as one block. Widths 60 + 4 + 20 in a
        // size of 200 give a left of 58.
        float textLeft = (size - textWidth - suffixTextPadding - suffixWidth) / 2;
        // The size goes back to the number's, since measuring the suffix changed it.
        paint.setTextSize(textSize);
        canvas.drawText(text, textLeft, textBaseline, paint);
        paint.setTextSize(suffixTextSize);
        // the suffix sits at the top of the number
        canvas.drawText(suffixText, textLeft + textWidth + suffixTextPadding,
                textBaseline - textSize * 0.7f + suffixTextSize * 0.7f, paint);

        if (!TextUtils.isEmpty(bottomText)) {
            paint.setTextSize(bottomTextSize);
            float bottomWidth = paint.measureText(bottomText);
            // the middle of the gap: where the arc ends, on the circle below the centre
            double halfGap = Math.toRadians((360 - arcAngle) / 2);
            float gapY = size / 2 + (float) Math.cos(halfGap) * (size / 2 - strokeWidth / 2);
            // The bottom text's vertical middle is put on gapY.
            canvas.drawText(bottomText, (size - bottomWidth) / 2,
                    gapY - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }
}
