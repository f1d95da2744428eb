package com.melvavio.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.welririo.cleanmaster.R;

/**
 * A vertical layout of a header (id sticky_header_junk) over a content view (id
 * sticky_content_junk). The header's height can be dragged between 0 and its full height: a drag
 * upwards shrinks it while it shows; a drag downwards opens it again when the listener gives up
 * the touch (the content is at its top). On release it snaps open or shut. Every height change is
 * reported to the SetMoveListener.
 */
public class StickyLayoutJunk extends LinearLayout {

    public interface OnGiveUpTouchEventListener {
        /**
         * True when the content has no use for a downward drag, so the header may open.
         */
        boolean giveUpTouchEvent(MotionEvent event);
    }

    public interface SetMoveListener {
        void GetmHeaderHeight(int headerHeight);
    }

    private View header;
    /**
     * -1 means the layout has not run yet. The first onLayout then takes the header's height.
     */
    private int maxHeaderHeight = -1;
    private int headerHeight;
    private int touchSlop;
    private float downX, downY, lastY;
    private ValueAnimator animator;
    private OnGiveUpTouchEventListener giveUpListener;
    private SetMoveListener moveListener;

    public StickyLayoutJunk(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Moves shorter than the touch slop are left to the children as taps.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public void setOnGiveUpTouchEventListener(OnGiveUpTouchEventListener listener) {
        giveUpListener = listener;
    }

    public void SetOnMoveLis(SetMoveListener listener) {
        moveListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        header = findViewById(R.id.sticky_header_junk);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // the header's first laid-out height is its full height
        if (maxHeaderHeight < 0 && header != null) {
            maxHeaderHeight = header.getHeight();
            headerHeight = maxHeaderHeight;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // lastY starts at the down point, so the first move in onTouchEvent adds only the
                // distance since the last event seen.
                lastY = downY;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                lastY = ev.getY();
                // Only a drag past the slop that is more vertical than horizontal is considered.
                // Other moves stay with the children.
                if (header == null || Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(dx)) {
                    break;
                }
                // An upward drag is taken whenever any of the header shows, without asking the
                // listener.
                if (dy < 0 && headerHeight > 0) {
                    return true;
                }
                // A downward drag is taken only while the header is not fully open and the
                // listener agrees. With no listener it is never taken.
                if (dy > 0 && headerHeight < maxHeaderHeight && giveUpListener != null
                        && giveUpListener.giveUpTouchEvent(ev)) {
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Each move adds the distance since the previous event. setHeaderHeight clamps the
                // result to 0..full height.
                setHeaderHeight(headerHeight + (int) (ev.getY() - lastY));
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // snap to the nearer end
                int target = headerHeight > maxHeaderHeight / 2 ? maxHeaderHeight : 0;
                smoothSetHeaderHeight(headerHeight, target, 300);
                break;
        }
        // Returning true keeps the rest of the gesture coming here.
        return true;
    }

    /**
     * Animates the header from one height to another over duration ms. A height above the
     * header's full height becomes its new full height.
     */
    public void smoothSetHeaderHeight(int from, int to, long duration) {
        if (animator != null) {
            // A running animation is cancelled first, so two animators never set the height in
            // turn.
            animator.cancel();
        }
        // Raising the full height lets the later clamps in setHeaderHeight allow the target.
        maxHeaderHeight = Math.max(maxHeaderHeight, Math.max(from, to));
        animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeaderHeight((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void setHeaderHeight(int height) {
        if (header == null) {
            return;
        }
        // The height is clamped to 0..full height. While maxHeaderHeight is still -1, every height
        // clamps to 0.
        height = Math.max(0, Math.min(height, Math.max(maxHeaderHeight, 0)));
        headerHeight = height;
        // Writing the layout params height and then requesting layout is what resizes the header.
        header.getLayoutParams().height = height;
        header.requestLayout();
        if (moveListener != null) {
            moveListener.GetmHeaderHeight(height);
        }
    }
}
