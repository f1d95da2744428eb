package com.melvavio.view.toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The app's own toast: white text on a dark rounded card near the bottom of the screen.
 */
public class ToastMaker extends Toast {

    private ToastMaker(Context context) {
        super(context);
    }

    public static ToastMaker makeText(Context context, CharSequence text, int duration) {
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC333333"));
        // Sizes are dp times density: 20 dp is 60 px at density 3.
        background.setCornerRadius(20 * density);

        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        // This size is in sp.
        textView.setTextSize(15);
        textView.setGravity(Gravity.CENTER);
        int padH = (int) (18 * density);
        int padV = (int) (10 * density);
        textView.setPadding(padH, padV, padH, padV);
        textView.setBackgroundDrawable(background);

        ToastMaker toast = new ToastMaker(context);
        toast.setView(textView);
        toast.setDuration(duration);
        // The toast is lifted 80 dp above the bottom edge.
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, (int) (80 * density));
        return toast;
    }
}
