package com.dorlavo.leplay.store.control;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dorlavo.base.util.DLog;

/**
 * Records the path of screens a user takes: each screen appends its id to the path it was opened
 * with, and hands the result on to the screens it opens.
 */
public class DataCollectionManager {
	private static final String TAG = "DataCollectionManager";
	private static final String INTENT_ACTION_KEY = "data_collection_action";
	private static final DataCollectionManager instance = new DataCollectionManager();

	private DataCollectionManager() {
	}

	public static DataCollectionManager getInstance() {
		return instance;
	}

	public static String getAction(String parentAction, String id) {
		if (parentAction == null || "".equals(parentAction)) {
			return id;
		}
		return parentAction + "-" + id;
	}

	public static String getIntentDataCollectionAction(Intent intent) {
		return intent == null ? null : intent.getStringExtra(INTENT_ACTION_KEY);
	}

	public static void startActivity(Context context, Intent intent, String action) {
		intent.putExtra(INTENT_ACTION_KEY, action);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/**
	 * Records the path in the log, where the collection reads it.
	 */
	public void addRecord(String action) {
		DLog.i(TAG, "record: " + action);
	}
}
