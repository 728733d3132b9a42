/*
 * Stand-in for the offer-wall SDK: the settings a connection is made with.
 */
package com.datouniao.AdPublisher;

import android.content.Context;

public class AppConfig {
	String appID;
	String secretKey;
	Context ctx;
	ReceiveNotifier receiveNotifier;
	String clientUserID;

	public void setAppID(String appID) {
		this.appID = appID;
	}

	public void setSecretKey(String secretKey) {
		this.secretKey = secretKey;
	}

	public void setCtx(Context ctx) {
		this.ctx = ctx;
	}

	public void setReceiveNotifier(ReceiveNotifier receiveNotifier) {
		this.receiveNotifier = receiveNotifier;
	}

	public void setClientUserID(String clientUserID) {
		this.clientUserID = clientUserID;
	}
}
