/*
 * Stand-in for the maker's base library's log class: hands each call on to android.util.Log.
 */
package com.dorlavo.base.util;

import android.util.Log;

public class DLog {

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void e(String tag, String msg, Throwable tr) {
		Log.e(tag, msg, tr);
	}
}
