package com.garnorio.material.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.garnorio.material.extra.IMaterial;

/**
 * An ImageButton that shows its pressed state as a highlight in the ripple colour (widget_animColor).
 */
public class LImageButton extends ImageButton implements IMaterial {

    private static final int DEFAULT_COLOR = 0x33000000;

    private final MaterialHelper helper;

    public LImageButton(Context context, AttributeSet attrs) {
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
        // With widget_delayclick the listener runs 200 ms after the tap, through
        // perfirmSuperClick, and true is returned now.
        return helper.delayClick() || super.performClick();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Drawn after the image, so the highlight lies over it; it only shows while pressed.
        helper.drawHighlight(canvas);
    }
}
