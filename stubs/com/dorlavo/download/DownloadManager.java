/*
 * Replacement for the maker's download library: downloads each task over HTTP on a worker thread
 * into the download folder, one task a package; a paused or failed task resumes from the bytes
 * already on disk with an HTTP Range request.
 */
package com.dorlavo.download;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadManager {
	private static final DownloadManager instance = new DownloadManager();
	private final Map<String, DownloadInfo> tasks = new ConcurrentHashMap<>();
	private final List<DownloadListener> listeners = new CopyOnWriteArrayList<>();

	public static DownloadManager shareInstance() {
		return instance;
	}

	public void registerDownloadListener(DownloadListener listener) {
		listeners.add(listener);
	}

	public void unregisterDownloadListener(DownloadListener listener) {
		listeners.remove(listener);
	}

	public File getDownloadDir() {
		File dir = new File(Environment.getExternalStorageDirectory(), "leplay/download");
		dir.mkdirs();
		return dir;
	}

	public DownloadInfo queryDownload(String packageName) {
		return tasks.get(packageName);
	}

	/**
	 * Adds the task, or resumes the package's paused or failed one, and starts its download.
	 */
	public void addDownload(DownloadInfo info) {
		DownloadInfo task = tasks.putIfAbsent(info.getPackageName(), info);
		if (task == null) {
			task = info;
			task.filePath = new File(getDownloadDir(), info.getPackageName() + ".apk").getPath();
			new File(task.filePath).delete();
			for (DownloadListener listener : listeners) {
				listener.onTaskCountChanged(tasks.size(), task);
			}
		}
		synchronized (task) {
			if (task.state == 1 || task.state == 3) {
				return;
			}
			setState(task, 1);
			task.run++;
		}
		final DownloadInfo running = task;
		final int run = task.run;
		new Thread(() -> download(running, run), "download-" + task.getPackageName()).start();
	}

	/**
	 * Pauses a running task; its worker stops after the block it is writing.
	 */
	public void stopDownload(DownloadInfo info) {
		synchronized (info) {
			if (info.state == 1) {
				setState(info, 2);
			}
		}
	}

	/**
	 * Drops the task and its file.
	 */
	public void removeDownload(DownloadInfo info) {
		stopDownload(info);
		if (tasks.remove(info.getPackageName(), info)) {
			new File(info.filePath).delete();
			for (DownloadListener listener : listeners) {
				listener.onTaskCountChanged(tasks.size(), info);
			}
		}
	}

	private void download(DownloadInfo info, int run) {
		synchronized (info.fileLock) {
			if (info.run == run) {
				download(info, run, new File(info.filePath));
			}
		}
	}

	private void download(DownloadInfo info, int run, File file) {
		long done = file.length();
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(info.getUrl()).openConnection();
			if (done > 0) {
				connection.setRequestProperty("Range", "bytes=" + done + "-");
			}
			int code = connection.getResponseCode();
			if (code != 200 && code != 206) {
				throw new IOException("HTTP " + code);
			}
			if (code == 200) {
				done = 0;
			}
			long total = done + connection.getContentLengthLong();
			try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file, code == 206)) {
				byte[] buffer = new byte[8192];
				int read;
				while (info.state == 1 && info.run == run && (read = in.read(buffer)) > 0) {
					out.write(buffer, 0, read);
					done += read;
					int percent = (int) (done * 100 / total);
					if (percent != info.percent) {
						info.percent = percent;
						for (DownloadListener listener : listeners) {
							listener.onProgress(percent, info);
						}
					}
				}
			} finally {
				connection.disconnect();
			}
			synchronized (info) {
				if (info.state == 1 && info.run == run) {
					setState(info, 3);
				}
			}
		} catch (IOException e) {
			synchronized (info) {
				if (info.state == 1 && info.run == run) {
					setState(info, 4);
				}
			}
		}
	}

	private void setState(DownloadInfo info, int state) {
		info.state = state;
		for (DownloadListener listener : listeners) {
			listener.onStateChange(state, info);
		}
	}
}
