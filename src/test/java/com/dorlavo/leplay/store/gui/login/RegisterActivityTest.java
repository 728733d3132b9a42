/*
 * Runs the register screen and its LostPwdGetCodeActivity subclass against the test server through
 * one helper. The helper builds the screen, optionally asks for an SMS code and reads it back from
 * the server by phone and buzType, fills in the form, submits and waits for the outcome. A new
 * registration must finish and start LoginActivity, a password reset must finish without starting
 * anything and replace the old password, and a code never asked for must be refused with the
 * server's message.
 */
package com.dorlavo.leplay.store.gui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.TestServer.login;
import static stubserver.TestServer.smsCode;
import static stubserver.TestServer.waitFor;

import android.widget.EditText;

import com.dorlavo.leplay.store.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.TestServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

	@Before
	public void setUp() throws Exception {
		TestServer.start();
	}

	/** Fills the screen in, asking the server for a code first when askCode; returns it once done. */
	private static RegisterActivity submit(Class<? extends RegisterActivity> screen, String phone, String pwd, boolean askCode,
			int buzType) throws Exception {
		RegisterActivity activity = Robolectric.buildActivity(screen).setup().get();
		((EditText) activity.findViewById(R.id.register_phone_edit)).setText(phone);
		// Kept when no code is asked for; the server has sent none for that phone, which
		// wrongCodeIsRefused relies on.
		String code = "000000";
		if (askCode) {
			activity.findViewById(R.id.register_get_code_btn).performClick();
			// The code request is answered off the main thread, so the helper waits until the
			// server holds a code for this phone and buzType before reading it.
			waitFor(() -> smsCode(phone, buzType) != null);
			code = smsCode(phone, buzType);
		}
		((EditText) activity.findViewById(R.id.register_code_edit)).setText(code);
		((EditText) activity.findViewById(R.id.register_pwd_edit)).setText(pwd);
		// Drops the toasts seen so far, so the wait below looks only at what follows the submit.
		ShadowToast.reset();
		activity.findViewById(R.id.register_submit_btn).performClick();
		// A get_code_success toast can still arrive after the reset, so it is skipped; only a
		// finish or another toast ends the wait.
		waitFor(() -> activity.isFinishing() || ShadowToast.getLatestToast() != null && !activity.getString(R.string.get_code_success)
				.equals(ShadowToast.getTextOfLatestToast()));
		return activity;
	}

	@Test
	public void registeredPhoneLogsIn() throws Exception {
		RegisterActivity activity = submit(RegisterActivity.class, "13700000001", "abcd1234", true, 1);
		assertTrue(activity.isFinishing());
		assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// A login with the new account proves the server stored it with this password.
		assertTrue(login("13700000001", "abcd1234").isFinishing());
	}

	@Test
	public void resetPasswordLogsInWithTheNewOneOnly() throws Exception {
		RegisterActivity activity = submit(LostPwdGetCodeActivity.class, "13800000005", "newpass", true, 2);
		assertTrue(activity.isFinishing());
		// Unlike registration, the reset screen starts no activity when it finishes.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(login("13800000005", "newpass").isFinishing());
		// The old password must now fail, so the server replaced it instead of keeping both.
		assertFalse(login("13800000005", "123456").isFinishing());
	}

	@Test
	public void wrongCodeIsRefused() throws Exception {
		RegisterActivity activity = submit(RegisterActivity.class, "13700000002", "abcd1234", false, 1);
		assertFalse(activity.isFinishing());
		assertEquals("Wrong verification code", ShadowToast.getTextOfLatestToast());
	}
}
