/*
 * setUp registers player1 with secret1 through AccountServiceAdapter. The tests then log in
 * through LoginLayout, LoginDialog and QplayLoginRestClient. The ILoginEvent listener writes each
 * outcome into events, and setUp removes its registration reply first so the tests see only login
 * events. Alerts are awaited and dismissed with RegisterLayoutTest's helpers, which idle the main
 * looper while polling.
 */
package vn.calridor.util.qplaylogin;

import static org.junit.Assert.*;
import static vn.calridor.util.qplaylogin.RegisterLayoutTest.awaitAlert;
import static vn.calridor.util.qplaylogin.RegisterLayoutTest.closeAlert;
import static vn.alvirix.util.ads.AlvirixAdViewTest.waitFor;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;
import vn.calridor.util.httpclient.HttpEventListener;
import vn.telmebex.doidacnhiem.R;

/** Logging in an account registered through AccountServiceAdapter, three ways. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	private StandInServer server;
	private Activity activity;
	private final List<String> events = new ArrayList<String>();
	/**
	 * Binds the layout to the username, password, ok and cancel ids that login() fills and clicks.
	 */
	private final LoginIDInfo ids = new LoginIDInfo(R.layout.qplay_login, R.id.login_username,
			R.id.login_password, R.id.login_ok, R.id.login_cancel);
	private final ILoginEvent event = new ILoginEvent() {
		public void onLoginSuccess(QplayLoginRestClient c, String id, String token, int code,
				String message, Exception e) {
			// Only whether the token is non-empty is logged, so no test depends on its value.
			events.add("success " + id + " " + !token.isEmpty() + " " + code);
		}

		public void onLoginFailure(QplayLoginRestClient c, String id, String token, int code,
				String message, Exception e) {
			events.add("failure " + code + " " + message);
		}
	};

	@Before
	public void setUp() throws Exception {
		server = StandInServer.start(Integer.getInteger("http.proxyPort", 18080));
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		new AccountServiceAdapter(new HttpEventListener() {
			public void onReceiveSuccess(int type, int code, String result) {
				events.add(result);
			}

			public void onReceiveFailure(int type, int code, String result) {
				events.add(result);
			}
		}).register("player1", "secret1", "0", null);
		waitFor(() -> events.size() == 1);
		// 1|1 is the registration reply, and removing it leaves events empty for each test.
		assertEquals("1|1", events.remove(0));
	}

	@After
	public void tearDown() {
		if (server != null)
			server.stop();
	}

	/**
	 * Looks the fields up under root, so it serves both the activity's decor view and a dialog's.
	 */
	private static void login(View root, String name, String password) {
		((TextView) root.findViewById(R.id.login_username)).setText(name);
		((TextView) root.findViewById(R.id.login_password)).setText(password);
		root.findViewById(R.id.login_ok).performClick();
	}

	@Test
	public void layoutLogsInAndWrongPasswordFails() throws Exception {
		new LoginLayout(activity, ids, event);
		View root = activity.getWindow().getDecorView();
		login(root, "player1", "wrong1");
		closeAlert(awaitAlert("Sai tên đăng nhập hoặc mật khẩu"));
		login(root, "player1", "secret1");
		closeAlert(awaitAlert("Đăng nhập thành công"));
		assertEquals("[failure 0 Sai tên đăng nhập hoặc mật khẩu, success 1 true 1]",
				events.toString());
		assertNull("layout taken away", activity.findViewById(R.id.login_username));
	}

	@Test
	public void dialogLogsInAndWrongPasswordFails() throws Exception {
		LoginDialog dialog = new LoginDialog(activity, ids, event);
		dialog.show();
		View root = dialog.getWindow().getDecorView();
		// A name never registered fails with the same message as a wrong password.
		login(root, "player2", "secret1");
		closeAlert(awaitAlert("Sai tên đăng nhập hoặc mật khẩu"));
		login(root, "player1", "secret1");
		closeAlert(awaitAlert("Đăng nhập thành công"));
		assertEquals("[failure 0 Sai tên đăng nhập hoặc mật khẩu, success 1 true 1]",
				events.toString());
		// A successful login closes the dialog after its alert is dismissed.
		assertFalse(dialog.isShowing());
	}

	@Test
	public void restClientLogsInAndReportsFailureCodes() throws Exception {
		new QplayLoginRestClient(activity, "player1", "secret1", event).login();
		// Each login waits for its own event before the next starts, so the events keep their
		// order.
		waitFor(() -> events.size() == 1);
		new QplayLoginRestClient(activity, "player1", "wrong1", event).login();
		waitFor(() -> events.size() == 2);
		server.stop();
		// Nulling the field keeps tearDown from stopping the server twice.
		server = null;
		new QplayLoginRestClient(activity, "player1", "secret1", event).login();
		waitFor(() -> events.size() == 3);
		assertEquals("success 1 true 1", events.get(0));
		assertEquals("failure 0 Sai tên đăng nhập hoặc mật khẩu", events.get(1));
		// no server behind the proxy: an I/O error, code 3
		assertEquals("failure 3 null", events.get(2));
	}
}
