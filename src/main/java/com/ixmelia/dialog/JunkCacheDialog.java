/*
 * Shows a cache entry's name and path with one cancel button wired to the caller's listener. The
 * text is filled in by SetNameAndPath, not by the constructor.
 */
package com.ixmelia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welririo.cleanmaster.R;

public class JunkCacheDialog extends Dialog {


    private TextView cache_name, cache_path;
    private View.OnClickListener listener;
    private Button cache_cancel;

    public JunkCacheDialog(Context context, int theme,
                           View.OnClickListener clickListener) {
        super(context, theme);
        this.listener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_junkcache);

        cache_name = (TextView) findViewById(R.id.cache_name);
        cache_cancel = (Button) this.findViewById(R.id.cache_cancel);
        cache_cancel.setOnClickListener(listener);
        cache_path = (TextView) findViewById(R.id.cache_path);
    }

    /**
     * The text views are found in onCreate, so this must be called after show(). Calling it again
     * replaces both texts.
     */
    public void SetNameAndPath(String name, String path) {
        cache_name.setText(name);
        cache_path.setText(path);
    }
}
