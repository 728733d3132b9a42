package com.dorlavo.leplay.store;

public class Constants {
	/**
	 * Offer wall (DTN) application id and secret key.
	 */
	public static final String DTN_APP_ID = "leplay-store";
	public static final String DTN_APP_KEY = "leplay-store-key";

	/**
	 * The store's server: the stub server of stubs/stubserver on this machine.
	 */
	public static final String SERVER_URL = "http://127.0.0.1:18080";
	/**
	 * Account centre: login, registration, SMS codes and withdrawals.
	 */
	public static final String UAC_API_URL = SERVER_URL + "/uac";
	/**
	 * Store: the update list of the installed apps.
	 */
	public static final String STORE_API_URL = SERVER_URL + "/store";
}
