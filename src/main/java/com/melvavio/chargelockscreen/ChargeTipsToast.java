package com.melvavio.chargelockscreen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.welririo.cleanmaster.R;

/**
 * Tip about the fast charging stage (layout charge_tips: the stage's icon and the text).
 */
public class ChargeTipsToast extends Toast {

    protected ChargeTipsToast(Context context, int layoutRes, String text, int duration) {
        super(context);
        // Every layout passed in must contain a TextView with id tv_tips.
        View view = LayoutInflater.from(context).inflate(layoutRes, null);
        ((TextView) view.findViewById(R.id.tv_tips)).setText(text);
        setView(view);
        // duration is Toast.LENGTH_SHORT or Toast.LENGTH_LONG. The toast appears only after
        // show().
        setDuration(duration);
    }

    public static ChargeTipsToast makeText_2(Context context, String text, int duration) {
        return new ChargeTipsToast(context, R.layout.charge_tips, text, duration);
    }
}
