/*
 * Floats bubble images from the bottom centre of this layout toward a random point on its top
 * edge. Each addBubble call adds a fresh ImageView with one of three drawables. It fades and
 * scales the view in over 500 ms, then moves it for 3000 ms along a path shaped by two randomly
 * chosen control points, fading it out as it rises. The view is removed when the animation set
 * ends. Start, end and control points all come from the width and height cached in onMeasure, so
 * bubbles need a measured layout.
 */
package com.melvavio.giftanimation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welririo.cleanmaster.R;

import java.util.Random;

public class PeriscopeLayout extends RelativeLayout {
    /**
     * Shared by every bubble: sized to the red drawable and anchored bottom centre, so each new
     * view sits there until the path animator moves it with setX and setY.
     */
    private RelativeLayout.LayoutParams layoutParams;
    private Drawable[] drawables;
    private Interpolator[] interpolators;

    /**
     * Cached in onMeasure and read by createPathAnimator and randomPoint to place the start and
     * control points.
     */
    private int viewWidth;
    private int viewHeight;
    /**
     * Taken from the red drawable's intrinsic size, so all three colours are laid out and
     * positioned as if they had that size.
     */
    private int drawableWidth;
    private int drawableHeight;
    private Interpolator linearInterpolator = new LinearInterpolator();
    private Interpolator accelerateInterpolator = new AccelerateInterpolator();
    private Interpolator decelerateInterpolator = new DecelerateInterpolator();
    private Interpolator accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();

    /**
     * One generator drives every random choice: drawable, interpolator, control points and end x.
     */
    private Random random = new Random();

    public PeriscopeLayout(Context context) {
        super(context);
        initialize();
    }

