// Stand-in for Facebook Audience Network's com.facebook.ads.AdView (not the real SDK, which is not rebuilt).
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * A banner container that stays empty: loadAd never delivers an ad, so the listener is never called.
 */
public class AdView extends RelativeLayout implements Ad {

    private AdListener adListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** No ad network here: nothing is loaded and no callback follows. */
    public void loadAd() {
    }

    public void destroy() {
        adListener = null;
        removeAllViews();
    }
}
