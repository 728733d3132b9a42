/*
 * Holds an app's package name, download URL and size, and turns these three values into a new
 * download task.
 */
package com.dorlavo.leplay.store.model;

import com.dorlavo.download.DownloadInfo;

/**
 * An app as a list screen shows it.
 */
public class ListAppInfo {
	private final String packageName;
	private final String downloadUrl;
	private final long size;

	public ListAppInfo(String packageName, String downloadUrl, long size) {
		this.packageName = packageName;
		this.downloadUrl = downloadUrl;
		this.size = size;
	}

	public DownloadInfo toDownloadInfo() {
		return new DownloadInfo(packageName, downloadUrl, size);
	}
}
