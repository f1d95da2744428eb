package com.melvavio.utils;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

/**
 * Native ads kept in memory so a screen opened again can show them without a new load.
 */
public class AdCache {
	/**
	 * Made on first use. The fields keep an ad until they are set again, so a cached ad outlives
	 * the screen that loaded it.
	 */
	private static AdCache instance;

	/** Ads of the result screen and the gift box. */
	public NativeAppInstallAd appInstallAd;
	public NativeContentAd contentAd;
	/** Ads of the home screen and its gift icon. */
	public com.google.android.gms.ads.formats.c homeAppInstallAd;
	public com.google.android.gms.ads.formats.c giftAppInstallAd;
	public com.google.android.gms.ads.formats.d homeContentAd;
	public com.google.android.gms.ads.formats.d giftContentAd;

	public static synchronized AdCache getInstance() {
		if (instance == null) {
			instance = new AdCache();
		}
		return instance;
	}
}
