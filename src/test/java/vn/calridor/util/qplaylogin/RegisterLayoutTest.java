/*
 * Drives RegisterLayout and RegisterDialog against a StandInServer, whose accounts map stores each
 * name with an array holding the password at index 1. Each test gets a fresh Robolectric activity.
 * register() fills the three text fields under any root view and clicks register. Outcomes appear
 * as alert dialogs: awaitAlert polls for one with the wanted message and closeAlert dismisses it.
 * LoginTest reuses both helpers.
 */
package vn.calridor.util.qplaylogin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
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
import org.robolectric.shadows.ShadowAlertDialog;

import standin.StandInServer;
import vn.telmebex.doidacnhiem.R;

/** Registering through RegisterLayout and RegisterDialog with the stand-in account server. */
@RunWith(RobolectricTestRunner.class)
public class RegisterLayoutTest {
	private StandInServer server;
	private Activity activity;
	private final List<String> events = new ArrayList<String>();
	private final RegisterIDInfo ids = new RegisterIDInfo(R.layout.qplay_register,
			R.id.register_username, R.id.register_password1, R.id.register_password2,
			R.id.register_ok, R.id.register_cancel, R.id.register_male);
	/**
	 * Success logs the name and password passed back, and failure only its name, so the expected
	 * strings stay short.
	 */
	private final IRegisterEvent event = new IRegisterEvent() {
		public void onRegisteSuccess(String userName, String password) {
			events.add("success " + userName + " " + password);
		}

		public void onRegisteFailure() {
			events.add("failure");
		}
	};

	@Before
	public void setUp() {
		server = StandInServer.start(Integer.getInteger("http.proxyPort", 18080));
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Waits until an alert with this message shows, running the main looper meanwhile. */
	static AlertDialog awaitAlert(String message) throws InterruptedException {
		AlertDialog d = null;
		// Up to 500 rounds of idling then sleeping 20 ms, about 10 seconds in all, before failing.
		// The sleep gives the request thread time to post its result.
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			d = ShadowAlertDialog.getLatestAlertDialog();
			// String.valueOf turns a null message into the text "null" instead of throwing, so
			// such a dialog just fails to match.
			if (d != null && d.isShowing() && message.equals(String.valueOf(shadowOf(d).getMessage())))
				return d;
			Thread.sleep(20);
		}
		fail("no alert \"" + message + "\"; latest: " + (d == null ? null : shadowOf(d).getMessage()));
		// fail always throws, and this return only satisfies the method's return type.
		return null;
	}

	static void closeAlert(AlertDialog d) {
		// Idling after the click lets the dismissal, and anything it triggers, run before the test
		// continues.
		d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Fills the fields found under root and clicks register. */
	private static void register(View root, String name, String pass1, String pass2) {
		((TextView) root.findViewById(R.id.register_username)).setText(name);
		((TextView) root.findViewById(R.id.register_password1)).setText(pass1);
		((TextView) root.findViewById(R.id.register_password2)).setText(pass2);
		root.findViewById(R.id.register_ok).performClick();
	}

	@Test
	public void goodFieldsRegisterAndCloseReportsSuccess() throws Exception {
		new RegisterLayout(activity, ids, event);
		View root = activity.getWindow().getDecorView();
		register(root, "player1", "secret1", "secret1");
		closeAlert(awaitAlert("Đăng ký thành công"));
		assertEquals("[success player1 secret1]", events.toString());
		// The stored array's second entry must be the password that was typed.
		assertEquals("secret1", server.accounts.get("player1")[1]);
		assertNull("layout taken away", activity.findViewById(R.id.register_username));
	}

	@Test
	public void checksAndTakenNameShowTheirDialogsThenCancelFails() throws Exception {
		new RegisterLayout(activity, ids, event);
		View root = activity.getWindow().getDecorView();
		// A 4-letter name is refused, and so are mismatched passwords. The empty accounts map
		// shows neither check registered anything.
		register(root, "abcd", "secret1", "secret1");
		closeAlert(awaitAlert("Tên đăng nhập ít nhất phải dài 5 ký tự"));
		register(root, "player1", "secret1", "secret2");
		closeAlert(awaitAlert("Hai mật khẩu phải trùng khớp"));
		assertTrue(server.accounts.isEmpty());

		// Seeding the map makes player1 taken, so the server answers with the taken-name alert and
		// no event fires.
		server.accounts.put("player1", new String[] { "1", "other" });
		register(root, "player1", "secret1", "secret1");
		closeAlert(awaitAlert("Tên đăng nhập player1 đã có người dùng"));
		assertTrue(events.isEmpty());

		// Cancel reports failure and removes the layout from the activity.
		root.findViewById(R.id.register_cancel).performClick();
		assertEquals("[failure]", events.toString());
		assertNull(activity.findViewById(R.id.register_username));
	}

	@Test
	public void registerDialogDoesTheSame() throws Exception {
		RegisterDialog dialog = new RegisterDialog(activity, ids, event);
		dialog.show();
		View root = dialog.getWindow().getDecorView();
		register(root, "player2", "secret1", "secret2");
		closeAlert(awaitAlert("Hai mật khẩu phải trùng khớp"));
		register(root, "player2", "secret1", "secret1");
		closeAlert(awaitAlert("Đăng ký thành công"));
		assertEquals("[success player2 secret1]", events.toString());
		assertFalse(dialog.isShowing());

		// A second dialog is needed because the first closed after success. Its cancel must add
		// failure as the second event and close it.
		dialog = new RegisterDialog(activity, ids, event);
		dialog.show();
		dialog.findViewById(R.id.register_cancel).performClick();
		assertEquals("failure", events.get(1));
		assertFalse(dialog.isShowing());
	}
}
