/*
 * Static helpers for the store: a user built from a login answer, serializable objects cached in
 * private files, MD5 hex digests, network and storage checks that show a toast when they fail,
 * launching an installed app, and the blocking protobuf POST that the screens and SoftwareManager
 * use for server requests.
 */
package com.dorlavo.leplay.store.util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.widget.Toast;

import com.dorlavo.base.util.DLog;
import com.dorlavo.download.DownloadInfo;
import com.dorlavo.download.DownloadManager;
import com.dorlavo.leplay.store.R;
import com.dorlavo.leplay.store.model.LoginedUserInfo;
import com.dorlavo.leplay.store.model.TreasureInfo;
import com.dorlavo.leplay.store.model.proto.Packet;
import com.dorlavo.leplay.store.model.proto.Uac;
import com.google.protobuf.ByteString;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Arrays;

public class ToolsUtil {
	private static final String TAG = "ToolsUtil";

	public static LoginedUserInfo getLoginedUserInfo(Uac.RspLogUser rspLogUser) {
		return new LoginedUserInfo(rspLogUser.getUid(), rspLogUser.getPhone(), rspLogUser.getUserToken(),
				new TreasureInfo(rspLogUser.getCoinNum()));
	}

	/**
	 * Writes a serializable object to the app's private file of that name.
	 */
	public static void saveCachDataToFile(Context context, String fileName, Object data) {
		try {
			// MODE_PRIVATE replaces any earlier file of that name, so each save overwrites the
			// previous cache.
			ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(fileName, Context.MODE_PRIVATE));
			out.writeObject(data);
			out.close();
		} catch (IOException e) {
			DLog.e(TAG, "saveCachDataToFile()#Exception:", e);
		}
	}

	/**
	 * @return the object saveCachDataToFile wrote, or null when there is none
	 */
	public static Object readCachDataFromFile(Context context, String fileName) {
		// A missing file is the normal first-run case and returns null without logging.
		if (!context.getFileStreamPath(fileName).exists()) {
			return null;
		}
		try {
			ObjectInputStream in = new ObjectInputStream(context.openFileInput(fileName));
			try {
				return in.readObject();
			} finally {
				in.close();
			}
		} catch (Exception e) {
			// Any read failure, such as a class that no longer matches, also yields null, like a
			// missing file.
			DLog.e(TAG, "readCachDataFromFile()#Exception:", e);
			return null;
		}
	}

	public static String getMD5ByString(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder result = new StringBuilder();
			for (byte b : digest) {
				// %02x pads each byte to two lowercase hex digits, so the result is always 32
				// characters; a byte of 5 becomes 05, not 5.
				result.append(String.format("%02x", b));
			}
			return result.toString();
		} catch (Exception e) {
			// MD5 and UTF-8 are always present in Java, so a failure here is unexpected and is
			// rethrown unchecked.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * @return whether a network is connected; shows a toast when not
	 */
	public static boolean checkNetworkValid(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (info != null && info.isConnected()) {
			return true;
		}
		Toast.makeText(context, context.getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
		return false;
	}

	/**
	 * @return whether the download folder has room for the file; shows a toast when not
	 */
	public static boolean checkMemorySize(Context context, DownloadInfo info) {
		// For example a 50 MB download needs at least 50 MB of usable space in the download
		// directory.
		if (DownloadManager.shareInstance().getDownloadDir().getUsableSpace() >= info.getSize()) {
			return true;
		}
		Toast.makeText(context, context.getResources().getString(R.string.no_enough_space), Toast.LENGTH_SHORT).show();
		return false;
	}

	public static void openSoftware(Context context, String packageName) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		// Packages without a launcher activity have no launch intent and are ignored.
		if (intent != null) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	/**
	 * Posts a request packet to the server and reads its answer; blocks, so call it off the main
	 * thread.
	 */
	public static Packet.RspPacket postPacket(Context context, String url, String[] actions, ByteString[] params, String channel)
			throws IOException {
		// The device's ANDROID_ID identifies the client; a null value is sent as an empty string.
		String udi = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		Packet.ReqPacket.Builder builder = Packet.ReqPacket.newBuilder();
		builder.setUdi(udi == null ? "" : udi);
		builder.addAllAction(Arrays.asList(actions));
		builder.addAllParams(Arrays.asList(params));
		try {
			// A missing version name is only logged, so the request still goes out without it.
			builder.setClientVer(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
		} catch (Exception e) {
			DLog.e(TAG, "postPacket()#no version:", e);
		}
		builder.setChannel(channel);
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		// 10 second connect and 20 second read timeouts; a timeout reaches the caller as an
		// IOException.
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(20000);
		connection.setDoOutput(true);
		connection.setRequestMethod("POST");
		connection.setRequestProperty("Content-Type", "application/x-protobuf");
		try {
			OutputStream out = connection.getOutputStream();
			builder.build().writeTo(out);
			out.close();
			// getInputStream throws for HTTP error statuses, so the caller gets an IOException
			// rather than a parsed packet.
			InputStream in = connection.getInputStream();
			try {
				return Packet.RspPacket.parseFrom(in);
			} finally {
				in.close();
			}
		} finally {
			// Disconnecting in finally releases the connection on success and on failure alike.
			connection.disconnect();
		}
	}
}
