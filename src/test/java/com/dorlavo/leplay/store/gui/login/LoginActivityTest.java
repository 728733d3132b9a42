/*
 * Drives LoginActivity against the in-process test server, mostly through TestServer.login, which
 * fills in phone and password, clicks login and returns once the screen finishes or a toast
 * appears. A good login must finish the screen, broadcast login success, cache the user both to
 * file and in LoginUserInfoManager, log an AppConnect connection for that user and record a data
 * collection entry. A wrong password, each failed input check and a stopped server must leave the
 * screen open with the expected toast. The register and lost-password links must start their
 * screens.
 */
package com.dorlavo.leplay.store.gui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.TestServer.login;

import android.app.Application;
import android.content.Intent;

import com.dorlavo.leplay.store.R;
import com.dorlavo.leplay.store.control.LoginUserInfoManager;
import com.dorlavo.leplay.store.model.LoginedUserInfo;
import com.dorlavo.leplay.store.util.ToolsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import stubserver.TestServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
	private Application app;

	@Before
	public void setUp() throws Exception {
		// start() builds a server only when none is running, so calling it before every test
		// restores one that a test stopped.
		TestServer.start();
		app = RuntimeEnvironment.getApplication();
	}

	@Test
	public void loginCachesTheUserAndReconnectsTheOfferWall() throws Exception {
		// Cleared so that only lines logged by this login are searched below.
		ShadowLog.clear();
		LoginActivity activity = login("13800000001", "123456");
		assertTrue(activity.isFinishing());
		assertTrue(shadowOf(app).getBroadcastIntents().stream()
				.anyMatch(intent -> "com.dorlavo.leplay.store.ACTION_LOGIN_SUCCESS".equals(intent.getAction())));
		LoginedUserInfo cached = (LoginedUserInfo) ToolsUtil.readCachDataFromFile(app, "logined_user_info_canche_file_name");
		assertEquals("13800000001", cached.getPhone());
		assertEquals(500, cached.getTreasureInfo().getCoinNum());
		LoginedUserInfo user = LoginUserInfoManager.getInstance().getLoginedUserInfo();
		// Matching tokens show the in-memory user and the file copy come from the same login
		// answer.
		assertEquals(cached.getUserToken(), user.getUserToken());
		// The expected id is read back from the manager, so the check holds for whatever id the
		// server assigned.
		assertTrue(ShadowLog.getLogsForTag("AppConnect").stream()
				.anyMatch(log -> log.msg.equals("connect app leplay-store user " + user.getUserId())));
		assertTrue(ShadowLog.getLogsForTag("DataCollectionManager").stream().anyMatch(log -> log.msg.equals("record: 69")));
	}

	@Test
	public void wrongPasswordShowsTheServersMessage() throws Exception {
		LoginActivity activity = login("13800000001", "654321");
		assertFalse(activity.isFinishing());
		// The toast is the server's own message text, not a string resource, so the screen must
		// pass it through as given.
		assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void inputChecksStopTheRequest() throws Exception {
		// Each row holds a phone, a password and the name of the string resource the toast must
		// show: an empty phone, a phone beginning with 2, an empty password and a three-character
		// password. Names are turned into ids with getIdentifier.
		String[][] cases = { { "", "123456", "input_phone" }, { "23800000001", "123456", "input_phone_num_error" },
				{ "13800000001", "", "input_pwd" }, { "13800000001", "123", "input_pwd_error" } };
		for (String[] each : cases) {
			LoginActivity activity = login(each[0], each[1]);
			// login returns on the first toast, so the screen must still be open and that toast
			// must be the check's message rather than a server answer.
			assertFalse(activity.isFinishing());
			int id = app.getResources().getIdentifier(each[2], "string", app.getPackageName());
			assertEquals(app.getString(id), ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void serverDownShowsLoginFailed() throws Exception {
		// With no server the request fails and the screen must show login_failed; finally starts
		// the server again so later tests find one.
		TestServer.stop();
		try {
			login("13800000001", "123456");
			assertEquals(app.getString(R.string.login_failed), ShadowToast.getTextOfLatestToast());
		} finally {
			TestServer.start();
		}
	}

	@Test
	public void linksOpenRegisterAndLostPassword() {
		// No login is needed here: only the clicks and the intents they start are checked.
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		activity.findViewById(R.id.login_register_accounts_text).performClick();
		// getNextStartedActivity hands out started intents in order and removes each one, so the
		// second call sees the lost-password intent.
		Intent register = shadowOf(activity).getNextStartedActivity();
		assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
		assertEquals("69", register.getStringExtra("data_collection_action"));
		activity.findViewById(R.id.login_lost_pwd).performClick();
		assertEquals(LostPwdGetCodeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
