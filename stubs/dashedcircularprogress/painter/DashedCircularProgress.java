// Small replacement for the DashedCircularProgress view library (dashedcircularprogress.painter; the library is
// not rebuilt): a view that draws a dashed ring filled to its value. a(boolean) is the obfuscated name its
// caller uses to turn the fill animation on and off.
package dashedcircularprogress.painter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A dashed ring: the part up to the value (percent, 0-100) is drawn solid white, the rest faint. While
 * animation is on, setValue fills the ring gradually; otherwise it jumps to the value.
 */
public class DashedCircularProgress extends View {

    private static final long ANIMATION_MS = 1500;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float value;
    private float shownValue;
    private boolean animate;
    private ValueAnimator animator;

    public DashedCircularProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    /** Animation on (true) or off (false); turning it off shows the value at once. */
    public void a(boolean animate) {
        this.animate = animate;
        if (!animate && animator != null) {
            animator.cancel();
            animator = null;
            shownValue = value;
            invalidate();
        }
    }

    public void setValue(float percent) {
        if (Float.isNaN(percent)) {
            percent = 0;
        }
        value = Math.max(0, Math.min(100, percent));
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (animate) {
            animator = ValueAnimator.ofFloat(0, value);
            animator.setDuration(ANIMATION_MS);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    shownValue = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        } else {
            shownValue = value;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        float stroke = size / 12f;
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float radius = (size - stroke) / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setStrokeWidth(stroke);
        paint.setPathEffect(new DashPathEffect(new float[] { stroke / 2f, stroke / 2f }, 0));
        paint.setColor(0x55FFFFFF);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(0xFFFFFFFF);
        canvas.drawArc(oval, -90, 360 * shownValue / 100f, false, paint);
    }
}
