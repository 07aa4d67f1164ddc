package org.apache.cordova.https;

import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Holds the app's one shared HTTP client.
 */
public class HttpFactory {

	private static DefaultHttpClient sHttpClient;

	public static synchronized DefaultHttpClient getSHttpClient() {
		if (sHttpClient == null) {
			sHttpClient = new DefaultHttpClient();
		}
		return sHttpClient;
	}
}
