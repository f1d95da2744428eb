package com.garnorio.material.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garnorio.material.R;
import com.garnorio.material.widget.LButton;

/**
 * A material alert: title, message, and positive and negative buttons (layout material_alert_dialog).
 * As with AlertDialog, a button calls its listener and then closes the dialog; a button with no text
 * is not shown.
 */
public class LAlertDialog extends Dialog implements View.OnClickListener {

    private final Builder builder;
    private LButton positiveButton;
    private LButton negativeButton;

    private LAlertDialog(Builder builder) {
        super(builder.context);
        // The builder is read in onCreate, which runs during the first show(), so later builder
        // changes do not reach a shown dialog.
        this.builder = builder;
        // Has to come before setContentView in onCreate, since the layout supplies its own title
        // view.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.material_alert_dialog);
        // The layout draws its own rounded background.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView titleView = (TextView) findViewById(R.id.alertTitle);
        TextView messageView = (TextView) findViewById(R.id.message);
        positiveButton = (LButton) findViewById(R.id.button1);
        negativeButton = (LButton) findViewById(R.id.button2);
        showText(titleView, builder.title);
        showText(messageView, builder.message);
        showText(positiveButton, builder.positiveText);
        showText(negativeButton, builder.negativeText);
        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
    }

    /**
     * A null text hides the view; an empty string leaves it visible and blank.
     */
    private static void showText(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(text != null ? View.VISIBLE : View.GONE);
    }

    /**
     * The listener runs before dismiss, so it can still use the dialog. A button with no listener
     * only closes it.
     */
    @Override
    public void onClick(View v) {
        if (v == positiveButton && builder.positiveListener != null) {
            builder.positiveListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
        } else if (v == negativeButton && builder.negativeListener != null) {
            builder.negativeListener.onClick(this, DialogInterface.BUTTON_NEGATIVE);
        }
        dismiss();
    }

    public static class Builder {

        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        /** Builds the dialog and shows it. */
        public LAlertDialog show() {
            // Every call builds and shows a new dialog from the builder's current values.
            LAlertDialog dialog = new LAlertDialog(this);
            dialog.show();
            return dialog;
        }
    }
}
