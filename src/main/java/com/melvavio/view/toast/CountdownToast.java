package com.melvavio.view.toast;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.welririo.cleanmaster.R;

/**
 * Guide shown over a system settings page (usage access, accessibility) when the app may not draw
 * an overlay: a toast with the app's icon and name and how to turn it on. A toast lasts at most a
 * few seconds, so it is shown again and again until hide() is called. The guide text is the
 * layout's own: the text given to makeText is not shown (callers pass a placeholder).
 * show() and hide() may be called from any thread: they run on the main looper.
 */
public class CountdownToast {
    /**
     * All state is read and written on the main looper only, so showing needs no locking.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final Toast toast;
    private final View view;
    // shown again this often, before the current toast runs out
    private final long repeatMs;
    private int enterAnimation;
    private boolean showing;

    /**
     * Each run shows the toast and schedules itself again. The chain ends once showing is false.
     */
    private final Runnable repeat = new Runnable() {
        @Override
        public void run() {
            if (showing) {
                toast.show();
                handler.postDelayed(this, repeatMs);
            }
        }
    };

    private CountdownToast(Context context, int duration) {
        // The application context is kept so the guide never holds on to an activity.
        this.context = context.getApplicationContext();
        view = LayoutInflater.from(this.context).inflate(R.layout.view_tips_float1, null);
        PackageManager pm = this.context.getPackageManager();
        ApplicationInfo info = this.context.getApplicationInfo();
        ((ImageView) view.findViewById(R.id.tips_icon)).setImageDrawable(info.loadIcon(pm));
        ((TextView) view.findViewById(R.id.tips_msg)).setText(info.loadLabel(pm));
        toast = new Toast(this.context);
        toast.setView(view);
        toast.setDuration(duration);
        // a short toast stays 2 s, a long one 3.5 s
        repeatMs = duration == Toast.LENGTH_LONG ? 3000 : 1500;
    }

    public static CountdownToast makeText(Context context, CharSequence text, int duration) {
        return new CountdownToast(context, duration);
    }

    /**
     * Takes the enter animation (android:windowEnterAnimation) of the given style; the guide
     * plays it each time show() brings it up.
     */
    public void setAnimationStyle(int styleRes) {
        TypedArray a = context.obtainStyledAttributes(styleRes,
                new int[]{android.R.attr.windowEnterAnimation});
        // This is 0 when the style has no enter animation, and show then skips it.
        enterAnimation = a.getResourceId(0, 0);
        a.recycle();
    }

    public void show() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A second show while one is running does nothing, so only one repeat chain ever
                // exists.
                if (showing) {
                    return;
                }
                showing = true;
                if (enterAnimation != 0) {
                    view.startAnimation(AnimationUtils.loadAnimation(context, enterAnimation));
                }
                repeat.run();
            }
        });
    }

    public void hide() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                showing = false;
                // Callbacks are removed as well as the flag cleared, so an already queued repeat
                // is dropped too.
                handler.removeCallbacks(repeat);
                toast.cancel();
            }
        });
    }
}
