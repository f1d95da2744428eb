// Small replacement for the SweetAlert dialog library (wjj.sweetalertdialog.SweetAlertDialog; the library is not
// rebuilt): a plain dialog with a type mark, title, content text, and cancel and confirm buttons, without the
// library's animations. Its layout is the app's sweet_alert_dialog.
package wjj.sweetalertdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.welririo.cleanmaster.R;

/**
 * A confirm dialog whose type (2 success, 3 warning) sets the mark above the title. A button with no
 * click listener closes the dialog; one with a listener leaves that to the listener, which may turn the
 * same dialog into a result (new texts and changeAlertType).
 */
public class SweetAlertDialog extends Dialog implements View.OnClickListener {

    private static final int SUCCESS_TYPE = 2;
    private static final int WARNING_TYPE = 3;

    private int alertType;
    private String titleText;
    private String contentText;
    private String cancelText;
    private String confirmText;
    private boolean showCancel;
    private OnSweetClickListener cancelClickListener;
    private OnSweetClickListener confirmClickListener;

    private TextView markView;
    private TextView titleView;
    private TextView contentView;
    private Button cancelButton;
    private Button confirmButton;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.alertType = alertType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sweet_alert_dialog);
        markView = (TextView) findViewById(R.id.icon);
        titleView = (TextView) findViewById(R.id.alertTitle);
        contentView = (TextView) findViewById(R.id.message);
        cancelButton = (Button) findViewById(R.id.button2);
        confirmButton = (Button) findViewById(R.id.button1);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        updateViews();
    }

    @Override
    public void onClick(View v) {
        if (v == cancelButton) {
            if (cancelClickListener != null) {
                cancelClickListener.onClick(this);
            } else {
                cancel();
            }
        } else if (v == confirmButton) {
            if (confirmClickListener != null) {
                confirmClickListener.onClick(this);
            } else {
                dismiss();
            }
        }
    }

    public SweetAlertDialog setTitleText(String text) {
        titleText = text;
        updateViews();
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        contentText = text;
        updateViews();
        return this;
    }

    public SweetAlertDialog setCancelText(String text) {
        cancelText = text;
        updateViews();
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        confirmText = text;
        updateViews();
        return this;
    }

    public SweetAlertDialog showCancelButton(boolean show) {
        showCancel = show;
        updateViews();
        return this;
    }

    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        cancelClickListener = listener;
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        confirmClickListener = listener;
        return this;
    }

    public void changeAlertType(int alertType) {
        this.alertType = alertType;
        updateViews();
    }

    /** Puts the current texts and type on the views, once they exist. */
    private void updateViews() {
        if (markView == null) {
            return;
        }
        // Only success and warning get a mark here; the error, custom image and progress types
        // show none, unlike the library, which draws a cross, an image or a progress wheel for
        // them.
        if (alertType == SUCCESS_TYPE || alertType == WARNING_TYPE) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(alertType == SUCCESS_TYPE ? 0xFFA5DC86 : 0xFFF8BB86);
            markView.setBackgroundDrawable(circle);
            markView.setText(alertType == SUCCESS_TYPE ? "\u2713" : "!");
            markView.setVisibility(View.VISIBLE);
        } else {
            markView.setVisibility(View.GONE);
        }
        titleView.setText(titleText);
        titleView.setVisibility(titleText != null ? View.VISIBLE : View.GONE);
        contentView.setText(contentText);
        contentView.setVisibility(contentText != null ? View.VISIBLE : View.GONE);
        cancelButton.setText(cancelText != null ? cancelText : "Cancel");
        cancelButton.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        confirmButton.setText(confirmText != null ? confirmText : "OK");
    }
}
