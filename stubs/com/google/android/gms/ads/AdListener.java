// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdListener (not the real SDK, which is not rebuilt).
// Member names follow the obfuscated names the callers use: b() is the "ad loaded" callback.
package com.google.android.gms.ads;

/**
 * Load callbacks of an AdLoader. The stand-in loader only ever reports onAdFailedToLoad.
 */
public abstract class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }

    /** Ad loaded; never called by the stand-in. */
    public void b() {
    }
}
