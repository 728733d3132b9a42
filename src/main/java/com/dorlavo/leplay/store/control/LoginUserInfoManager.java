package com.dorlavo.leplay.store.control;

import com.dorlavo.leplay.store.model.LoginedUserInfo;

/**
 * Holds the logged-in user in memory.
 */
public class LoginUserInfoManager {
	private static final LoginUserInfoManager instance = new LoginUserInfoManager();
	private LoginedUserInfo loginedUserInfo;

	private LoginUserInfoManager() {
	}

	public static LoginUserInfoManager getInstance() {
		return instance;
	}

	public boolean isHaveUserLogin() {
		return loginedUserInfo != null;
	}

	public LoginedUserInfo getLoginedUserInfo() {
		return loginedUserInfo;
	}

	public void setLoginedUserInfo(LoginedUserInfo loginedUserInfo) {
		this.loginedUserInfo = loginedUserInfo;
		// The offer wall credits its points to this user from now on.
		DTNIntegralManager.getInstance().reSetClientUserId(loginedUserInfo.getUserId() + "");
	}
}
