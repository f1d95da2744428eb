package com.ixmelia.wenjian;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.welririo.cleanmaster.R;

/**
 * A toast with an icon beside its text (layout view_tips). The text is set with setText, also
 * while the toast is on screen.
 */
public class TipsToast2 extends Toast {
    private TextView message;

    protected TipsToast2(Context context, int layoutRes, int iconId, int messageId, int iconRes, int duration) {
        super(context);
        // Inflated with no parent, so the layout's root layout params are not applied.
        View view = LayoutInflater.from(context).inflate(layoutRes, null);
        ((ImageView) view.findViewById(iconId)).setImageResource(iconRes);
        message = (TextView) view.findViewById(messageId);
        setView(view);
        // Expects Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
        setDuration(duration);
    }

    public static TipsToast2 makeText_3(Context context, int iconRes, int duration) {
        return new TipsToast2(context, R.layout.view_tips, R.id.tips_icon, R.id.tips_msg, iconRes, duration);
    }

    /**
     * Writes to the layout's own message view rather than going through Toast's default text
     * handling, so it works with this custom view.
     */
    @Override
    public void setText(CharSequence text) {
        message.setText(text);
    }
}
