// Stand-in for Google Mobile Ads' com.google.android.gms.ads.formats.NativeContentAd (not the real SDK, which is
// not rebuilt). The getters keep the obfuscated names the callers use.
package com.google.android.gms.ads.formats;

import java.util.List;

/**
 * A content ad. No instance is ever made: the stand-in loader delivers no ad.
 */
public abstract class NativeContentAd extends d {

    /** Headline. */
    public abstract CharSequence b();

    /** Images. */
    public abstract List<NativeAd.Image> c();

    /** Body. */
    public abstract CharSequence d();

    /** Logo, or null. */
    @Override
    public abstract NativeAd.Image e();

    /** Call to action. */
    public abstract CharSequence f();

    /** Advertiser. */
    public abstract CharSequence g();

    public interface OnContentAdLoadedListener {

        void onContentAdLoaded(NativeContentAd ad);
    }
}
