/*
 * Shows the shortcut_deepclean layout with cancel and create buttons and one checkbox. Its
 * behaviour comes from the two listeners the caller passes: one for both button clicks and one for
 * the checkbox's state changes.
 */
package com.ixmelia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.welririo.cleanmaster.R;
import com.garnorio.material.widget.LButton;

public class DeepCleanKuaiJieDialog extends Dialog {

    private View.OnClickListener itemsOnClick;
    private CheckBox box;
    private LButton cancel, create;
    private CompoundButton.OnCheckedChangeListener c_listener;

    public DeepCleanKuaiJieDialog(Context context, int theme,
                                  View.OnClickListener itemsOnClick, CompoundButton.OnCheckedChangeListener c_listener) {
        super(context, theme);
        this.itemsOnClick = itemsOnClick;
        this.c_listener = c_listener;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.shortcut_deepclean);

        box = (CheckBox) findViewById(R.id.shortcutdialog_threeday);
        // The listener is attached after inflation, so the checked state the layout sets does not
        // reach it. Only changes made afterwards do.
        box.setOnCheckedChangeListener(c_listener);

        cancel = (LButton) findViewById(R.id.shortcutdialog_cancel);
        create = (LButton) findViewById(R.id.shortcutdialog_create);

        cancel.setOnClickListener(itemsOnClick);
        create.setOnClickListener(itemsOnClick);

    }
}
