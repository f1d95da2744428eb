/*
 * Shows the charge_dialog layout with two buttons, cbtn_no and cbtn_ok, that both report to the
 * constructor's click listener. The dialog itself acts on neither click.
 */
package com.ixmelia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.welririo.cleanmaster.R;

public class ChargeDialog extends Dialog {

    private Button btn_no,btn_ok;
    private Context context;
    private View.OnClickListener itemsOnClick;


    public ChargeDialog(Context context, int theme,View.OnClickListener itemsOnClick) {
        super(context, theme);
        this.context = context;
        this.itemsOnClick = itemsOnClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.charge_dialog);
        // Views exist only after setContentView, so every lookup has to follow it.
        btn_no = (Button) this.findViewById(R.id.cbtn_no);
        btn_no.setOnClickListener(itemsOnClick);
        btn_ok = (Button) this.findViewById(R.id.cbtn_ok);
        btn_ok.setOnClickListener(itemsOnClick);
    }
}
