package com.garnorio.material.widget;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.garnorio.material.R;
import com.garnorio.material.extra.IMaterial;

/**
 * What the material widgets share: their LButtonStyle attributes (widget_animColor, widget_background,
 * widget_delayclick, widget_type), the pressed highlight in the ripple colour and the delayed click.
 */
final class MaterialHelper {

    static final int TYPE_COLOR_FILTER = 0;
    static final int TYPE_TEXT = 1;

    /**
     * How long delayClick holds back the click.
     */
    private static final long CLICK_DELAY_MS = 200;
    // An opaque ripple colour would hide the view, so the highlight is drawn at most this opaque.
    private static final int MAX_HIGHLIGHT_ALPHA = 0x66;

    private final View view;
    private final Paint paint = new Paint();
    private int color;
    private int type = TYPE_COLOR_FILTER;
    private boolean delayClick;

    MaterialHelper(View view, AttributeSet attrs, int defaultColor) {
        this.view = view;
        color = defaultColor;
        // With null attrs, as for tabs made in code, the defaults stay: the given colour, type
        // colorFilter, no delayed click.
        if (attrs != null) {
            TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.LButtonStyle);
            color = a.getColor(R.styleable.LButtonStyle_widget_animColor, defaultColor);
            Drawable background = a.getDrawable(R.styleable.LButtonStyle_widget_background);
            if (background != null) {
                view.setBackgroundDrawable(background);
            }
            delayClick = a.getBoolean(R.styleable.LButtonStyle_widget_delayclick, false);
            type = a.getInt(R.styleable.LButtonStyle_widget_type, TYPE_COLOR_FILTER);
            a.recycle();
        }
        // Here the text colours read are the ones the super constructor set from XML.
        applyTextColor();
    }

    int getColor() {
        return color;
    }

    void setColor(int color) {
        this.color = color;
        applyTextColor();
        view.invalidate();
    }

    void setType(int type) {
        this.type = type;
        applyTextColor();
        view.invalidate();
    }

    /** Type text: a text view shows its text in the ripple colour while pressed. */
    private void applyTextColor() {
        if (type == TYPE_TEXT && view instanceof TextView) {
            TextView textView = (TextView) view;
            // The empty state set maps to the unpressed colour, so running this again keeps that
            // colour rather than taking the ripple one.
            int normal = textView.getTextColors().getDefaultColor();
            textView.setTextColor(new ColorStateList(
                    new int[][] { { android.R.attr.state_pressed }, {} },
                    new int[] { color, normal }));
        }
    }

    /** Draws the highlight over the view while it is pressed (type colorFilter). */
    void drawHighlight(Canvas canvas) {
        // In type text the pressed colour is already in the text, so no rectangle is drawn.
        if (!view.isPressed() || (type == TYPE_TEXT && view instanceof TextView)) {
            return;
        }
        paint.setColor(color);
        // setColor also sets alpha, so the cap must come after it: alpha 0x33 stays 0x33, and 0xFF
        // becomes 0x66.
        paint.setAlpha(Math.min(Color.alpha(color), MAX_HIGHLIGHT_ALPHA));
        // The canvas is offset by the scroll, so the rectangle starts at the scroll position to
        // cover the visible area.
        int x = view.getScrollX();
        int y = view.getScrollY();
        canvas.drawRect(x, y, x + view.getWidth(), y + view.getHeight(), paint);
    }

    /**
     * With widget_delayclick the click is delivered a moment later, after the highlight was seen;
     * returns true when it took the click over.
     */
    boolean delayClick() {
        if (!delayClick) {
            return false;
        }
        // The view must implement IMaterial. perfirmSuperClick reaches super.performClick, so this
        // is not entered again.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((IMaterial) view).perfirmSuperClick();
            }
        }, CLICK_DELAY_MS);
        return true;
    }
}
