/*
 * Fills an oval that spans the width and height passed to the code-only constructor, in the color
 * that constructor parses. The XML constructor uses a fixed blue instead. The oval's size comes
 * from those fields, not from the measured size of the view.
 */
package com.melvavio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class SemiCircle extends View {

    /**
     * The paint keeps its default fill style, so the oval is solid rather than outlined.
     */
    private Paint paint = new Paint();
    private RectF bounds;
    private int measuredWidth, measuredHeight;
    private int height;
    private int width;

    public SemiCircle(Context context, int width, int height, String colorString) {
        super(context);
        paint.setAntiAlias(true);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        paint.setColor(Color.parseColor(colorString));
        this.width = width;
        this.height = height;
    }

    public SemiCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#5677fc"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A new rect is built on every draw from the stored width and height.
        bounds = new RectF(0, 0, width, height);
        canvas.drawOval(bounds, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //调用MeasureSpec类的getSize()方法获得尺寸大小

        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        // The measured size is taken straight from the spec sizes whatever their mode, so the
        // result of super.onMeasure is replaced.
        measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        int doubledWidth = (int) (measuredWidth * 2.0F);

        //调用了setMeasuredDimension方法，把测量的结果设置进去

        setMeasuredDimension(measuredWidth, measuredHeight);

    }
}
