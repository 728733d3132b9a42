/*
 * Holds one lazily created, shared connection to the ad publisher's rewards service, together with
 * the config it was built from. init must run first: it fills the config with app ID, secret key
 * and context, adds a notifier that only logs reward notices, and adds the logged-in user's ID if
 * there is one. reSetClientUserId later swaps the user ID by closing and reopening the connection.
 * The getters return null until init has run.
 */
package com.dorlavo.leplay.store.control;

import android.content.Context;

import com.datouniao.AdPublisher.AppConfig;
import com.datouniao.AdPublisher.AppConnect;
import com.datouniao.AdPublisher.ReceiveNotifier;
import com.dorlavo.base.util.DLog;
import com.dorlavo.leplay.store.Constants;

public class DTNIntegralManager {
	/**
	 * volatile lets the double-checked locking in getInstance publish a fully built object to
	 * other threads.
	 */
	private static volatile DTNIntegralManager instance;
	private AppConfig appConfig = null;
	private AppConnect appConnectInstance;

	private DTNIntegralManager() {
	}

	public static DTNIntegralManager getInstance() {
		if (instance == null) {
			synchronized (DTNIntegralManager.class) {
				// The second check stops two threads that both passed the first check from
				// creating two instances.
				if (instance == null) {
					instance = new DTNIntegralManager();
				}
			}
		}

		return instance;
	}

	public void init(Context context) {
		appConfig = new AppConfig();
		appConfig.setAppID(Constants.DTN_APP_ID);
		appConfig.setSecretKey(Constants.DTN_APP_KEY);
		appConfig.setCtx(context);

		appConfig.setReceiveNotifier(new ReceiveNotifier() {
			@Override
			public void GetReceiveResponse(String itemName, float itemCount,
					float totalCount, String msg, String notes) {
				DLog.e("store_dev", "获得积分通知！！！！！");
				DLog.e("store_dev", "虚拟币名称------------>>>" + itemName);
				DLog.e("store_dev", "获得金币数------------>>>" + itemCount);
				DLog.e("store_dev", "用户的总金币数------------>>>" + totalCount);
				DLog.e("store_dev", "服务订单号------------>>>" + msg);
				DLog.e("store_dev", "任务应用的名称------------>>>" + notes);
			}
		});
		// With no user logged in, the connection opens without a client user ID.
		if (LoginUserInfoManager.getInstance().isHaveUserLogin()) {
			appConfig.setClientUserID(LoginUserInfoManager.getInstance()
					.getLoginedUserInfo().getUserId() + "");
		}
		appConnectInstance = AppConnect.getInstance(appConfig);
	}

	public AppConnect getAppConnectInstance() {
		return appConnectInstance;
	}

	public AppConfig getAppConfig() {
		return appConfig;
	}

	public void reSetClientUserId(String id) {
		// Reconnect with the new client user id
		if (appConnectInstance != null) {
			appConnectInstance.close();
			appConfig.setClientUserID(id);
			appConnectInstance = AppConnect.getInstance(appConfig);
		}
	}
}
