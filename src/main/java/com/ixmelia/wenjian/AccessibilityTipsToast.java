package com.ixmelia.wenjian;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.welririo.cleanmaster.R;

/**
 * The icon toast shown over the accessibility settings (layout accessibility_tips). show() may
 * be called from any thread: the toast is shown from the main looper.
 */
public class AccessibilityTipsToast extends TipsToast2 {
    /**
     * Bound to the main looper when the object is built, so posted work runs on the UI thread
     * whatever thread calls show().
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Private, so instances come only from makeText_3.
     */
    private AccessibilityTipsToast(Context context, int iconRes, int duration) {
        super(context, R.layout.accessibility_tips, R.id.tips_iconn, R.id.tips_msgg, iconRes, duration);
    }

    public static AccessibilityTipsToast makeText_3(Context context, int iconRes, int duration) {
        return new AccessibilityTipsToast(context, iconRes, duration);
    }

    @Override
    public void show() {
        // Returns at once. The toast appears once the main thread runs the post.
        handler.post(new Runnable() {
            @Override
            public void run() {
                AccessibilityTipsToast.super.show();
            }
        });
    }
}
