/*
 * Shows details of one app: its icon, name, RAM size and whether it is a system app. It has cancel
 * and force-stop buttons and an uninstall row, which report to the caller's click listener. The
 * views are found in onCreate, so SetDialogPhoneBoostItem works only after the dialog has been
 * shown.
 */
package com.ixmelia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welririo.cleanmaster.R;
import com.garnorio.material.widget.LButton;
import com.melvavio.manager.CommonUtil;

public class DialogPhoneBoostItem extends Dialog {

    private ImageView dialog_boosticon;
    private TextView dialog_boostname, dialog_boostsize;
    private TextView dialog_userorsystem;
    private LButton dialog_boost_cancel, dialog_boost_forcestop;
    private LinearLayout dialog_boost_uninstall;

    private View.OnClickListener itemsOnClick;

    public DialogPhoneBoostItem(Context context, int theme,
                                View.OnClickListener itemsOnClick) {
        super(context, theme);
        this.itemsOnClick = itemsOnClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_phoneboost_item);

        dialog_boosticon = (ImageView) findViewById(R.id.dialog_boosticon);
        dialog_boostname = (TextView) findViewById(R.id.dialog_boostname);
        dialog_boostsize = (TextView) findViewById(R.id.dialog_boostsize);
        dialog_boost_uninstall = (LinearLayout) findViewById(R.id.dialog_boost_uninstall);
        dialog_boost_cancel = (LButton) findViewById(R.id.dialog_boost_cancel);
        dialog_boost_forcestop = (LButton) findViewById(R.id.dialog_boost_forcestop);
        dialog_boost_cancel.setOnClickListener(itemsOnClick);
        dialog_boost_forcestop.setOnClickListener(itemsOnClick);
        dialog_userorsystem = (TextView) findViewById(R.id.dialog_userorsystem);

    }

    /**
     * size becomes text through two CommonUtil helpers whose results are joined after "RAM: ". For
     * a system app the uninstall row's listener is cleared, so taps on it do nothing; otherwise
     * the row reports to the listener. Each branch sets the listener, so filling the dialog for
     * another app replaces the earlier choice.
     */
    public void SetDialogPhoneBoostItem(Drawable icon, String name, long size,
                                        boolean userorsys) {
        dialog_boosticon.setImageDrawable(icon);
        dialog_boostname.setText(name);
        dialog_boostsize.setText("RAM: " + CommonUtil.formatSize(size)
                + CommonUtil.formatSizeDanweiTwo(size));
        if (userorsys) {
            dialog_userorsystem.setText("System App");
            dialog_boost_uninstall.setOnClickListener(null);
        } else {
            dialog_boost_uninstall.setOnClickListener(itemsOnClick);
            dialog_userorsystem.setText("Uninstall");
        }

    }
}
