package com.dorlavo.leplay.store.view.download;

import com.dorlavo.leplay.store.R;

/**
 * The download button's states and how each one looks.
 */
public class AppStateConstants {
	/**
	 * getAppState's source: the value is a download task's state.
	 */
	public static final int SOURCE_DOWNLOAD = 1000;
	/**
	 * getAppState's source: the value is SoftwareManager's state of the package.
	 */
	public static final int SOURCE_SOFTWARE = 1001;

	public static final int STATE_DOWNLOADING = 1;
	public static final int STATE_PAUSED = 2;
	public static final int STATE_INSTALL = 3;
	public static final int STATE_RETRY = 4;
	public static final int STATE_DOWNLOAD = 5;
	public static final int STATE_OPEN = 6;
	public static final int STATE_UPDATE = 7;

	/**
	 * Maps a task's state (1 downloading, 2 paused, 3 downloaded, 4 failed) or SoftwareManager's
	 * (0 not installed, 1 installed, 2 update) to a button state.
	 */
	public static int getAppState(int source, int state) {
		if (source == SOURCE_DOWNLOAD && state >= STATE_DOWNLOADING && state <= STATE_RETRY) {
			return state;
		}
		if (source == SOURCE_SOFTWARE && state == 1) {
			return STATE_OPEN;
		}
		if (source == SOURCE_SOFTWARE && state == 2) {
			return STATE_UPDATE;
		}
		return STATE_DOWNLOAD;
	}

	/**
	 * @return the string resource of the state's text
	 */
	public static int getAppStateText(int appState) {
		switch (appState) {
		case STATE_DOWNLOADING:
			return R.string.app_state_downloading;
		case STATE_PAUSED:
			return R.string.app_state_paused;
		case STATE_INSTALL:
			return R.string.app_state_install;
		case STATE_RETRY:
			return R.string.app_state_retry;
		case STATE_OPEN:
			return R.string.app_state_open;
		case STATE_UPDATE:
			return R.string.app_state_update;
		default:
			return R.string.app_state_download;
		}
	}

	/**
	 * @return the text colour as "#rrggbb": dark over the progress bar, white on the solid ones
	 */
	public static String getAppStateTextColor(int appState) {
		return appState == STATE_DOWNLOADING || appState == STATE_PAUSED ? "#212121" : "#ffffff";
	}

	public static int getAppStateBackgroundResource(int appState) {
		switch (appState) {
		case STATE_DOWNLOADING:
		case STATE_PAUSED:
			return R.drawable.app_state_progress_bg;
		case STATE_RETRY:
			return R.drawable.app_state_red_bg;
		case STATE_OPEN:
			return R.drawable.app_state_blue_bg;
		default:
			return R.drawable.app_state_green_bg;
		}
	}
}
