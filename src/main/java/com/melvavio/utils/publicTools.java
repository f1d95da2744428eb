package com.melvavio.utils;

/**
 * Hit counters: the GET runs on its own thread and its reply is dropped.
 */
public class publicTools {

	public static void getUrl(final String url) {
		new Thread() {
			@Override
			public void run() {
				// The reply and any failure are dropped; the caller learns nothing.
				HttpUtils.get(url);
			}
		}.start();
	}
}
