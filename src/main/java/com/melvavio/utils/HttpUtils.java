package com.melvavio.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP GET. Blocking: call it from a worker thread.
 */
public class HttpUtils {

	/** Body of the reply, or null when the request fails or the reply is not 200. */
	public static String get(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			// 15 s for the connect and 15 s for each read, so a slow reply can take longer in
			// total.
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			conn.setRequestMethod("GET");
			// Any status but 200, other 2xx codes included, gives null.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			StringBuilder sb = new StringBuilder();
			BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				// readLine strips line ends, so a multi-line body comes back joined with no
				// separators.
				sb.append(line);
			}
			reader.close();
			return sb.toString();
		} catch (IOException e) {
			return null;
		} finally {
			if (conn != null) {
				// Runs on every path, errors included.
				conn.disconnect();
			}
		}
	}
}
