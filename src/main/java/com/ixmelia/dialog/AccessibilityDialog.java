/*
 * Shows the accessibilty_dialog layout, whose two buttons both report to the click listener given
 * to the constructor. It can also pulse the accessibilitygot button to draw attention to it. The
 * buttons are found only when onCreate runs on the first show, which is why startGuide depends on
 * show().
 */
package com.ixmelia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.garnorio.material.widget.LButton;

import com.welririo.cleanmaster.R;

public class AccessibilityDialog extends Dialog {


    private View.OnClickListener listener;
    private LButton gotit, no;

    public AccessibilityDialog(Context context, int theme,
                               View.OnClickListener clickListener) {
        super(context, theme);
        this.listener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.accessibilty_dialog);

        gotit = (LButton) this.findViewById(com.welririo.cleanmaster.R.id.accessibilitygot);
        gotit.setOnClickListener(listener);

        no = (LButton) this.findViewById(com.welririo.cleanmaster.R.id.accessibilityno);
        no.setOnClickListener(listener);

    }

    /** Call after show(): the "turn on" button pulses to lead the user to it. */
    public void startGuide() {
        // Scales from 1x to 1.1x about the button's centre. With 500 ms per leg and REVERSE
        // repeat, one grow-and-shrink cycle takes 1 s, and it repeats until the view's animation
        // is cleared.
        ScaleAnimation pulse = new ScaleAnimation(1f, 1.1f, 1f, 1.1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pulse.setDuration(500);
        pulse.setRepeatMode(Animation.REVERSE);
        pulse.setRepeatCount(Animation.INFINITE);
        gotit.startAnimation(pulse);
    }
}
