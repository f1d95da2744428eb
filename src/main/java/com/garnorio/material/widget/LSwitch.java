package com.garnorio.material.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.Switch;

import com.garnorio.material.extra.IMaterial;

/**
 * A Switch (setChecked, setOnCheckedChangeListener, a click toggles it) that shows its pressed state in
 * the ripple colour (widget_animColor): drawn over it, or as its text colour with widget_type text.
 */
public class LSwitch extends Switch implements IMaterial {

    private static final int DEFAULT_COLOR = 0x33000000;

    private final MaterialHelper helper;

    public LSwitch(Context context, AttributeSet attrs) {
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
        // With widget_delayclick the toggle and the checked listener come 200 ms after the tap,
        // through perfirmSuperClick.
        return helper.delayClick() || super.performClick();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // The highlight is painted in draw, so each pressed-state change needs a redraw to show or
        // clear it.
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        helper.drawHighlight(canvas);
    }
}
