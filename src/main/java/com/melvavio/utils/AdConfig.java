package com.melvavio.utils;

/**
 * Native ad unit of the home screen, the gift box and the result screen.
 */
public class AdConfig {
	public static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";
}
