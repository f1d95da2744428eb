package com.melvavio.applock.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of the app-lock passcode: the stored form of the password and what the lock screens compare.
 */
public class MD5Utils {

	// Returns the lower-case hex MD5 of the text
	public static String md5Encode(String text) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			// A null text throws NullPointerException.
			byte[] result = digest.digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : result) {
				// The mask maps signed bytes to 0..255, so -1 gives "ff" and not a sign-extended
				// value.
				int number = b & 0xff;
				String hex = Integer.toHexString(number);
				// Pads to two digits, so 10 gives "0a" and the result is always 32 characters.
				if (hex.length() == 1) {
					sb.append("0");
				}
				sb.append(hex);
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		} catch (java.io.UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}
}
