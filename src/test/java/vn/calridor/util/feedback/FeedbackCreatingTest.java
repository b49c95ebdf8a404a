/*
 * Checks FeedbackCreating's question dialog against a StandInServer. setUp opens the question on a
 * Robolectric activity and keeps the dialog and its EditText, and the listener writes each
 * callback into events as a string. send types text, presses the positive button and waits only
 * for events to be non-empty. Because of that, it only waits correctly for the first event of a
 * test.
 */
package vn.calridor.util.feedback;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static vn.alvirix.util.ads.AlvirixAdViewTest.waitFor;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** The feedback question, sent through the stand-in feedback server. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackCreatingTest {
	private StandInServer server;
	private final List<String> events = new ArrayList<String>();
	private FeedbackCreating creating;
	private AlertDialog question;
	private EditText input;

	@Before
	public void setUp() {
		server = StandInServer.start(Integer.getInteger("http.proxyPort", 18080));
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The callbacks are logged with different detail: success keeps type and result, failure
		// keeps code and message, and deny and neutral keep only their name.
		creating = new FeedbackCreating(activity, new IFeedbackEvent() {
			public void onFeedbackSuccess(FeedbackCreating c, int type, String result) {
				events.add("success " + type + " " + result);
			}

			public void onFeedbackFailure(FeedbackCreating c, int code, String msg) {
				events.add("failure " + code + " " + msg);
			}

			public void onFeedbackDeny(FeedbackCreating c, int code, String msg) {
				events.add("deny");
			}

			public void onFeedbackNeural(FeedbackCreating c, int code, String msg) {
				events.add("neutral");
			}
		});
		creating.showFeedbackQuestion("Góp ý?", "Đang gửi...", "Gửi", "Thôi");
		question = ShadowAlertDialog.getLatestAlertDialog();
		input = (EditText) shadowOf(question).getView();
	}

	@After
	public void tearDown() {
		if (server != null)
			server.stop();
	}

	private void send(String text) throws InterruptedException {
		input.setText(text);
		question.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> !events.isEmpty());
	}

	@Test
	public void sentTextReachesServerAndSuccessFires() throws Exception {
		send("Hay lắm, nhưng màn 3 hơi khó");
		// The server's reply 1|1 is passed to onFeedbackSuccess as the result, with type 1.
		assertEquals("[success 1 1|1]", events.toString());
		assertEquals("Hay lắm, nhưng màn 3 hơi khó", server.feedback.get(0).get("content"));
		// product_id reaches the server although the test typed only the text, so FeedbackCreating
		// adds it itself.
		assertEquals("2001", server.feedback.get(0).get("product_id"));
		// After success the dialog is closed and both the question and requesting flags are
		// cleared.
		assertFalse(question.isShowing());
		assertFalse(creating.isQuestionFeedback());
		assertFalse(creating.ismIsRequesting());
	}

	@Test
	public void emptyTextToastsThenServerDownFails() throws Exception {
		// Blank text is refused before any request: it shows a toast, leaves the dialog open and
		// gives the server nothing.
		input.setText("   ");
		question.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals("Bạn chưa nhập nội dung góp ý", ShadowToast.getTextOfLatestToast());
		assertTrue(question.isShowing());
		assertTrue(server.feedback.isEmpty());

		server.stop();
		// Nulling the field keeps tearDown from stopping the server a second time.
		server = null;
		send("Hay lắm");
		// With no server listening, failure reports code 0 and a null message, and the question
		// flag is cleared so a new question may be shown.
		assertEquals("[failure 0 null]", events.toString());
		assertFalse(creating.isQuestionFeedback());

		// a new question may be asked; its negative button denies
		creating.showFeedbackQuestion("Góp ý?", "Đang gửi...", "Gửi", "Thôi");
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// The deny event is checked only after the main looper has been idled.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("deny", events.get(1));
	}
}
