/*
 * Restores the cached logged-in user when the process starts, then starts the offer wall and the
 * installed-apps manager with this application as context; both managers are process-wide
 * singletons.
 */
package com.dorlavo.leplay.store;

import android.app.Application;

import com.dorlavo.leplay.store.control.DTNIntegralManager;
import com.dorlavo.leplay.store.control.LoginUserInfoManager;
import com.dorlavo.leplay.store.control.SoftwareManager;
import com.dorlavo.leplay.store.model.LoginedUserInfo;
import com.dorlavo.leplay.store.util.ToolsUtil;

public class StoreApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		// The user is restored first, so that the offer wall connects with the user's id.
		Object cached = ToolsUtil.readCachDataFromFile(this, "logined_user_info_canche_file_name");
		// The instanceof check rejects both a missing cache, which reads as null, and an object of
		// any other type.
		if (cached instanceof LoginedUserInfo) {
			LoginUserInfoManager.getInstance().setLoginedUserInfo((LoginedUserInfo) cached);
		}
		DTNIntegralManager.getInstance().init(this);
		SoftwareManager.getInstance().init(this);
	}
}
