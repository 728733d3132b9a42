package stubserver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.dorlavo.leplay.store.Constants;
import com.dorlavo.leplay.store.R;
import com.dorlavo.leplay.store.gui.login.LoginActivity;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * The stub server in-process on the port that Constants name, and the waits for its answers.
 */
public final class TestServer {
	private static StubServer server;

	public static synchronized void start() throws IOException {
		if (server == null) {
			server = new StubServer(URI.create(Constants.SERVER_URL).getPort(), new File("stubs/stubserver"));
		}
	}

	public static synchronized void stop() {
		server.stop();
		server = null;
	}

	/** The code that the server's SMS log shows for the phone. */
	public static String smsCode(String phone, int buzType) {
		synchronized (server) {
			return server.codes.get(phone + "/" + buzType);
		}
	}

	/** Runs the main looper until the condition holds: answers come from worker threads. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(condition.getAsBoolean());
	}

	/** Logs in through the login screen; returns it once it finished or showed a toast. */
	public static LoginActivity login(String phone, String pwd) throws InterruptedException {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.login_phone_edit)).setText(phone);
		((EditText) activity.findViewById(R.id.login_pwd_edit)).setText(pwd);
		ShadowToast.reset();
		activity.findViewById(R.id.login_btn).performClick();
		waitFor(() -> activity.isFinishing() || ShadowToast.getLatestToast() != null);
		return activity;
	}
}
