/*
 * Replacement for the maker's download library: one app's download task.
 * States: 0 new, 1 downloading, 2 paused, 3 downloaded, 4 failed.
 */
package com.dorlavo.download;

public class DownloadInfo {
	private final String packageName;
	private final String url;
	private final long size;
	volatile int state;
	volatile int percent;
	volatile String filePath;
	/**
	 * Counts the starts, so that a worker left over from before a pause stops; the worker holds
	 * fileLock while it writes the file.
	 */
	volatile int run;
	final Object fileLock = new Object();

	public DownloadInfo(String packageName, String url, long size) {
		this.packageName = packageName;
		this.url = url;
		this.size = size;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getUrl() {
		return url;
	}

	public long getSize() {
		return size;
	}

	public int getState() {
		return state;
	}

	public int getPercent() {
		return percent;
	}

	/**
	 * @return the file the task downloads to; set when the task is added
	 */
	public String getFilePath() {
		return filePath;
	}
}
