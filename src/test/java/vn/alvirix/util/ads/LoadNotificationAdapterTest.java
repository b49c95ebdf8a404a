/*
 * Checks LoadNotificationAdapter against a StandInServer in three steps: with no client id saved,
 * with an id issued by GetClientIdHandler and saved through Utils.setClientID, and with the server
 * stopped. Every callback is appended to replies as a string. Each step waits for the list to grow
 * by one and compares the newest entry. The steps must run in this order, because the second
 * request needs the saved id and the third needs the server down.
 */
package vn.alvirix.util.ads;

import static org.junit.Assert.*;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;
import vn.alvirix.util.ads.helpers.GetClientIdHandler;
import vn.alvirix.util.ads.utils.Utils;
import vn.calridor.util.httpclient.HttpEventListener;

@RunWith(RobolectricTestRunner.class)
public class LoadNotificationAdapterTest {
	private StandInServer server;
	private final List<String> replies = new ArrayList<String>();
	/**
	 * Failures record their code but successes do not, so the expected strings tell the outcomes
	 * apart.
	 */
	private final HttpEventListener recorder = new HttpEventListener() {
		public void onReceiveSuccess(int type, int code, String message) { replies.add("ok " + type + " " + message); }
		public void onReceiveFailure(int type, int code, String message) { replies.add("fail " + type + " " + code + " " + message); }
	};

	@Before public void setUp() { server = StandInServer.start(Integer.getInteger("http.proxyPort", 18080)); }

	@After public void tearDown() { server.stop(); }

	@Test public void onlyAClientWithAnIssuedIdGetsANotification() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		new LoadNotificationAdapter(recorder).request(context);
		AlvirixAdViewTest.waitFor(() -> replies.size() == 1);
		assertEquals("fail 1 0 0", replies.get(0));

		new GetClientIdHandler(recorder).request(context);
		AlvirixAdViewTest.waitFor(() -> replies.size() == 2);
		// The id is whatever follows the "ok 0 " prefix of GetClientIdHandler's success entry.
		String clientId = replies.get(1).substring("ok 0 ".length());
		Utils.setClientID(context, clientId);
		new LoadNotificationAdapter(recorder).request(context);
		AlvirixAdViewTest.waitFor(() -> replies.size() == 3);
		assertEquals("ok 1 http://ads.example/api/ad?widget_id=1001&client_id=" + clientId, replies.get(2));

		server.stop();
		new LoadNotificationAdapter(recorder).request(context);
		AlvirixAdViewTest.waitFor(() -> replies.size() == 4);
		assertEquals("fail 1 -1 null", replies.get(3));
		// A new server is started so that the server field holds a running instance when tearDown
		// stops it.
		server = StandInServer.start(Integer.getInteger("http.proxyPort", 18080));
	}
}
