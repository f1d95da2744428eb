// Stand-in for a Google Mobile Ads mediation class under its obfuscated name (not the real SDK, which is not rebuilt).
package com.google.android.gms.ads.mediation;

/**
 * Only g.class is used, as the key of the network extras in an AdRequest.
 */
public final class g {

    private g() {
    }
}
