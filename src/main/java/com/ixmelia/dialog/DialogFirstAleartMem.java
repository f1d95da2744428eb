/*
 * Shows the dialog_first_alert_mem layout and sends clicks on its two buttons,
 * rl_first_aleart_shang and rl_first_aleart_xia, to the one listener given at construction. The
 * dialog handles neither click itself.
 */
package com.ixmelia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.welririo.cleanmaster.R;
import com.garnorio.material.widget.LButton;

public class DialogFirstAleartMem extends Dialog {


    private View.OnClickListener listener;
    private LButton rl_first_aleart_shang, rl_first_aleart_xia;
    private Context mContext;

    public DialogFirstAleartMem(Context context, int theme,
                                View.OnClickListener clickListener) {
        super(context, theme);
        this.listener = clickListener;
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_first_alert_mem);

        rl_first_aleart_shang = (LButton) this.findViewById(R.id.rl_first_aleart_shang);
        rl_first_aleart_xia = (LButton) this.findViewById(R.id.rl_first_aleart_xia);

        // Both buttons share this listener, so it has to read the clicked view's id to tell them
        // apart.
        rl_first_aleart_shang.setOnClickListener(listener);
        rl_first_aleart_xia.setOnClickListener(listener);

    }
}
