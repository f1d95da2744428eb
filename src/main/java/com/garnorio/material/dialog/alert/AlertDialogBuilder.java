package com.garnorio.material.dialog.alert;

import android.content.Context;

import com.garnorio.material.dialog.LAlertDialog;

/**
 * The builder of the material alert under its other name: the same as LAlertDialog.Builder.
 */
public class AlertDialogBuilder extends LAlertDialog.Builder {

    /**
     * Adds nothing, so callers of either name get the same builder.
     */
    public AlertDialogBuilder(Context context) {
        super(context);
    }
}
