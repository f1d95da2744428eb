/*
 * Draws an animated loading indicator whose style and colour come from layout attributes: a style
 * index chooses one of 28 indicator controllers, which is given this view as its target and draws
 * every frame with one shared filled, antialiased paint. The first layout starts the controller's
 * animation; afterwards attach, detach and visibility changes switch its status between start, end
 * and cancel. When the parent does not fix a size, the view measures itself 45 dp square.
 */
package com.melvavio.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.welririo.cleanmaster.R;
import com.melvavio.avload.views.BaseIndicatorController;
import com.melvavio.avload.views.BallBeatIndicator;
import com.melvavio.avload.views.SquareSpinIndicator;
import com.melvavio.avload.views.TriangleSkewSpinIndicator;
import com.melvavio.avload.views.BallClipRotateIndicator;
import com.melvavio.avload.views.BallClipRotateMultipleIndicator;
import com.melvavio.avload.views.BallClipRotatePulseIndicator;
import com.melvavio.avload.views.BallGridBeatIndicator;
import com.melvavio.avload.views.BallGridPulseIndicator;
import com.melvavio.avload.views.BallPulseIndicator;
import com.melvavio.avload.views.BallPulseRiseIndicator;
import com.melvavio.avload.views.BallPulseSyncIndicator;
import com.melvavio.avload.views.BallRotateIndicator;
import com.melvavio.avload.views.BallScaleIndicator;
import com.melvavio.avload.views.BallScaleMultipleIndicator;
import com.melvavio.avload.views.BallScaleRippleIndicator;
import com.melvavio.avload.views.BallScaleRippleMultipleIndicator;
import com.melvavio.avload.views.BallSpinFadeLoaderIndicator;
import com.melvavio.avload.views.BallTrianglePathIndicator;
import com.melvavio.avload.views.BallZigZagDeflectIndicator;
import com.melvavio.avload.views.BallZigZagIndicator;
import com.melvavio.avload.views.CubeTransitionIndicator;
import com.melvavio.avload.views.LineScaleIndicator;
import com.melvavio.avload.views.LineScalePartyIndicator;
import com.melvavio.avload.views.LineScalePulseOutIndicator;
import com.melvavio.avload.views.LineScalePulseOutRapidIndicator;
import com.melvavio.avload.views.LineSpinFadeLoaderIndicator;
import com.melvavio.avload.views.PacmanIndicator;
import com.melvavio.avload.views.SemiCircleSpinIndicator;

public class AVLoadingIndicatorView extends View {
    /**
     * Paint colour read from the layout, opaque white when the attribute is absent.
     */
    int indicatorColor;
    /**
     * Read once during construction and used only by createController, which needs a value from 0
     * to 27.
     */
    int indicatorIndex;

    /**
     * Shared with the controller through drawIndicator; its colour is fixed when the view is
     * built.
     */
    Paint paint;

