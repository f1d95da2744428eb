/*
 * Exit dialog in two forms, chosen by the constructor used. The three-argument form shows a
 * battery-saver promo whose three views report to the listener. The five-argument form shows ok
 * and no buttons with a native Facebook ad image. batteryPromo, set only by the short form, picks
 * the branch in onCreate.
 */
package com.ixmelia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welririo.cleanmaster.R;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.garnorio.material.widget.LButton;

public class ExitDialog extends Dialog {

    private LButton btn_ok, btn_no;
    private Context context;
    private View.OnClickListener itemsOnClick;
    private NativeAd nativeAd;
    /**
     * When true, a tap on the ad image also goes to the caller's listener, alongside the ad's own
     * registered interaction.
     */
    private boolean tt;
    private ImageView iv_exit;

    private AdChoicesView adChoicesView;
    // Set by the three-argument form: battery-saver promo instead of an ad
    private boolean batteryPromo;

    public ExitDialog(Context context, int theme,
                      View.OnClickListener itemsOnClick, NativeAd nativeAd, boolean tc) {
        super(context, theme);
        this.context = context;
        this.itemsOnClick = itemsOnClick;
        this.nativeAd = nativeAd;
        tt = tc;
    }

    /**
     * Exit dialog with the battery-saver promo and no ad: ll_batter, watch_now and exit report to
     * the listener.
     */
    public ExitDialog(Context context, int theme, View.OnClickListener itemsOnClick) {
        super(context, theme);
        this.context = context;
        this.itemsOnClick = itemsOnClick;
        batteryPromo = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (batteryPromo) {
            setContentView(R.layout.exit_dialog_battery);
            findViewById(R.id.ll_batter).setOnClickListener(itemsOnClick);
            findViewById(R.id.watch_now).setOnClickListener(itemsOnClick);
            findViewById(R.id.exit).setOnClickListener(itemsOnClick);
            // Returning here keeps the ad path from running, since nativeAd is never set in this
            // form.
            return;
        }
        this.setContentView(R.layout.exit_dialog);
        btn_no = (LButton) findViewById(R.id.btn_no1);
        btn_no.setOnClickListener(itemsOnClick);
        btn_ok = (LButton) findViewById(R.id.btn_ok1);
        btn_ok.setOnClickListener(itemsOnClick);

        iv_exit = (ImageView) findViewById(R.id.iv_exit);
        NativeAd.Image adIcon = nativeAd.getAdCoverImage();
        NativeAd.downloadAndDisplayImage(adIcon, iv_exit);
        // The null check stops the AdChoices view from being added to iv_exit's parent a second
        // time.
        if (adChoicesView == null) {
            adChoicesView = new AdChoicesView(context, nativeAd, true);
            ((ViewGroup) iv_exit.getParent()).addView(adChoicesView);
        }

        nativeAd.registerViewForInteraction(iv_exit);

        if (tt) {
            iv_exit.setOnClickListener(itemsOnClick);
        }

    }
}
