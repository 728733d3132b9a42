/*
 * Tests the withdrawal screen against the test server. open() starts it through its static starter
 * for 5.0 yuan and 100 coins, builds it from the resulting intent and types in an account, keeping
 * the controller and activity in fields for the helpers. A withdrawal must leave 400 coins in
 * memory and in the cached file, broadcast the change, show a CenterDialog and close after three
 * more seconds. The code button's 60-second countdown must tick on the main looper and stop when
 * the screen is destroyed. A refused code request, failed input checks, a wrong code and an
 * expired token each end in a toast, and the expired token also starts login.
 */
package com.dorlavo.leplay.store.gui.treasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.TestServer.login;
import static stubserver.TestServer.smsCode;
import static stubserver.TestServer.waitFor;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.dorlavo.leplay.store.Constants;
import com.dorlavo.leplay.store.R;
import com.dorlavo.leplay.store.control.LoginUserInfoManager;
import com.dorlavo.leplay.store.gui.login.LoginActivity;
import com.dorlavo.leplay.store.model.LoginedUserInfo;
import com.dorlavo.leplay.store.model.TreasureInfo;
import com.dorlavo.leplay.store.model.proto.Uac;
import com.dorlavo.leplay.store.util.ToolsUtil;
import com.dorlavo.leplay.store.view.CenterDialog;
import com.google.protobuf.ByteString;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import stubserver.TestServer;

@RunWith(RobolectricTestRunner.class)
public class ApplyCashActivityTest {
	private Application app;
	private ActivityController<ApplyCashActivity> controller;
	private ApplyCashActivity activity;

	@Before
	public void setUp() throws Exception {
		TestServer.start();
		app = RuntimeEnvironment.getApplication();
	}

	/** Opens the screen as the app does, for 5.0 yuan and 100 coins, with the account typed in. */
	private void open() {
		// The starter only starts an intent on the app, so the test takes that intent from the
		// shadow and builds the activity from it, keeping the extras the app sends.
		ApplyCashActivity.startApplyCashActivity(app, 5.0, 100, "69");
		Intent intent = shadowOf(app).getNextStartedActivity();
		// The controller is kept so that the countdown test can destroy the activity later.
		controller = Robolectric.buildActivity(ApplyCashActivity.class, intent).setup();
		activity = controller.get();
		((EditText) activity.findViewById(R.id.apply_cash_account_edit)).setText("pay@example.com");
	}

	private Button getCodeButton() {
		return (Button) activity.findViewById(R.id.apply_cash_get_verification_code_btn);
	}

	private void submit(String code) throws Exception {
		((EditText) activity.findViewById(R.id.apply_cash_verification_code_edit)).setText(code);
		// Reset first, so a test reads the toast from this submit and not an earlier one.
		ShadowToast.reset();
		activity.findViewById(R.id.apply_cash_submit_btn).performClick();
	}

	@Test
	public void withdrawalDeductsTheCoinsAndCloses() throws Exception {
		login("13800000002", "123456");
		open();
		// Opening the screen must log a record made of the action string passed to the starter
		// followed by -42.
		assertTrue(ShadowLog.getLogsForTag("DataCollectionManager").stream().anyMatch(log -> log.msg.equals("record: 69-42")));
		getCodeButton().performClick();
		waitFor(() -> smsCode("13800000002", 4) != null);
		// Right after the code is sent, the label reads 60 s and the button is disabled; idling
		// the main looper one second must step it to 59, so the countdown runs on main-looper
		// time.
		assertEquals("Resend (60 s)", getCodeButton().getText().toString());
		assertFalse(getCodeButton().isEnabled());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("Resend (59 s)", getCodeButton().getText().toString());

		submit(smsCode("13800000002", 4));
		// The withdrawal is answered off the main thread, so the test waits for a showing
		// CenterDialog before checking the coins.
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof CenterDialog && ShadowDialog.getLatestDialog().isShowing());
		// 100 coins were passed to the starter, and 400 must remain both in the manager and in the
		// cached user file.
		assertEquals(400, LoginUserInfoManager.getInstance().getLoginedUserInfo().getTreasureInfo().getCoinNum());
		LoginedUserInfo cached = (LoginedUserInfo) ToolsUtil.readCachDataFromFile(app, "logined_user_info_canche_file_name");
		assertEquals(400, cached.getTreasureInfo().getCoinNum());
		assertTrue(shadowOf(app).getBroadcastIntents().stream()
				.anyMatch(intent -> "com.dorlavo.leplay.store.ACTION_LOGINED_USER_INFO_HAVE_MODIFY".equals(intent.getAction())));
		// The screen must be finishing once three more seconds pass after the dialog.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(activity.isFinishing());
		// The countdown is still running when the screen goes; it must stop with it.
		controller.destroy();
		// Read after destroy: if the countdown kept running, one more idle second would change
		// this label.
		String label = getCodeButton().getText().toString();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(label, getCodeButton().getText().toString());
	}

	@Test
	public void refusedCodeRequestRollsTheCountdownBack() throws Exception {
		// A user is set directly, without a server login, whose phone the server has no account
		// for, so the code request is refused.
		LoginUserInfoManager.getInstance().setLoginedUserInfo(new LoginedUserInfo(99, "13900000099", "t", new TreasureInfo(100)));
		open();
		ShadowToast.reset();
		getCodeButton().performClick();
		waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("No account with this phone number", ShadowToast.getTextOfLatestToast());
		// After the refusal the button must show its original label and be enabled again, so the
		// countdown begun by the click is undone.
		assertEquals(app.getString(R.string.register_get_verification_code), getCodeButton().getText().toString());
		assertTrue(getCodeButton().isEnabled());
	}

	@Test
	public void submitChecksTheInputs() throws Exception {
		login("13800000004", "123456");
		open();
		// These toasts are read without waiting, so the checks run on the click itself: an empty
		// code, a three-digit code, then a full code with the account emptied.
		submit("");
		assertEquals(app.getString(R.string.input_code), ShadowToast.getTextOfLatestToast());
		submit("123");
		assertEquals(app.getString(R.string.input_code_error), ShadowToast.getTextOfLatestToast());
		((EditText) activity.findViewById(R.id.apply_cash_account_edit)).setText("");
		submit("123456");
		assertEquals(app.getString(R.string.input_account), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void wrongCodeShowsTheServersMessage() throws Exception {
		login("13800000004", "123456");
		open();
		// The server sent no code 000000 to this phone, so it answers with its own message.
		submit("000000");
		waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("Wrong verification code", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void expiredLoginOpensTheLoginScreen() throws Exception {
		login("13800000003", "123456");
		// A login elsewhere expires the token that this app holds.
		ToolsUtil.postPacket(app, Constants.UAC_API_URL, new String[] { "ReqLogUser" }, new ByteString[] {
				Uac.ReqLogUser.newBuilder().setAccountName("13800000003").setUserPwd(ToolsUtil.getMD5ByString("123456")).build().toByteString() }, "");
		// The screen opens after the second login, so its submit carries the token from the first
		// login.
		open();
		submit("000000");
		waitFor(() -> ShadowToast.getLatestToast() != null);
		// An expired token must end in the re_login toast and an intent for LoginActivity, not in
		// the server's message.
		assertEquals(app.getString(R.string.re_login), ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
