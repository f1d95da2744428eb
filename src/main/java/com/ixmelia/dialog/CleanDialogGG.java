/*
 * Shows a message dialog with two lines of text and loads a native Facebook ad into it. The ad
 * area rl_fbgg becomes visible only when an ad loads while a 23-hour throttle stored in
 * SharedPreferencesConfig allows it. The dialog is its own AdListener, and a click on the ad
 * dismisses the dialog.
 */
package com.ixmelia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welririo.cleanmaster.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.melvavio.utils.SharedPreferencesConfig;

public class CleanDialogGG extends Dialog implements AdListener {

    private TextView test_onegg, test_twogg;
    private String t_one = "", t_two = "";
    private ImageView iv_fbgg;
    private RelativeLayout rl_fbgg;
    private NativeAd nativeAd;
    private AdChoicesView adChoicesView;
    private Context mcontext;

    public CleanDialogGG(Context context, int theme, String one, String two) {
        super(context, theme);
        mcontext = context;
        t_one = one;
        t_two = two;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_cleangg);
        test_onegg = (TextView) findViewById(R.id.test_onegg);
        test_twogg = (TextView) findViewById(R.id.test_twogg);
        test_onegg.setText(t_one);
        test_twogg.setText(t_two);
        InitYSGG();
    }

    /**
     * onAdLoaded writes to rl_fbgg and iv_fbgg, so both must be set before a load callback reaches
     * this dialog.
     */
    private void InitYSGG() {
        nativeAd = new NativeAd(mcontext, "YOUR_PLACEMENT_ID");
        nativeAd.setAdListener(this);
        nativeAd.loadAd();
        rl_fbgg = (RelativeLayout) findViewById(R.id.rl_fbgg);
        iv_fbgg = (ImageView) findViewById(R.id.iv_fbgg);
    }

    @Override
    public void onAdClicked(Ad arg0) {
        this.dismiss();
    }

    @Override
    public void onAdLoaded(Ad arg0) {
        // Ignores callbacks for any ad other than the one this dialog requested.
        if (nativeAd == null || nativeAd != arg0) {
            return;
        }
        nativeAd.unregisterView();
        NativeAd.Image adIcon = nativeAd.getAdCoverImage();
        NativeAd.downloadAndDisplayImage(adIcon, iv_fbgg);
        if (adChoicesView == null) {
            adChoicesView = new AdChoicesView(mcontext, nativeAd, true);
        }
        nativeAd.registerViewForInteraction(iv_fbgg);
        // Shows the ad area at most once per 23 hours. The code adds 23*60*60*1000 = 82,800,000 ms
        // to now and stores the result. Until that time passes, later loads still fill the image
        // but leave rl_fbgg's visibility as it was.
        if (System.currentTimeMillis() > SharedPreferencesConfig.GetCleanDialogGGTime(mcontext)) {
            SharedPreferencesConfig.SetCleanDialogGGTime(mcontext, System.currentTimeMillis() + 23 * 60 * 60 * 1000);
            rl_fbgg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(Ad arg0, AdError arg1) {
        Log.e("gege", "失败");
    }
}
