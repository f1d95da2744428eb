package com.melvavio.avload.views;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * One loading animation of AVLoadingIndicatorView: it draws itself on the view's canvas and
 * runs its own animators, which redraw the view. Called by the view as setTarget (the view to draw
 * on), initAnimation (create and start the animators), draw (one frame) and setAnimationStatus
 * (start, end or cancel the animators).
 */
public abstract class BaseIndicatorController {

    public enum AnimStatus {
        START, END, CANCEL
    }

    /**
     * Held weakly, so the animators do not keep the view alive. Once the view is gone, sizes read
     * 0 and redraw requests are dropped.
     */
    private WeakReference<View> target;
    private List<Animator> animators;

    public void setTarget(View view) {
        target = new WeakReference<View>(view);
    }

    public void initAnimation() {
        // The animators must exist before START, because setAnimationStatus does nothing while the
        // list is null.
        animators = createAnimation();
        setAnimationStatus(AnimStatus.START);
    }

    public abstract void draw(Canvas canvas, Paint paint);

    public void setAnimationStatus(AnimStatus status) {
        // Nothing to control before initAnimation.
        if (animators == null) {
            return;
        }
        for (Animator animator : animators) {
            switch (status) {
                case START:
                    // A repeated START leaves running animators alone instead of calling start on
                    // them again.
                    if (!animator.isStarted()) {
                        animator.start();
                    }
                    break;
                case END:
                    // end jumps to the final value; cancel below stops where it is.
                    animator.end();
                    break;
                case CANCEL:
                    animator.cancel();
                    break;
            }
        }
    }

    protected abstract List<Animator> createAnimation();

    protected int getWidth() {
        // Returns 0 when no view is set or the view has been collected.
        View view = target != null ? target.get() : null;
        return view != null ? view.getWidth() : 0;
    }

    protected int getHeight() {
        View view = target != null ? target.get() : null;
        return view != null ? view.getHeight() : 0;
    }

    protected void postInvalidate() {
        View view = target != null ? target.get() : null;
        if (view != null) {
            view.postInvalidate();
        }
    }

    /**
     * An endless, even-paced animator through the given values; each frame it writes its value to
     * into[index] and redraws the view.
     */
    protected ValueAnimator animate(final float[] into, final int index, long duration, long delay,
                                    float... values) {
        // Seeds the start value, so draw shows the first frame during the start delay and before
        // the animator runs.
        into[index] = values[0];
        ValueAnimator animator = ValueAnimator.ofFloat(values);
        animator.setDuration(duration);
        animator.setStartDelay(delay);
        // Repeats forever; only END or CANCEL stops it.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Written through the subclass's own array, which its draw reads on the next
                // frame.
                into[index] = (Float) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        return animator;
    }
}
