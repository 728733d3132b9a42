/*
 * Checks app start under Robolectric. The launcher intent for the package must resolve to
 * LoginActivity, whose login button is shown. A user then written to the cache file must be
 * restored into LoginUserInfoManager when the Application's onCreate runs again, and that restart
 * must log an AppConnect connection carrying the restored user's id.
 */
package com.dorlavo.leplay.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.dorlavo.leplay.store.control.LoginUserInfoManager;
import com.dorlavo.leplay.store.gui.login.LoginActivity;
import com.dorlavo.leplay.store.model.LoginedUserInfo;
import com.dorlavo.leplay.store.model.TreasureInfo;
import com.dorlavo.leplay.store.util.ToolsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherOpensLoginAndTheCachedUserComesBack() {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
		// setup() drives create, start, resume and visible, so the layout is attached and isShown
		// can be true.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
		assertTrue(login.findViewById(R.id.login_btn).isShown());

		// The user is written before onCreate runs again, so the restore at start finds this
		// record under the same file name that the later checks rely on.
		ToolsUtil.saveCachDataToFile(app, "logined_user_info_canche_file_name",
				new LoginedUserInfo(42, "13900000042", "token", new TreasureInfo(7)));
		// Clearing first means the AppConnect line searched below can only come from the second
		// onCreate, not from the launch above.
		ShadowLog.clear();
		app.onCreate();
		LoginedUserInfo user = LoginUserInfoManager.getInstance().getLoginedUserInfo();
		assertEquals("13900000042", user.getPhone());
		assertEquals(7, user.getTreasureInfo().getCoinNum());
		// The offer wall connects with the restored user's id.
		assertTrue(ShadowLog.getLogsForTag("AppConnect").stream().anyMatch(log -> log.msg.equals("connect app leplay-store user 42")));
	}
}
