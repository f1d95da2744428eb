package com.melvavio.chargelockscreen;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.welririo.cleanmaster.R;

/**
 * Water filled to progress percent of the view's height, with two sine waves rolling on its
 * surface (the front one in above_wave_color, the back one in blow_wave_color). With circle_bg
 * set, the water is held in a circle filled with that colour.
 */
public class WaveView extends View {
    /**
     * Attribute levels. Any value other than the named ones picks the longest/smallest/slowest
     * setting below, e.g. short waves or 4 dp height.
     */
    private static final int LARGE = 1;
    private static final int MIDDLE = 2;
    private static final int FAST = 1;
    private static final int NORMAL = 2;
    /**
     * About 60 frames per second.
     */
    private static final int FRAME_MS = 16;

    private Paint abovePaint = new Paint();
    private Paint belowPaint = new Paint();
    private Paint circlePaint = new Paint();
    private Path wavePath = new Path();
    private Path clipPath = new Path();
    private int progress;
    private int waveLengthLevel;
    private float amplitude;
    // phase step per frame, radians
    private float speed;
    private int circleBg;
    private float phase;

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WaveView);
        abovePaint.setColor(a.getColor(R.styleable.WaveView_above_wave_color, Color.WHITE));
        // The default is white at 0x80 alpha, about half.
        belowPaint.setColor(a.getColor(R.styleable.WaveView_blow_wave_color, Color.parseColor("#80ffffff")));
        // Clamped to 0..100, default 80.
        progress = Math.max(0, Math.min(100, a.getInt(R.styleable.WaveView_progress, 80)));
        waveLengthLevel = a.getInt(R.styleable.WaveView_wave_length, MIDDLE);
        int heightLevel = a.getInt(R.styleable.WaveView_wave_height, MIDDLE);
        // For example, MIDDLE on a density-2 screen gives 16 px.
        amplitude = (heightLevel == LARGE ? 12 : heightLevel == MIDDLE ? 8 : 4) * dp;
        int hz = a.getInt(R.styleable.WaveView_wave_hz, NORMAL);
        speed = hz == FAST ? 0.13f : hz == NORMAL ? 0.09f : 0.05f;
        // 0 (fully transparent) means no circle, even if set in XML.
        circleBg = a.getColor(R.styleable.WaveView_circle_bg, 0);
        a.recycle();
        abovePaint.setAntiAlias(true);
        belowPaint.setAntiAlias(true);
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(circleBg);
    }

    /**
     * Water level in percent, 0..100.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Nothing to draw before layout, and no next frame is scheduled from this pass.
        if (width == 0 || height == 0) {
            return;
        }
        // The saved count undoes the circle clip added below.
        int save = canvas.save();
        if (circleBg != 0) {
            float radius = Math.min(width, height) / 2f;
            canvas.drawCircle(width / 2f, height / 2f, radius, circlePaint);
            clipPath.reset();
            clipPath.addCircle(width / 2f, height / 2f, radius, Path.Direction.CW);
            canvas.clipPath(clipPath);
        }
        // MIDDLE gives one full wave per width. For width 300 the lengths are 450, 300 or 150.
        float waveLength = waveLengthLevel == LARGE ? width * 1.5f : waveLengthLevel == MIDDLE ? width : width * 0.5f;
        // y of the surface from the top. For height 200 and progress 80 it is 40.
        float level = height * (100 - progress) / 100f;
        // The back wave is drawn first so the front one covers it. Its quarter-cycle shift keeps
        // the crests apart.
        drawWave(canvas, belowPaint, level, waveLength, phase + (float) Math.PI / 2);
        drawWave(canvas, abovePaint, level, waveLength, phase);
        canvas.restoreToCount(save);

        // keep rolling while on screen
        phase += speed;
        // Wrapped to keep the float small; sin repeats every 2π, so nothing visible changes.
        if (phase > 2 * Math.PI) {
            phase -= 2 * Math.PI;
        }
        // The loop stops while hidden. Any later onDraw, e.g. after setProgress, starts it again.
        if (isShown()) {
            postInvalidateDelayed(FRAME_MS);
        }
    }

    private void drawWave(Canvas canvas, Paint paint, float level, float waveLength, float shift) {
        int width = getWidth();
        wavePath.reset();
        // Starting at the bottom left makes the closed path fill everything below the surface.
        wavePath.moveTo(0, getHeight());
        // Samples every 4 px. The point at width fills the gap when width is not a multiple of 4.
        for (int x = 0; x <= width; x += 4) {
            float y = level + amplitude * (float) Math.sin(2 * Math.PI * x / waveLength + shift);
            wavePath.lineTo(x, y);
        }
        wavePath.lineTo(width, level + amplitude * (float) Math.sin(2 * Math.PI * width / waveLength + shift));
        wavePath.lineTo(width, getHeight());
        wavePath.close();
        canvas.drawPath(wavePath, paint);
    }
}
