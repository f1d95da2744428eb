// Stand-in for Facebook Audience Network's com.facebook.ads.AdListener (not the real SDK, which is not rebuilt).
package com.facebook.ads;

/**
 * Ad callbacks. The stand-in ads never call them: no ad is delivered.
 */
public interface AdListener {

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);
}
