// Stand-in for Facebook Audience Network's com.facebook.ads.NativeAd (not the real SDK, which is not rebuilt).
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * A native ad that never loads: loadAd delivers nothing, the listener is never called and every
 * getter answers null ("no ad").
 */
public class NativeAd implements Ad {

    public NativeAd(Context context, String placementId) {
    }

    /** The listener would hear of loads; none ever happens. */
    public void setAdListener(AdListener adListener) {
    }

    /** No ad network here: nothing is loaded and no callback follows. */
    public void loadAd() {
    }

    /**
     * Ignored here; in the real SDK this makes the view's clicks go to the ad.
     */
    public void registerViewForInteraction(View view) {
    }

    public void unregisterView() {
    }

    public NativeAd.Image getAdCoverImage() {
        return null;
    }

    public NativeAd.Image getAdIcon() {
        return null;
    }

    public String getAdTitle() {
        return null;
    }

    public String getAdBody() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }

    /** There is never an image to show; a null image leaves the view as it is. */
    public static void downloadAndDisplayImage(NativeAd.Image image, ImageView imageView) {
    }

    /**
     * An ad image handle; none is ever made.
     */
    public static class Image {

        private Image() {
        }
    }
}