    public AVLoadingIndicatorView(Context context) {
        super(context);
        initAttrs(null, 0);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs, 0);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs, defStyleAttr);
    }

    /**
     * Truncates toward zero: 45 dp at density 1.5 gives 67.5, returned as 67.
     */
    private int dpToPx(int dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (density * dp);
    }

    /**
     * Honours an exact parent size, caps the default by an at-most limit and uses the default when
     * unspecified; with a default of 90 px, EXACTLY 200 gives 200, AT_MOST 60 gives 60, AT_MOST
     * 300 gives 90.
     */
    private int measureSize(int defaultSize, int measureSpec) {
        int result = defaultSize;

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(defaultSize, specSize);
        }

        return result;
    }

    /**
     * Reads the styleable's attributes by position, style index first and colour second, then
     * recycles the array before building the paint and controller; with null attrs from the
     * one-argument constructor the defaults, style 0 and white, apply unless the theme supplies
     * values.
     */
    private void initAttrs(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.AVLoadingIndicatorView);
        indicatorIndex = a.getInt(0, 0);
        indicatorColor = a.getColor(1, 0xffffffff);
        a.recycle();

        paint = new Paint();
        paint.setColor(indicatorColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        // Must follow the attribute read, since the switch depends on indicatorIndex.
        createController();
    }

    /**
     * Set by createController during construction; all later calls here dereference it directly.
     */
    BaseIndicatorController indicatorController;

    private void createController() {

        // Valid indices are 0 to 27, one controller class each; setTarget below needs one of these
        // cases to have run.
        switch (indicatorIndex) {
            case 0:
                indicatorController = new BallPulseIndicator();
                break;
            case 1:
                indicatorController = new BallGridPulseIndicator();
                break;
            case 2:
                indicatorController = new BallClipRotateIndicator();
                break;
            case 3:
                indicatorController = new BallClipRotatePulseIndicator();
                break;
            case 4:
                indicatorController = new SquareSpinIndicator();
                break;
            case 5:
                indicatorController = new BallClipRotateMultipleIndicator();
                break;
            case 6:
                indicatorController = new BallPulseRiseIndicator();
                break;
            case 7:
                indicatorController = new BallRotateIndicator();
                break;
            case 8:
                indicatorController = new CubeTransitionIndicator();
                break;
            case 9:
                indicatorController = new BallZigZagIndicator();
                break;
            case 10:
                indicatorController = new BallZigZagDeflectIndicator();
                break;
            case 11:
                indicatorController = new BallTrianglePathIndicator();
                break;
            case 12:
                indicatorController = new BallScaleIndicator();
                break;
            case 13:
                indicatorController = new LineScaleIndicator();
                break;
            case 14:
                indicatorController = new LineScalePartyIndicator();
                break;
            case 15:
                indicatorController = new BallScaleMultipleIndicator();
                break;
            case 16:
                indicatorController = new BallPulseSyncIndicator();
                break;
            case 17:
                indicatorController = new BallBeatIndicator();
                break;
            case 18:
                indicatorController = new LineScalePulseOutIndicator();
                break;
            case 19:
                indicatorController = new LineScalePulseOutRapidIndicator();
                break;
            case 20:
                indicatorController = new BallScaleRippleIndicator();
                break;
            case 21:
                indicatorController = new BallScaleRippleMultipleIndicator();
                break;
            case 22:
                indicatorController = new BallSpinFadeLoaderIndicator();
                break;
            case 23:
                indicatorController = new LineSpinFadeLoaderIndicator();
                break;
            case 24:
                indicatorController = new TriangleSkewSpinIndicator();
                break;
            case 25:
                indicatorController = new PacmanIndicator();
                break;
            case 26:
                indicatorController = new BallGridBeatIndicator();
                break;
            case 27:
                indicatorController = new SemiCircleSpinIndicator();
                break;
        }

        // Links the controller to this view before any animation starts.
        indicatorController.setTarget(this);
    }

    /**
     * Within this class, called only by the first onLayout.
     */
    void startAnim() {
        indicatorController.initAnimation();
    }

    void drawIndicator(Canvas canvas) {
        indicatorController.draw(canvas, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both axes use the same 45 dp default, so an unconstrained view is square.
        int width = measureSize(dpToPx(45), widthMeasureSpec);
        int height = measureSize(dpToPx(45), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public void setVisibility(int v) {
        // Acts only on a real change, so setting the current visibility again neither calls super
        // nor touches the animation; INVISIBLE and GONE both end it, VISIBLE starts it.
        if (getVisibility() != v) {
            super.setVisibility(v);
            if (v == GONE || v == INVISIBLE) {
                indicatorController.setAnimationStatus(BaseIndicatorController.AnimStatus.END);
            } else {
                indicatorController.setAnimationStatus(BaseIndicatorController.AnimStatus.START);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reattaching restarts the animation only after a first layout, because before that
        // initAnimation has not run; the first start comes from onLayout instead.
        if (laidOut)
            indicatorController.setAnimationStatus(BaseIndicatorController.AnimStatus.START);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels rather than ends on detach; onAttachedToWindow restarts it if the view comes
        // back.
        indicatorController.setAnimationStatus(BaseIndicatorController.AnimStatus.CANCEL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Everything visible is painted by the controller; this view draws nothing itself.
        drawIndicator(canvas);
    }

    // set after the first layout, when the animation has been started
    private boolean laidOut;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The flag makes the animation start exactly once, on the first layout, however often
        // layout repeats.
        if (!laidOut) {
            laidOut = true;
            startAnim();
        }
    }
}
