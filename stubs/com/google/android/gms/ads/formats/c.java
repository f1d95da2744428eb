// Stand-in for Google Mobile Ads' app-install native ad under its obfuscated name (not the real SDK, which is
// not rebuilt). NativeAppInstallAd extends it, so both names are one type.
package com.google.android.gms.ads.formats;

/**
 * An app-install ad as the obfuscated callers see it.
 */
public abstract class c extends NativeAd {

    /** The icon (NativeAppInstallAd.e()), or null. */
    public abstract Object e();

    /** Ad loaded (obfuscated OnAppInstallAdLoadedListener). */
    public interface a {

        void a(c ad);
    }
}
