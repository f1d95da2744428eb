// Stand-in for Google Mobile Ads' content native ad under its obfuscated name (not the real SDK, which is not
// rebuilt). NativeContentAd extends it, so both names are one type.
package com.google.android.gms.ads.formats;

/**
 * A content ad as the obfuscated callers see it.
 */
public abstract class d extends NativeAd {

    /** The logo (NativeContentAd.e()), or null. */
    public abstract Object e();

    /** Ad loaded (obfuscated OnContentAdLoadedListener). */
    public interface a {

        void a(d ad);
    }
}
