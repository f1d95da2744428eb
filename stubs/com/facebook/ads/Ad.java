// Stand-in for Facebook Audience Network's com.facebook.ads.Ad (not the real SDK, which is not rebuilt).
package com.facebook.ads;

/**
 * An ad handle, as handed to AdListener. No ad is ever loaded by these stand-ins.
 */
public interface Ad {
}
