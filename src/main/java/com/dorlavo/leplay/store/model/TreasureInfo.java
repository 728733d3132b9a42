/*
 * The user's changeable coin count, serialized with LoginedUserInfo into the cache file.
 */
package com.dorlavo.leplay.store.model;

import java.io.Serializable;

/**
 * The logged-in user's coins.
 */
public class TreasureInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private int coinNum;

	public TreasureInfo(int coinNum) {
		this.coinNum = coinNum;
	}

	public int getCoinNum() {
		return coinNum;
	}

	public void setCoinNum(int coinNum) {
		this.coinNum = coinNum;
	}
}
