package com.melvavio.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * A list laid out in one row: the adapter's views stand side by side, each at its own width, and
 * the row scrolls sideways by dragging or flinging. A tap on a row reports an item click.
 * Meant for short lists: every row of the adapter is kept as a child.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    private boolean dataChanged;
    // how far the row is scrolled, 0..maxScroll px
    private int scrollPos;
    /**
     * Total row width minus the inner width, never below 0; set in onLayout.
     */
    private int maxScroll;
    /**
     * Set once a drag is judged sideways, cleared on UP or CANCEL.
     */
    private boolean dragging;
    private Scroller scroller;
    private GestureDetector gestureDetector;

    private DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            // The rows are taken again at the next measure, not here.
            dataChanged = true;
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            // Invalidated data also sends the row back to its start.
            scrollPos = 0;
            onChanged();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(getContext());
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A touch stops a running fling, so the finger holds the row.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!dragging) {
                    // only a sideways drag is ours; an upright one stays with the parent
                    if (e1 == null || Math.abs(e2.getX() - e1.getX()) < Math.abs(e2.getY() - e1.getY())) {
                        return false;
                    }
                    dragging = true;
                    if (getParent() != null) {
                        // For the rest of the gesture the parent no longer takes the touches, even
                        // if the finger turns upright.
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                // distanceX is the last X minus the new X: a finger moved 10 px left gives +10, so
                // the content moves left by 10.
                scrollToPos(scrollPos + (int) distanceX);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (!dragging) {
                    // A fling that was not a sideways drag is left to the parent.
                    return false;
                }
                // Negated because scrollPos grows as the content moves left; the fling stays
                // within 0..maxScroll.
                scroller.fling(scrollPos, 0, (int) -velocityX, 0, 0, maxScroll, 0, 0);
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Child bounds already include the scroll offset, so they can be compared with the
                // touch point directly.
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()
                            && e.getY() >= child.getTop() && e.getY() < child.getBottom()) {
                        // a row that handles its own clicks has had it already
                        if (!child.isClickable()) {
                            // The child index is the adapter position, since every row of the
                            // adapter is a child, in order.
                            performItemClick(child, i, adapter.getItemId(i));
                        }
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            // Unregistered first, so the old adapter no longer triggers rebuilds.
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        scroller.forceFinished(true);
        scrollPos = 0;
        // Views of the old adapter are dropped here, never handed to the new one for reuse.
        removeAllViewsInLayout();
        dataChanged = true;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    /** The row has no selection. */
    @Override
    public void setSelection(int position) {
    }

    // takes the adapter's views again, handing back the old ones to reuse
    private void rebuildChildren() {
        // Copied before removal, so they can be passed to the adapter as convertView.
        View[] old = new View[getChildCount()];
        for (int i = 0; i < old.length; i++) {
            old[i] = getChildAt(i);
        }
        removeAllViewsInLayout();
        dataChanged = false;
        if (adapter == null) {
            return;
        }
        // Reuse only with a single view type; otherwise old[i] could be of a type row i cannot
        // take.
        boolean reuse = adapter.getViewTypeCount() == 1;
        for (int i = 0; i < adapter.getCount(); i++) {
            View convertView = reuse && i < old.length ? old[i] : null;
            View child = adapter.getView(i, convertView, this);
            LayoutParams params = child.getLayoutParams();
            if (params == null) {
                // Rows without layout params take their own width and the full height.
                params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            }
            // preventRequestLayout is true, so adding rows inside onMeasure asks for no further
            // layout pass.
            addViewInLayout(child, -1, params, true);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sets this view's size first; the width stays as the parent's spec gives it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (dataChanged) {
            // Rebuilt here, so new rows are measured in this same pass.
            rebuildChildren();
        }
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Inner height, clamped at 0 when the padding is larger than the spec.
        int available = Math.max(0, MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom());
        int tallest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            int childWidthSpec = lp.width >= 0
                    ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int childHeightSpec;
            if (lp.height >= 0) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
            } else if (heightMode == MeasureSpec.UNSPECIFIED) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            } else if (lp.height == LayoutParams.MATCH_PARENT && heightMode == MeasureSpec.EXACTLY) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(available, MeasureSpec.EXACTLY);
            } else {
                childHeightSpec = MeasureSpec.makeMeasureSpec(available, MeasureSpec.AT_MOST);
            }
            child.measure(childWidthSpec, childHeightSpec);
            tallest = Math.max(tallest, child.getMeasuredHeight());
        }
        // An exact height stands as measured; otherwise it is the tallest row plus padding, e.g.
        // rows of 40 and 60 with padding 8 + 8 give 76, which an AT_MOST of 70 cuts to 70.
        if (heightMode != MeasureSpec.EXACTLY) {
            int height = tallest + getPaddingTop() + getPaddingBottom();
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int total = 0;
        for (int i = 0; i < getChildCount(); i++) {
            total += getChildAt(i).getMeasuredWidth();
        }
        // E.g. rows 100 + 150 + 200 = 450 in a view 300 wide with padding 10 + 10 give 450 - 280 =
        // 170; rows narrower than the view give 0.
        maxScroll = Math.max(0, total - (getWidth() - getPaddingLeft() - getPaddingRight()));
        // Clamped again, so a position left from longer data stays in range.
        scrollPos = Math.max(0, Math.min(scrollPos, maxScroll));
        // The scroll is applied as a left offset, so rows already off to the left get negative x.
        int x = getPaddingLeft() - scrollPos;
        int y = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    /**
     * Moves the laid-out rows by offset instead of laying them out again; scrollPos and the row
     * positions must change together.
     */
    private void scrollToPos(int pos) {
        pos = Math.max(0, Math.min(pos, maxScroll));
        if (pos != scrollPos) {
            // E.g. scrolling from 0 to 30 gives dx = -30, so every row moves 30 px left.
            int dx = scrollPos - pos;
            scrollPos = pos;
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).offsetLeftAndRight(dx);
            }
            invalidate();
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // The fling's x goes through the same clamp as a drag.
            scrollToPos(scroller.getCurrX());
            // Keeps computeScroll called on every frame until the fling ends.
            postInvalidate();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees every event, even those a row consumes, so a drag that starts on a
        // clickable row still scrolls.
        boolean handled = gestureDetector.onTouchEvent(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Cleared after the detector has seen UP, so onFling on that UP still finds dragging
            // set.
            dragging = false;
        }
        // Rows still get the events, and the row counts them as handled if the detector did.
        return super.dispatchTouchEvent(ev) || handled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // once the row is dragged, the rows under the finger get a cancel
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes what reaches this view so the rest of the gesture keeps coming; the scrolling
        // itself is done in dispatchTouchEvent.
        return true;
    }
}
