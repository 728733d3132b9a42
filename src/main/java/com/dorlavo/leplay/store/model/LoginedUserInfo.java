/*
 * The logged-in user's id, phone, token and coins, built from a login answer by
 * ToolsUtil.getLoginedUserInfo; the fields are final, though the coin count inside can change.
 */
package com.dorlavo.leplay.store.model;

import java.io.Serializable;

/**
 * The logged-in user, cached in a file by ToolsUtil.saveCachDataToFile.
 */
public class LoginedUserInfo implements Serializable {
	/**
	 * Fixed, so a cached file stays readable while the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	private final int userId;
	private final String phone;
	private final String userToken;
	private final TreasureInfo treasureInfo;

	public LoginedUserInfo(int userId, String phone, String userToken, TreasureInfo treasureInfo) {
		this.userId = userId;
		this.phone = phone;
		this.userToken = userToken;
		this.treasureInfo = treasureInfo;
	}

	public int getUserId() {
		return userId;
	}

	public String getPhone() {
		return phone;
	}

	public String getUserToken() {
		return userToken;
	}

	public TreasureInfo getTreasureInfo() {
		return treasureInfo;
	}
}
