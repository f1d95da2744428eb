// Stand-in for Facebook Audience Network's com.facebook.ads.AdSize (not the real SDK, which is not rebuilt).
package com.facebook.ads;

/**
 * Banner sizes; only the rectangle one is used.
 */
public class AdSize {

    public static final AdSize RECTANGLE_HEIGHT_250 = new AdSize();

    private AdSize() {
    }
}
