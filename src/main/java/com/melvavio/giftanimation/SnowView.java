/*
 * Draws falling snowflakes from a fixed pool of 300 objects, reusing each flake once it falls past
 * the bottom. A background thread waits on a latch that the first global layout releases, so the
 * width and height are known before snowing starts. It then starts two message loops on the
 * handler: one activates a few idle flakes every refreshDelay milliseconds, the other requests a
 * redraw every frameDelay milliseconds. Each onDraw paints the active flakes and then moves them
 * by elapsed time. The view's context must be an Activity, since the load thread casts it to one.
 */
package com.melvavio.giftanimation;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import com.welririo.cleanmaster.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.CountDownLatch;

public class SnowView extends View {
    /**
     * Milliseconds between redraws in the MSG_INVALIDATE loop.
     */
    public int frameDelay = 30;
    /**
     * Fixed pool size; spawnFlakes only reactivates idle flakes, so no more than this many are on
     * screen at once.
     */
    private int flakeCount = 300;
    private Drawable snowDrawable;

    private Bitmap snowBitmap, snowBitmap2;
    private float scale = 0.5f;

    /**
     * Counted down by each global layout; only the first matters, releasing the load thread once
     * width and height are stored.
     */
    private CountDownLatch layoutLatch = new CountDownLatch(1);

    private int viewHeight;
    private int viewWidth;
    private Random random = new Random();
    private Matrix matrix = new Matrix();
    private Paint paint = new Paint();

    /**
     * Selects a preset in applyLevel; 2 matches the defaults of flakesPerFrame and refreshDelay,
     * while maxSpeed and minSpeed are set only by applyLevel.
     */
    private int level = 2;
    private int flakesPerFrame = 4;
    private int maxSpeed;
    private int minSpeed;
    private int refreshDelay = 350;

    /**
     * Parallel tables indexed by one level value per flake, so a lower index gives a fainter,
     * slower and smaller flake.
     */
    private float[] alphaLevels = new float[]{0.3f, 0.5f, 0.6f, 0.8f, 1.0f};
    private float[] speedFactors = new float[]{0.5f, 0.7f, 0.8f, 0.9f, 1.0f};
    private float[] scaleFactors = new float[]{0.3f, 0.4f, 0.6f, 0.8f, 1f};

    private ArrayList<Snowflake> flakes;
    private Bitmap[] flakeBitmaps;
    /**
     * Created while the view is constructed, so its messages are handled on that thread rather
     * than on the load thread.
     */
    private SnowHandler handler = new SnowHandler(this);

    private Runnable invalidateRunnable = new Runnable() {
        @Override
        public void run() {
            postInvalidateOnAnimation();
            handler.postDelayed(this, frameDelay);
        }
    };

