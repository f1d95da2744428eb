// Stand-in for Facebook Audience Network's com.facebook.ads.AdChoicesView (not the real SDK, which is not rebuilt).
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The AdChoices badge of a native ad; empty, since no ad is ever shown.
 */
public class AdChoicesView extends LinearLayout {

    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
    }
}
