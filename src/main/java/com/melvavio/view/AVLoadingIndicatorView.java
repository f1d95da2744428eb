package com.melvavio.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.welririo.cleanmaster.R;
import com.melvavio.avload.views.BaseIndicatorController;
import com.melvavio.avload.views.a;
import com.melvavio.avload.views.aa;
import com.melvavio.avload.views.ab;
import com.melvavio.avload.views.b;
import com.melvavio.avload.views.c;
import com.melvavio.avload.views.d;
import com.melvavio.avload.views.e;
import com.melvavio.avload.views.f;
import com.melvavio.avload.views.g;
import com.melvavio.avload.views.h;
import com.melvavio.avload.views.i;
import com.melvavio.avload.views.j;
import com.melvavio.avload.views.k;
import com.melvavio.avload.views.l;
import com.melvavio.avload.views.m;
import com.melvavio.avload.views.n;
import com.melvavio.avload.views.o;
import com.melvavio.avload.views.p;
import com.melvavio.avload.views.q;
import com.melvavio.avload.views.r;
import com.melvavio.avload.views.s;
import com.melvavio.avload.views.t;
import com.melvavio.avload.views.u;
import com.melvavio.avload.views.v;
import com.melvavio.avload.views.w;
import com.melvavio.avload.views.x;
import com.melvavio.avload.views.y;
import com.melvavio.avload.views.z;

/**
 * This view delegates drawing and animation to one controller, picked once from the indicatorIndex
 * attribute when the view is built.
 */
public class AVLoadingIndicatorView extends View {
    int indicatorColor;
    int indicatorIndex;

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
     * Worked example: 45 dp at density 2 gives 90 px.
     */
    private int dpToPx(int dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (density * dp);
    }

    /**
     * EXACTLY takes the parent's size. AT_MOST caps the default, so a default of 90 with a limit
     * of 60 gives 60. UNSPECIFIED keeps the default.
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

    private void initAttrs(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.AVLoadingIndicatorView);
        // Indexes 0 and 1 are positions in R.styleable.AVLoadingIndicatorView, so the attribute
        // order there must match. The defaults are index 0 and opaque white.
        indicatorIndex = a.getInt(0, 0);
        indicatorColor = a.getColor(1, 0xffffffff);
        // The TypedArray is recycled after both reads. It must not be read again after this call.
        a.recycle();

        paint = new Paint();
        paint.setColor(indicatorColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        // The paint is set up before the controller is created, so it exists before any frame is
        // drawn.
        createController();
    }

    BaseIndicatorController indicatorController;

    private void createController() {

        // indicatorIndex is expected to be 0 to 27, and each value maps to exactly one controller
        // class.
        switch (indicatorIndex) {
            case 0:
                indicatorController = new g();
                break;
            case 1:
                indicatorController = new f();
                break;
            case 2:
                indicatorController = new b();
                break;
            case 3:
                indicatorController = new d();
                break;
            case 4:
                indicatorController = new aa();
                break;
            case 5:
                indicatorController = new c();
                break;
            case 6:
                indicatorController = new h();
                break;
            case 7:
                indicatorController = new j();
                break;
            case 8:
                indicatorController = new s();
                break;
            case 9:
                indicatorController = new r();
                break;
            case 10:
                indicatorController = new q();
                break;
            case 11:
                indicatorController = new p();
                break;
            case 12:
                indicatorController = new k();
                break;
            case 13:
                indicatorController = new t();
                break;
            case 14:
                indicatorController = new u();
                break;
            case 15:
                indicatorController = new l();
                break;
            case 16:
                indicatorController = new i();
                break;
            case 17:
                indicatorController = new a();
                break;
            case 18:
                indicatorController = new v();
                break;
            case 19:
                indicatorController = new w();
                break;
            case 20:
                indicatorController = new m();
                break;
            case 21:
                indicatorController = new n();
                break;
            case 22:
                indicatorController = new o();
                break;
            case 23:
                indicatorController = new x();
                break;
            case 24:
                indicatorController = new ab();
                break;
            case 25:
                indicatorController = new y();
                break;
            case 26:
                indicatorController = new e();
                break;
            case 27:
                indicatorController = new z();
                break;
        }

        // This call needs the controller assigned by the switch above. It is handed this view.
        indicatorController.setTarget(this);
    }

    void startAnim() {
        indicatorController.initAnimation();
    }

    void drawIndicator(Canvas canvas) {
        indicatorController.draw(canvas, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no exact size from the parent, both sides default to 45 dp.
        int width = measureSize(dpToPx(45), widthMeasureSpec);
        int height = measureSize(dpToPx(45), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public void setVisibility(int v) {
        // The guard means repeated calls with the current visibility pass no status to the
        // controller. GONE and INVISIBLE both pass END, and any other value passes START.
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
        // On a later re-attach the controller gets START. The first start comes from onLayout, so
        // laidOut is checked here.
        if (laidOut)
            indicatorController.setAnimationStatus(BaseIndicatorController.AnimStatus.START);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // CANCEL is passed on every detach, whether or not the view was laid out.
        indicatorController.setAnimationStatus(BaseIndicatorController.AnimStatus.CANCEL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawIndicator(canvas);
    }

    // set after the first layout, when the animation has been started
    private boolean laidOut;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // startAnim runs only once, on the first layout, when the view has a size.
        if (!laidOut) {
            laidOut = true;
            startAnim();
        }
    }
}
