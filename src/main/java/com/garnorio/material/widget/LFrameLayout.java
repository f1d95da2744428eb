package com.garnorio.material.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.garnorio.material.extra.IMaterial;

/**
 * A FrameLayout tile that shows its pressed state as a highlight in the ripple colour
 * (widget_animColor), drawn over its children.
 */
public class LFrameLayout extends FrameLayout implements IMaterial {

    private static final int DEFAULT_COLOR = 0x33000000;

    private final MaterialHelper helper;

    public LFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        helper = new MaterialHelper(this, attrs, DEFAULT_COLOR);
    }

    @Override
    public void setColor(int color) {
        helper.setColor(color);
    }

    @Override
    public void setType(int type) {
        helper.setType(type);
    }

    @Override
    public void perfirmSuperClick() {
        super.performClick();
    }

    @Override
    public boolean performClick() {
        // With widget_delayclick the click comes 200 ms later through perfirmSuperClick, and true
        // reports it handled now.
        return helper.delayClick() || super.performClick();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Redraws on pressed changes, because the highlight is painted by dispatchDraw, not by a
        // state drawable.
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Paints after the children so the highlight covers them. It runs even when the layout
        // draws nothing itself.
        helper.drawHighlight(canvas);
    }
}
