/*
 * Keeps two maps that the screens query: installed package names with their version codes, read
 * from the package manager, and update downloads, read from the store server's update list. init
 * sets the context that all other methods use, registers a receiver that keeps both maps current
 * as packages come and go, and starts the background fetch. Progress goes out as broadcasts, and
 * getStateByPackageName combines the two maps into one state.
 */
package com.dorlavo.leplay.store.control;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.dorlavo.base.util.DLog;
import com.dorlavo.download.DownloadInfo;
import com.dorlavo.download.DownloadManager;
import com.dorlavo.leplay.store.Constants;
import com.dorlavo.leplay.store.model.proto.Packet;
import com.dorlavo.leplay.store.model.proto.Uac;
import com.dorlavo.leplay.store.util.ToolsUtil;
import com.google.protobuf.ByteString;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Knows the installed apps and their updates from the store's server, and tells the screens when
 * an app is installed or uninstalled.
 */
public class SoftwareManager {
	private static final String TAG = "SoftwareManager";
	private static final SoftwareManager instance = new SoftwareManager();
	/**
	 * Stays null until init runs, so init must come before any other call.
	 */
	private Context context;
	/**
	 * Installed package name to its version code.
	 */
	private final Map<String, Integer> installed = new ConcurrentHashMap<String, Integer>();
	/**
	 * Package name to the download of its update.
	 */
	private final Map<String, DownloadInfo> updates = new ConcurrentHashMap<String, DownloadInfo>();

	private final BroadcastReceiver packageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The data URI has the form package:name, so its scheme-specific part is the bare
			// package name.
			String packageName = intent.getData().getSchemeSpecificPart();
			Intent done;
			// Dropped for both actions: after an install the old update entry no longer applies,
			// and after an uninstall there is nothing left to update.
			updates.remove(packageName);
			if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
				installed.put(packageName, getVersionCode(packageName));
				// The downloaded APK has served its purpose once the app is installed.
				DownloadInfo task = DownloadManager.shareInstance().queryDownload(packageName);
				// State 3 is the downloaded state in the task mapping of AppStateConstants, so
				// running, paused or failed downloads are kept.
				if (task != null && task.getState() == 3) {
					DownloadManager.shareInstance().removeDownload(task);
				}
				done = new Intent("com.dorlavo.leplay.store.ACTION_SOFTWARE_MANAGER_DONE_INSTALLED_SUCCESS");
			} else {
				installed.remove(packageName);
				done = new Intent("com.dorlavo.leplay.store.ACTION_SOFTWARE_MANAGER_DONE_UNINSTALLED_SUCCESS");
			}
			done.putExtra("packageName", packageName);
			context.sendBroadcast(done);
		}
	};

	private SoftwareManager() {
	}

	public static SoftwareManager getInstance() {
		return instance;
	}

	/**
	 * Reads the installed apps, then asks the store's server for their updates.
	 */
	public void init(Context context) {
		Context appContext = context.getApplicationContext();
		// Registering only when the application context changes keeps repeated init calls from
		// adding the receiver twice; later calls just rescan.
		if (this.context != appContext) {
			this.context = appContext;
			IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
			filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
			filter.addDataScheme("package");
			appContext.registerReceiver(packageReceiver, filter);
		}
		installed.clear();
		for (PackageInfo info : appContext.getPackageManager().getInstalledPackages(0)) {
			installed.put(info.packageName, info.versionCode);
		}
		appContext.sendBroadcast(new Intent("com.dorlavo.leplay.store.ACTION_SOFTWARE_MANAGER_INIT_DONE"));
		// The update request blocks on the network, so it runs on its own thread; the init
		// broadcast goes out first, so screens may show states without updates at first.
		new Thread(new Runnable() {
			@Override
			public void run() {
				loadUpdateList();
			}
		}).start();
	}

	/**
	 * synchronized keeps two overlapping fetches from interleaving their clear-and-fill of the
	 * updates map.
	 */
	private synchronized void loadUpdateList() {
		Uac.ReqUpdateList.Builder builder = Uac.ReqUpdateList.newBuilder();
		// Names and version codes are added in pairs, so index i of each list belongs to the same
		// app.
		for (Map.Entry<String, Integer> entry : installed.entrySet()) {
			builder.addPackageName(entry.getKey());
			builder.addVersionCode(entry.getValue());
		}
		try {
			Packet.RspPacket rsp = ToolsUtil.postPacket(context, Constants.STORE_API_URL, new String[] { "ReqUpdateList" },
					new ByteString[] { builder.build().toByteString() }, "");
			Uac.RspUpdateList list = Uac.RspUpdateList.parseFrom(rsp.getParams(0));
			// The map is replaced only after the answer parses; on any exception the previous list
			// stays and no finish broadcast is sent.
			updates.clear();
			for (Uac.UpdateApp app : list.getAppsList()) {
				updates.put(app.getPackageName(), new DownloadInfo(app.getPackageName(), app.getUrl(), app.getSize()));
			}
			context.sendBroadcast(new Intent("com.dorlavo.leplay.store.ACTION_SOFTWARE_MANAGER_GET_UPDATE_LIST_FROM_NETWORK_FINISH"));
		} catch (Exception e) {
			DLog.e(TAG, "loadUpdateList()#Exception:", e);
		}
	}

	private int getVersionCode(String packageName) {
		try {
			return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	/**
	 * @return 0 not installed, 1 installed, 2 installed with an update
	 */
	public int getStateByPackageName(String packageName) {
		if (!installed.containsKey(packageName)) {
			return 0;
		}
		// For example a package in both maps gives 2 and one in installed only gives 1; an update
		// entry for a package not installed still gives 0.
		return updates.containsKey(packageName) ? 2 : 1;
	}

	public DownloadInfo getUpdateDownloadInfoByPackageName(String packageName) {
		return updates.get(packageName);
	}

	/**
	 * Hands the downloaded APK to the system's package installer.
	 */
	public void installApkByDownloadInfo(DownloadInfo info) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(info.getFilePath())), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
