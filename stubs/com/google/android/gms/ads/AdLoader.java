// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdLoader (not the real SDK, which is not rebuilt).
// Builder.a(...) are the obfuscated names of forAppInstallAd / forContentAd that some callers use.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.c;
import com.google.android.gms.ads.formats.d;

/**
 * A native-ad loader that never delivers an ad: loadAd answers "no fill" through
 * AdListener.onAdFailedToLoad on the main thread, as the real loader reports a failed load.
 */
public class AdLoader {

    private final AdListener adListener;

    private AdLoader(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        if (adListener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    public static class Builder {

        private AdListener adListener;

        /**
         * The context and ad unit ID are ignored here; the real builder uses them for every load.
         */
        public Builder(Context context, String adUnitId) {
        }

        /** The listeners are never called: no ad is ever loaded. */
        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            return this;
        }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            return this;
        }

        /** forAppInstallAd under its obfuscated name. */
        public Builder a(c.a listener) {
            return this;
        }

        /** forContentAd under its obfuscated name. */
        public Builder a(d.a listener) {
            return this;
        }

        public Builder withAdListener(AdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adListener);
        }
    }
}
