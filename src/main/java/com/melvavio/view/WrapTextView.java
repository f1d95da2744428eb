/*
 * Draws its text as one line at the left edge and sizes itself from the text's width and height,
 * which are measured once at construction. onMeasure clamps or replaces those stored values
 * according to the parent's specs. onDraw then uses the stored height as the baseline, so a
 * measure pass changes where the text is drawn.
 */
package com.melvavio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class WrapTextView extends TextView {

    //文字的内容高度，包括顶部和底部的空余高度
    private float textWidth, textHeight;
    private Paint.FontMetrics fontMetrics;

    public WrapTextView(Context context) {
        this(context, null, 0);
    }

    public WrapTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WrapTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Measuring runs only here, so text or a text size set later does not update textWidth and
        // textHeight.
        initMetrics();
    }

    private void initMetrics() {
        TextPaint textPaint = getPaint();
        // 测量文字宽度
        textWidth = textPaint.measureText(getText().toString());
        // 获得文字的字体度量
        fontMetrics = textPaint.getFontMetrics();
        // Ascent is negative and descent is positive. With an ascent of -30 and a descent of 8 the
        // height is 22, the ascent's size less the descent.
        textHeight = -(fontMetrics.ascent + fontMetrics.descent);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so TextView's own layout, gravity and line breaking are
        // skipped and only this single drawText runs.
        TextPaint p = getPaint();
        p.setColor(getCurrentTextColor());
        // The baseline sits 2 px above the stored height.
        canvas.drawText(getText().toString(), 0, textHeight - 2, p);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        // These switches overwrite the fields rather than locals, so a clamp made in one measure
        // pass carries into the next.
        switch (widthSpecMode) {
            //MeasureSpec.AT_MOST 这个条件宽度就是文字的宽度
            case MeasureSpec.AT_MOST:
                // 文字宽度可能会低于父容器设定值
                textWidth = textWidth > widthSpecSize ? widthSpecSize : textWidth;
                break;
            case MeasureSpec.UNSPECIFIED:
                break;
            case MeasureSpec.EXACTLY:
                //EXACTLY ，那就为父容器指定的宽度
                textWidth = widthSpecSize;
                break;
        }
        switch (heightSpecMode) {
            case MeasureSpec.AT_MOST:
                // 文字高度可能会低于父容器设定值
                textHeight = textHeight > heightSpecSize ? heightSpecSize : textHeight;
                break;
            case MeasureSpec.UNSPECIFIED:
                break;
            case MeasureSpec.EXACTLY:
                // An exact height of 50 makes the baseline in onDraw 48.
                textHeight = heightSpecSize;
                break;
        }
        // Sizes are rounded up so the fractional text width is never cut off.
        setMeasuredDimension((int) Math.ceil(textWidth), (int) Math.ceil(textHeight));
    }
}
