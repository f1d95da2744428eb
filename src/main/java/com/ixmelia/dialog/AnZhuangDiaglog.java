/*
 * Tells the user that an app has been installed and offers to remove its apk file. The message
 * shows the app name and size passed to the constructor. Both buttons go to one caller listener,
 * which must tell them apart by the clicked view.
 */
package com.ixmelia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welririo.cleanmaster.R;

public class AnZhuangDiaglog extends Dialog {

    private Button btn_anzhuang_ok, btn_anzhuang_cancel;
    private String appname, apkpath;
    private TextView anzhuang_message;
    private View.OnClickListener itemsOnClick;
    private String size ;


    /**
     * size is put into the message as given, so it must already carry its unit. theme is the style
     * resource handed to Dialog.
     */
    public AnZhuangDiaglog(Context context, int theme, View.OnClickListener itemsOnClick, String apname, String size, String pathapk) {
        super(context, theme);
        appname = apname;
        this.size = size;
        apkpath = pathapk;
        this.itemsOnClick = itemsOnClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.anzhuang_layout);
        anzhuang_message = (TextView) this.findViewById(R.id.anzhuang_message);
        btn_anzhuang_cancel = (Button) this.findViewById(R.id.btn_anzhuang_cancel);
        btn_anzhuang_ok = (Button) this.findViewById(R.id.btn_anzhuang_ok);
        btn_anzhuang_cancel.setOnClickListener(itemsOnClick);
        btn_anzhuang_ok.setOnClickListener(itemsOnClick);

        String Name = appname;
        String Size = size;
        apkpath = apkpath;
        // Html.fromHtml renders the name and the size in bold blue inside the sentence. The text
        // is set only here, once, when the dialog is first created.
        anzhuang_message.setText(Html.fromHtml("<font color='#4084EF'> <b>"
                + Name + "</b></font> installed, you can delete its unneeded apk file to save <font color='#4084EF'><b>"+Size+"</b></font>."));
    }
}
