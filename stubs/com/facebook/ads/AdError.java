// Stand-in for Facebook Audience Network's com.facebook.ads.AdError (not the real SDK, which is not rebuilt).
package com.facebook.ads;

/**
 * An ad error value, the type of AdListener.onError's second parameter.
 */
public class AdError {
}
