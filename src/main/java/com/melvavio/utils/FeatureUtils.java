package com.melvavio.utils;

/**
 * Which optional tools this build offers.
 */
public class FeatureUtils {

	/**
	 * The auto-start manager lists the apps with a boot receiver and opens their App info page,
	 * which every Android version the app runs on provides.
	 */
	public static boolean isAutoManagerSupported() {
		// Constant; no device check is made.
		return true;
	}
}
