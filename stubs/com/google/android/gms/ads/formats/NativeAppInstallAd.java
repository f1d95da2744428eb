// Stand-in for Google Mobile Ads' com.google.android.gms.ads.formats.NativeAppInstallAd (not the real SDK, which
// is not rebuilt). The getters keep the obfuscated names the callers use.
package com.google.android.gms.ads.formats;

import android.os.Bundle;

import java.util.List;

/**
 * An app-install ad. No instance is ever made: the stand-in loader delivers no ad.
 */
public abstract class NativeAppInstallAd extends c {

    /** Headline. */
    public abstract CharSequence b();

    /** Images. */
    public abstract List<NativeAd.Image> c();

    /** Body. */
    public abstract CharSequence d();

    /** Icon. */
    @Override
    public abstract NativeAd.Image e();

    /** Call to action. */
    public abstract CharSequence f();

    /** Star rating, or null. */
    public abstract Double g();

    /** Store, or null. */
    public abstract CharSequence h();

    /** Price, or null. */
    public abstract CharSequence i();

    /** Extras. */
    public abstract Bundle k();

    public interface OnAppInstallAdLoadedListener {

        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }
}
