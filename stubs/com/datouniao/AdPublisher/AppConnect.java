/*
 * Stand-in for the offer-wall SDK's connection: the ad service is not rebuilt, so a connection only
 * logs that it opened, for which app and user, and that it closed.
 */
package com.datouniao.AdPublisher;

import android.util.Log;

public class AppConnect {
	private static final String TAG = "AppConnect";

	private AppConnect(AppConfig config) {
		Log.i(TAG, "connect app " + config.appID + " user " + config.clientUserID);
	}

	public static AppConnect getInstance(AppConfig config) {
		return new AppConnect(config);
	}

	public void close() {
		Log.i(TAG, "close");
	}
}