    public PeriscopeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public PeriscopeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    @TargetApi(21)
    public PeriscopeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize();
    }

    //--------------------------------------------public-----------------------------------------

    /**
     * 外部调用的接口
     */
    public void addBubble() {
        // nextInt(3) yields 0 to 2, matching the three drawables filled in initialize.
        ImageView imageView = new ImageView(getContext());
        imageView.setImageDrawable(drawables[random.nextInt(3)]);
        imageView.setLayoutParams(layoutParams);
        // The view must be a child before the animation starts so its alpha, scale and position
        // updates are drawn; the end listener takes it out again.
        addView(imageView);

        Animator animator = buildFloatingAnimator(imageView);
        animator.addListener(new RemoveViewOnEndListener(imageView));
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Refreshed on every measure pass, so a resize changes where later bubbles start and end,
        // while bubbles already in flight keep the points they were built with.
        this.viewWidth = getMeasuredWidth();
        this.viewHeight = getMeasuredHeight();
    }

    //------------------------------------------private-------------------------------------------------------

    /**
     * 先执行透明度、缩放动画，再执行飘起的路径动画
     */
    private Animator buildFloatingAnimator(View loveView) {
        AnimatorSet alphaAndScale = createAlphaScaleAnimator(loveView);
        ValueAnimator floatAnim = createPathAnimator(loveView);

        // The fade and scale play first for 500 ms, then the 3000 ms path, about 3.5 s per bubble.
        AnimatorSet set = new AnimatorSet();
        set.playSequentially(alphaAndScale);
        set.playSequentially(alphaAndScale, floatAnim);
        // nextInt(4) picks one of the four interpolators from initialize, so different bubbles
        // move at different paces.
        set.setInterpolator(interpolators[random.nextInt(4)]);
        set.setTarget(loveView);
        return set;
    }

    /**
     * 初始化路径动画
     */
    private ValueAnimator createPathAnimator(View loveView) {
        // Divisor 2 keeps the first control point's y in the upper half of the usable range, while
        // the second may fall anywhere, which varies the curve's shape.
        PointF p1 = randomPoint(2);
        PointF p2 = randomPoint(1);
        BezierEvaluator evaluator = new BezierEvaluator(p1, p2);
        // Centres the drawable horizontally and rests it on the bottom edge; with a 1080 x 1920
        // view and an 80 x 80 drawable this is (500, 1840), by integer division.
        PointF start = new PointF((viewWidth - drawableWidth) / 2, viewHeight - drawableHeight);
        // The end x is anywhere across the current width; y 0 is the top edge.
        PointF end = new PointF(random.nextInt(getWidth()), 0);
        ValueAnimator animator = ValueAnimator.ofObject(evaluator, start, end);//根据 evaluator以及 start 和 end 构建计算逻辑
        animator.addUpdateListener(new PositionUpdateListener(loveView));
        animator.setTarget(loveView);
        animator.setDuration(3000);
        return animator;
    }

    /**
     * 表示缩放、透明度的一组动画
     */
    private AnimatorSet createAlphaScaleAnimator(View loveView) {
        // All three run from 0.2 to 1, so the bubble grows in from a fifth of its size while
        // becoming opaque.
        Animator alpha = ObjectAnimator.ofFloat(loveView, View.ALPHA, 0.2f, 1f);
        Animator scaleX = ObjectAnimator.ofFloat(loveView, View.SCALE_X, 0.2f, 1f);
        Animator scaleY = ObjectAnimator.ofFloat(loveView, View.SCALE_Y, 0.2f, 1f);

        AnimatorSet alphaAndScale = new AnimatorSet();
        alphaAndScale.setDuration(500);//每个动画在alphaAndScale内持续500毫秒
        alphaAndScale.setInterpolator(new LinearInterpolator());//线性插值器，动画效果保持一个常量速度
        alphaAndScale.playTogether(alpha, scaleX, scaleY);//将这三个动画关联起来并同时播放
        alphaAndScale.setTarget(loveView);//我们动画的目标对象是loveView
        return alphaAndScale;
    }

    /**
     * 获取随机点
     */
    private PointF randomPoint(int divisor) {
        PointF pointF = new PointF();
        // x lies in 0 to viewWidth - 101 and y in 0 to viewHeight - 101, divided by divisor; for
        // viewHeight 1920 and divisor 2, nextInt(1820) gives 0 to 1819, so y is 0 to 909.
        pointF.x = random.nextInt(viewWidth - 100);
        pointF.y = random.nextInt(viewHeight - 100) / divisor;
        return pointF;
    }

    private void initialize() {
        drawables = new Drawable[3];
        Drawable red = getResources().getDrawable(R.drawable.pl_red);
        Drawable yellow = getResources().getDrawable(R.drawable.pl_yellow);
        Drawable blue = getResources().getDrawable(R.drawable.pl_blue);
        drawables[0] = red;
        drawables[1] = yellow;
        drawables[2] = blue;
        drawableHeight = red.getIntrinsicHeight();
        drawableWidth = red.getIntrinsicWidth();
        layoutParams = new RelativeLayout.LayoutParams(
                drawableWidth, drawableHeight);
        layoutParams.addRule(CENTER_HORIZONTAL, TRUE);
        layoutParams.addRule(ALIGN_PARENT_BOTTOM, TRUE);

        // Four entries, matching nextInt(4) in buildFloatingAnimator.
        interpolators = new Interpolator[4];
        interpolators[0] = linearInterpolator;
        interpolators[1] = accelerateInterpolator;
        interpolators[2] = decelerateInterpolator;
        interpolators[3] = accelerateDecelerateInterpolator;
    }

    /**
     * 动画更新监听
     */
    private class PositionUpdateListener implements ValueAnimator.AnimatorUpdateListener {

        private View view;

        public PositionUpdateListener(View view) {
            this.view = view;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            PointF pointF = (PointF) animation.getAnimatedValue();
            view.setX(pointF.x);
            view.setY(pointF.y);
            view.setAlpha(1 - animation.getAnimatedFraction());//随动画进度逐渐淡出
        }
    }

    /**
     * 动画执行完后移除视图
     */
    private class RemoveViewOnEndListener extends AnimatorListenerAdapter {
        private View view;

        public RemoveViewOnEndListener(View view) {
            this.view = view;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            removeView(view);
        }
    }

}
