// Stand-in for Google Mobile Ads' com.google.android.gms.ads.formats.NativeAd (not the real SDK, which is not rebuilt).
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

/**
 * Base of the native ad formats. No instance is ever made: the stand-in loader delivers no ad.
 */
public abstract class NativeAd {

    public abstract static class Image {

        public abstract Drawable getDrawable();
    }
}
