// Stand-in for Facebook Audience Network's com.facebook.ads.AdView (not the real SDK, which is not rebuilt).
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * A banner container that stays empty: loadAd never delivers an ad, so the listener is never called.
 */
public class AdView extends RelativeLayout implements Ad {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /** The listener would hear of loads; none ever happens. */
    public void setAdListener(AdListener adListener) {
    }

    /** No ad network here: nothing is loaded and no callback follows. */
    public void loadAd() {
    }

    public void destroy() {
        removeAllViews();
    }
}
