// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdRequest (not the real SDK, which is not rebuilt).
package com.google.android.gms.ads;

import android.os.Bundle;

/**
 * An ad request; it carries nothing the stand-in loader reads.
 */
public class AdRequest {

    /** Error code the loader reports: no ad to serve. */
    static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {

        public Builder() {
        }

        /** addNetworkExtrasBundle under its obfuscated name. */
        public Builder a(Class<?> adapterClass, Bundle networkExtras) {
            return addNetworkExtrasBundle(adapterClass, networkExtras);
        }

        /** The extras would go to a mediation adapter; there is none here. */
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
