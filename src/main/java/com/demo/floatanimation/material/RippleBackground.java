package com.demo.floatanimation.material;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.welririo.cleanmaster.R;

/**
 * Rings spreading out from the centre and fading, behind the layout's children: rippleAmount
 * rings, evenly staggered, each growing from radius to radius * scale in duration ms. The rings
 * are filled (fillRipple) or outlined (strokeRipple).
 */
public class RippleBackground extends RelativeLayout {
    /**
     * rb_type 1 draws outlines; any other value fills.
     */
    private static final int STROKE_RIPPLE = 1;

    private Paint paint = new Paint();
    private float radius;
    private int duration;
    private int rippleAmount;
    private float scale;
    private ValueAnimator animator;
    // 0..1: how far the first ring has spread
    private float fraction;

    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RippleBackground);
        paint.setColor(a.getColor(R.styleable.RippleBackground_rb_color, Color.parseColor("#ff6d6d")));
        paint.setStrokeWidth(a.getDimension(R.styleable.RippleBackground_rb_strokeWidth, 2 * dp));
        radius = a.getDimension(R.styleable.RippleBackground_rb_radius, 20 * dp);
        duration = a.getInt(R.styleable.RippleBackground_rb_duration, 3000);
        // At least one ring, which also keeps the division in onDraw away from zero.
        rippleAmount = Math.max(1, a.getInt(R.styleable.RippleBackground_rb_rippleAmount, 3));
        scale = a.getFloat(R.styleable.RippleBackground_rb_scale, 2.0f);
        int type = a.getInt(R.styleable.RippleBackground_rb_type, 0);
        a.recycle();
        paint.setAntiAlias(true);
        paint.setStyle(type == STROKE_RIPPLE ? Paint.Style.STROKE : Paint.Style.FILL);
        // A ViewGroup skips onDraw by default; without this call no ring is drawn.
        setWillNotDraw(false);
    }

    public void startRippleAnimation() {
        // A second start while the animator is running keeps the current rings instead of
        // restarting them.
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Runs linearly from 0 to 1, then starts again.
                fraction = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void stopRippleAnimation() {
        if (animator != null) {
            animator.cancel();
            // With the animator null, onDraw draws nothing, and the invalidate clears the last
            // frame.
            animator = null;
        }
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelled here so the endless animator stops invalidating a detached view.
        stopRippleAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The background is drawn first and the rings over it; children are drawn after onDraw, so
        // they sit on top.
        super.onDraw(canvas);
        if (animator == null) {
            return;
        }
        // The colour's own alpha is the upper bound for every ring and is put back after the loop.
        int alpha = paint.getAlpha();
        for (int i = 0; i < rippleAmount; i++) {
            // Each ring is offset by i / rippleAmount. With 3 rings and fraction 0.5, p is 0.5,
            // 0.833 and 0.167.
            float p = (fraction + (float) i / rippleAmount) % 1f;
            // A ring fades to nothing as it reaches full size.
            paint.setAlpha((int) (alpha * (1 - p)));
            // With a radius of 20 dp and a scale of 2, a ring grows from 20 dp at p=0 to 40 dp at
            // p=1.
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius * (1 + (scale - 1) * p), paint);
        }
        paint.setAlpha(alpha);
    }
}
