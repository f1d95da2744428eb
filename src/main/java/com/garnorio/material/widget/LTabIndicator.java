package com.garnorio.material.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.garnorio.material.extra.IMaterial;

/**
 * A tab strip over a ViewPager: one tab per page, titled from the adapter's getPageTitle. Tapping a
 * tab shows its page; the tab of the current page is drawn in the ripple colour (widget_animColor)
 * and underlined.
 */
public class LTabIndicator extends LinearLayout implements IMaterial {

    /**
     * Unlike the other widgets' default this colour is opaque, as it also colours the text and the
     * underline.
     */
    private static final int DEFAULT_COLOR = 0xFF2E7CF6;
    private static final int UNSELECTED_TEXT_COLOR = 0xFF888888;
    private static final int MARK_HEIGHT_DP = 3;

    private final MaterialHelper helper;
    private final Paint markPaint = new Paint();
    private ViewPager viewPager;
    private int selected;

    public LTabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // LinearLayout skips onDraw by default, and without this the underline is never drawn.
        setWillNotDraw(false);
        helper = new MaterialHelper(this, attrs, DEFAULT_COLOR);
    }

    /** Makes the tabs from the pager's adapter (set it first) and follows the pager's page. */
    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // Calling this again rebuilds the tabs from the adapter's current pages.
        removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // No adapter means no tabs, and onDraw then finds no child and draws nothing.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            LButton tab = new LButton(getContext(), null);
            tab.setBackgroundColor(Color.TRANSPARENT);
            tab.setGravity(Gravity.CENTER);
            tab.setText(adapter.getPageTitle(i));
            final int page = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewPager.setCurrentItem(page);
                }
            });
            // Width 0 with weight 1 gives every tab an equal share of the strip.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        applyColor();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Marks the current page at once, since onPageSelected fires only on later changes.
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        selected = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
        invalidate();
    }

    /** The tabs take the ripple colour as their pressed highlight and as the selected text colour. */
    private void applyColor() {
        // Text and underline are forced opaque, so 0x332E7CF6 becomes 0xFF2E7CF6; the tabs'
        // highlight keeps the original alpha.
        int color = helper.getColor() | 0xFF000000;
        // The selected set comes first because the first matching state set wins. The empty set is
        // the fallback.
        ColorStateList textColors = new ColorStateList(
                new int[][] { { android.R.attr.state_selected }, {} },
                new int[] { color, UNSELECTED_TEXT_COLOR });
        for (int i = 0; i < getChildCount(); i++) {
            // Every child must be an LButton; setViewPager adds only those.
            LButton tab = (LButton) getChildAt(i);
            tab.setTextColor(textColors);
            tab.setColor(helper.getColor());
        }
        markPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = getChildAt(selected);
        if (tab == null) {
            return;
        }
        // 3 dp in pixels, e.g. 3 × density 2.0 = 6 px, spanning the selected tab at the bottom
        // edge.
        float markHeight = MARK_HEIGHT_DP * getResources().getDisplayMetrics().density;
        canvas.drawRect(tab.getLeft(), getHeight() - markHeight, tab.getRight(), getHeight(), markPaint);
    }

    @Override
    public void setColor(int color) {
        helper.setColor(color);
        applyColor();
    }

    @Override
    public void setType(int type) {
        // Only the existing tabs take the type. Tabs made by a later setViewPager start with
        // colorFilter.
        for (int i = 0; i < getChildCount(); i++) {
            ((LButton) getChildAt(i)).setType(type);
        }
    }

    @Override
    public void perfirmSuperClick() {
        super.performClick();
    }
}