    // 等待布局完成（拿到宽高）后开始下雪
    private Thread loadThread = new Thread(new Runnable() {
        @Override
        public void run() {
            // Checked both before and after waiting because the Activity may be destroyed while
            // the latch is still closed; in that case snowing never starts.
            if (getContext() == null ||
                    ((Activity) getContext()).isDestroyed()) {
                return;
            }
            try {
                // Blocks until onGlobalLayout counts down; an interrupt is only printed, and the
                // thread goes on.
                layoutLatch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (getContext() == null ||
                    ((Activity) getContext()).isDestroyed()) {
                return;
            }
            startSnowing();
        }
    });

    public SnowView(Context context) {
        super(context);
        initialize();
    }

    public SnowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public SnowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    private void initialize() {
        snowDrawable = getResources().getDrawable(R.drawable.snow, getContext().getTheme());
        BitmapDrawable bd = (BitmapDrawable) getResources().getDrawable(R.drawable.snow, getContext().getTheme());

        snowBitmap = bd.getBitmap();
        BitmapDrawable bd2 = (BitmapDrawable) getResources().getDrawable(R.drawable.snow2, getContext().getTheme());
        snowBitmap2 = bd2.getBitmap();

        // Index 0 is the second bitmap at 0.3 scale, indexes 1 to 3 are the first bitmap at 0.4,
        // 0.6 and 0.8, and index 4 is the first bitmap unscaled.
        flakeBitmaps = new Bitmap[]{scaleSecondBitmap(scaleFactors[0]), scaleBitmap(scaleFactors[1]), scaleBitmap(scaleFactors[2]), scaleBitmap(scaleFactors[3]), snowBitmap};
        flakes = new ArrayList<Snowflake>(flakeCount);

        // Every flake starts idle; spawnFlakes activates them a few at a time.
        for (int i = 0; i < flakeCount; ++i) {
            Snowflake flake = new Snowflake();
            flakes.add(flake);
        }

        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                viewHeight = getMeasuredHeight();
                viewWidth = getMeasuredWidth();
                layoutLatch.countDown();
            }

        });
        // Started once per view, from whichever constructor ran.
        loadThread.start();
    }


    private void startSnowing() {
        // Speeds must be set before the first MSG_FLAK, because spawnFlakes draws each speed
        // between minSpeed and maxSpeed.
        applyLevel();
        handler.obtainMessage(SnowHandler.MSG_INVALIDATE).sendToTarget();
        // Clearing any pending MSG_FLAK first keeps a single spawn loop running.
        handler.removeMessages(SnowHandler.MSG_FLAK);
        handler.obtainMessage(SnowHandler.MSG_FLAK).sendToTarget();
    }

    private Bitmap scaleBitmap(float scale) {
        Matrix m = new Matrix();
        m.setScale(scale, scale);
        return Bitmap.createBitmap(snowBitmap, 0, 0, snowBitmap.getWidth(), snowBitmap.getHeight(), m, true);
    }

    private Bitmap scaleSecondBitmap(float scale) {
        Matrix m = new Matrix();
        m.setScale(scale, scale);
        return Bitmap.createBitmap(snowBitmap2, 0, 0, snowBitmap2.getWidth(), snowBitmap2.getHeight(), m, true);
    }


    private void applyLevel() {
        switch (level) {
            case 1:
                // Higher levels spawn more flakes per tick, fall faster and tick sooner: level 1
                // adds up to 3 flakes every 500 ms, level 3 up to 5 every 200 ms.
                flakesPerFrame = 3;
                maxSpeed = 20;
                minSpeed = 6;
                refreshDelay = 500;
                break;
            case 2:
                flakesPerFrame = 4;
                maxSpeed = 30;
                minSpeed = 7;
                refreshDelay = 350;
                break;
            case 3:
                flakesPerFrame = 5;
                maxSpeed = 40;
                minSpeed = 10;
                refreshDelay = 200;
                break;
        }
    }

    /**
     * Walks the pool in order and activates the first idle flakes it finds, stopping after
     * flakesPerFrame of them.
     */
    private void spawnFlakes() {
        int count = 0;
        for (int i = 0; i < flakes.size(); ++i) {
            Snowflake flake = flakes.get(i);
            if (!flake.active) {
                // inactive flake
                int level = random.nextInt(4);
                flake.active = true;
                int margin = getResources().getDimensionPixelOffset(R.dimen.snow_edge);
                // x lies from margin to viewWidth - margin - 1, and y starts at -margin, so the
                // flake enters from just above the top edge.
                flake.x = random.nextInt(viewWidth - margin * 2) + margin;
                flake.y = -margin;
                flake.startX = flake.x; // backup horizontal start
                flake.startY = flake.y;
                flake.alpha = (int) (alphaLevels[level] * 255.0f);
                // Pixels per 100 ms: at level 2 the base is 7 to 29, and with factor 0.5 a base of
                // 20 gives 10.
                flake.speed = (int) ((random.nextInt(maxSpeed - minSpeed) + minSpeed) * speedFactors[level]);


                flake.bitmapIndex = level;
                // Both times start at spawn; updateFlakes measures from startTime.
                flake.startTime = flake.lastTime = SystemClock.uptimeMillis();

                count++;
                if (count >= flakesPerFrame) {
                    break;
                }
            }
        }
    }

    private void updateFlakes() {
        for (int i = 0; i < flakes.size(); ++i) {
            Snowflake flake = flakes.get(i);
            if (flake.active) {
                long now = SystemClock.uptimeMillis();
                // Position is recomputed from total elapsed time rather than stepped, so it does
                // not drift with frame timing: a flake with speed 10 sits 150 px below startY 1500
                // ms after spawning.
                flake.y = (int) (((now - flake.startTime) / 100.0f) * flake.speed)
                        + flake.startY;

                // Past the bottom the flake goes idle and becomes available to spawnFlakes again.
                if (flake.y > viewHeight) {
                    flake.active = false;
                }
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < flakes.size(); ++i) {
            Snowflake flake = flakes.get(i);
            if (flake.active) {
                int saveCount = canvas.save();

                paint.setAlpha(flake.alpha);

                // The shared paint's alpha is reset for each flake just before its bitmap is
                // drawn.
                canvas.drawBitmap(flakeBitmaps[flake.bitmapIndex], flake.x, flake.y, paint);

                canvas.restoreToCount(saveCount);
            }
        }

        // Positions advance after painting, so each frame shows where flakes were at the previous
        // update.
        updateFlakes();
    }

    public static class SnowHandler extends Handler {

        public static final int MSG_FLAK = 0x1;
        public static final int MSG_INVALIDATE = 0x3;

        /**
         * A weak reference lets the view be collected while messages are still queued; both loops
         * stop once it is gone.
         */
        private WeakReference<SnowView> viewRef;

        public SnowHandler(SnowView view) {
            viewRef = new WeakReference<SnowView>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_FLAK:
                    if (viewRef.get() != null) {
                        viewRef.get().spawnFlakes();
                        // MSG_FLAK reschedules itself after refreshDelay and asks for an immediate
                        // redraw; removing pending copies first keeps one message of each kind
                        // queued.
                        removeMessages(MSG_FLAK);
                        sendMessageDelayed(obtainMessage(MSG_FLAK),
                                viewRef.get().refreshDelay);
                        removeMessages(MSG_INVALIDATE);
                        sendMessage(obtainMessage(MSG_INVALIDATE));
                    }

                    break;
                case MSG_INVALIDATE:
                    if (viewRef.get() != null) {
                        // Redraws, then reschedules after frameDelay, giving roughly 33 redraws
                        // per second at 30 ms.
                        viewRef.get().postInvalidateOnAnimation();
                        removeMessages(MSG_INVALIDATE);
                        sendMessageDelayed(obtainMessage(MSG_INVALIDATE),
                                viewRef.get().frameDelay);
                    }
                    break;

            }
        }
    }

}
