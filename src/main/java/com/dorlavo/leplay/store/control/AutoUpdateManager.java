package com.dorlavo.leplay.store.control;

import com.dorlavo.download.DownloadManager;

/**
 * Downloads updates in the background with a download manager of its own.
 */
public class AutoUpdateManager {
	private static final AutoUpdateManager instance = new AutoUpdateManager();
	public DownloadManager downloadManager = new DownloadManager();

	private AutoUpdateManager() {
	}

	public static AutoUpdateManager getInstance() {
		return instance;
	}
}
