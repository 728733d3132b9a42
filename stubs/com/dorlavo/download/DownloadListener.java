/*
 * Replacement for the maker's download library: what a download task reports. Called from the
 * download's worker thread.
 */
package com.dorlavo.download;

public interface DownloadListener {
	void onTaskCountChanged(int count, DownloadInfo downloadInfo);

	void onStateChange(int state, DownloadInfo downloadInfo);

	void onProgress(int percent, DownloadInfo downloadInfo);
}
