/*
 * Tests DownloadProgressButton bound to one package as a list screen binds it, with the APK served
 * by the test server. The label must go from download to install as the file arrives, start the
 * installer, and switch to open once the package is installed and announced. A task paused mid-way
 * must resume to a complete file, an older installed version must offer the update, and an offline
 * click must start nothing. setUp removes any task left in DownloadManager for the package, so
 * each test begins without one.
 */
package com.dorlavo.leplay.store.view.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.TestServer.waitFor;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;

import com.dorlavo.download.DownloadInfo;
import com.dorlavo.download.DownloadListener;
import com.dorlavo.download.DownloadManager;
import com.dorlavo.leplay.store.Constants;
import com.dorlavo.leplay.store.R;
import com.dorlavo.leplay.store.control.SoftwareManager;
import com.dorlavo.leplay.store.model.ListAppInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowPackageManager;

import stubserver.TestServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadProgressButtonTest {
	private static final String PACKAGE = "com.example.notes";
	/**
	 * The server's copy of the APK, used for the expected size and for the byte-for-byte check.
	 */
	private static final File SERVER_FILE = new File("stubs/stubserver/files/notes-2.apk");
	private Application app;
	private DownloadManager downloadManager = DownloadManager.shareInstance();
	private DownloadProgressButton button;

	@Before
	public void setUp() throws Exception {
		TestServer.start();
		app = RuntimeEnvironment.getApplication();
		DownloadInfo left = downloadManager.queryDownload(PACKAGE);
		if (left != null) {
			downloadManager.removeDownload(left);
		}
		// As a list screen binds it.
		button = new DownloadProgressButton(app);
		// The size given is the server file's length, so the bound app info matches what will be
		// downloaded.
		button.setAppInfo(new ListAppInfo(PACKAGE, Constants.SERVER_URL + "/files/notes-2.apk", SERVER_FILE.length()));
		button.setInfo(PACKAGE);
	}

	private String text() {
		// downloadbtn is the inner view whose label shows the state and which takes the clicks.
		return button.downloadbtn.getText().toString();
	}

	private void waitForText(int id) throws Exception {
		// The label changes from download callbacks off the main thread, so the helper idles the
		// main looper until it reads the wanted string.
		waitFor(() -> text().equals(app.getString(id)));
	}

	private void assertDownloadedFileIsTheServers() throws Exception {
		File file = new File(downloadManager.queryDownload(PACKAGE).getFilePath());
		// A byte-for-byte comparison, so a resumed download that skipped or repeated bytes fails
		// here.
		assertArrayEquals(Files.readAllBytes(SERVER_FILE.toPath()), Files.readAllBytes(file.toPath()));
	}

	/**
	 * Registers the package with this versionCode and a launcher activity in Robolectric's package
	 * manager, so a launch intent can be found for it; no package-added broadcast is sent.
	 */
	private void install(int versionCode) {
		PackageInfo info = new PackageInfo();
		info.packageName = PACKAGE;
		info.versionCode = versionCode;
		ShadowPackageManager packageManager = shadowOf(app.getPackageManager());
		packageManager.installPackage(info);
		ComponentName main = new ComponentName(PACKAGE, PACKAGE + ".Main");
		packageManager.addActivityIfNotPresent(main);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		packageManager.addIntentFilterForActivity(main, launcher);
	}

	@Test
	public void downloadInstallAndOpen() throws Exception {
		// Before any click the label must read download.
		assertEquals(app.getString(R.string.app_state_download), text());
		button.downloadbtn.performClick();
		waitForText(R.string.app_state_install);
		assertDownloadedFileIsTheServers();

		// With the file downloaded, this click must start a VIEW intent of the APK type pointing
		// at the downloaded file.
		button.downloadbtn.performClick();
		Intent installer = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, installer.getAction());
		assertEquals("application/vnd.android.package-archive", installer.getType());
		assertEquals(downloadManager.queryDownload(PACKAGE).getFilePath(), installer.getData().getPath());

		install(2);
		// install() only changes the package manager; this broadcast is what tells the button the
		// package arrived.
		app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + PACKAGE)));
		waitForText(R.string.app_state_open);
		// Once the package is installed, its task must be gone, and the next click must start the
		// package's launcher activity.
		assertNull(downloadManager.queryDownload(PACKAGE));
		button.downloadbtn.performClick();
		assertEquals(PACKAGE, shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
	}

	@Test
	public void pauseThenResumeToTheEnd() throws Exception {
		AtomicBoolean paused = new AtomicBoolean();
		DownloadListener pauser = new DownloadListener() {
			public void onTaskCountChanged(int count, DownloadInfo info) {
			}

			public void onStateChange(int state, DownloadInfo info) {
			}

			// getAndSet lets only the first progress call pause the task, so the progress calls
			// after the resume pass through.
			public void onProgress(int percent, DownloadInfo info) {
				if (!paused.getAndSet(true)) {
					downloadManager.stopDownload(info);
				}
			}
		};
		downloadManager.registerDownloadListener(pauser);
		try {
			button.downloadbtn.performClick();
			waitForText(R.string.app_state_paused);
			DownloadInfo task = downloadManager.queryDownload(PACKAGE);
			// A partial file shows the pause stopped the worker before the end.
			assertTrue(new File(task.getFilePath()).length() < SERVER_FILE.length());
			assertEquals(View.VISIBLE, button.getChildAt(0).getVisibility());
			// Clicking again resumes the same task, and the full byte comparison checks that the
			// rest was appended correctly.
			button.downloadbtn.performClick();
			waitForText(R.string.app_state_install);
			assertDownloadedFileIsTheServers();
		} finally {
			// Unregistered in finally so the pauser cannot stop downloads in later tests.
			downloadManager.unregisterDownloadListener(pauser);
		}
	}

	@Test
	public void installedAppWithANewerVersionDownloadsItsUpdate() throws Exception {
		install(1);
		// Version 1 is installed before init, so init must bring the button to the update label
		// for the served file.
		SoftwareManager.getInstance().init(app);
		waitForText(R.string.app_state_update);
		button.downloadbtn.performClick();
		waitForText(R.string.app_state_install);
		assertDownloadedFileIsTheServers();
	}

	@Test
	public void offlineClickStartsNoDownload() {
		// No active network: the click must add no task and toast network_error at once, with no
		// wait.
		shadowOf((ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		button.downloadbtn.performClick();
		assertNull(downloadManager.queryDownload(PACKAGE));
		assertEquals(app.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
	}
}
