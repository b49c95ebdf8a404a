/*
 * Checks CustomHttpClient's GET and POST against a StandInServer, which records the parameters of
 * each feedback request as a map in server.feedback. Parameters stay on the client between
 * requests until clearParam, and setUrl replaces the target before a request.
 */
package vn.calridor.util.httpclient;

import static org.junit.Assert.*;

import java.io.IOException;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import standin.StandInServer;
import vn.calridor.util.httpclient.CustomHttpClient.RequestMethod;

/** Requests to the code's own URL reach the stand-in server through the JVM's HTTP proxy setting. */
public class CustomHttpClientTest {
	private StandInServer server;

	@Before
	public void setUp() {
		server = StandInServer.start(Integer.getInteger("http.proxyPort", 18080));
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void getSendsParamsInQueryAndReturnsBody() throws Exception {
		CustomHttpClient client = new CustomHttpClient("http://api.example/feedback/androidapp");
		// The value holds &, = and a space, so it only arrives intact if the query is encoded.
		client.addParam("content", "a&b=c ?");
		client.addParam("device_model", null);
		assertEquals("1|1", client.request(RequestMethod.GET));
		Map<String, String> sent = server.feedback.get(0);
		assertEquals("a&b=c ?", sent.get("content"));
		// The null value added above reaches the server as an empty string.
		assertEquals("", sent.get("device_model"));

		// clearParam drops earlier params: without content the server refuses
		client.clearParam();
		assertEquals("0|no content", client.request(RequestMethod.GET));

		// an error status is thrown to the caller
		client.setUrl("http://api.example/missing");
		try {
			client.request(RequestMethod.GET);
			fail("404 must throw");
		} catch (IOException expected) {
		}
	}

	@Test
	public void postSendsFormEncodedUtf8() throws Exception {
		CustomHttpClient client = new CustomHttpClient("http://api.example/other");
		// The URL given to the constructor is replaced, so the request goes to the feedback path.
		client.setUrl("http://api.example/feedback/androidapp");
		client.addParam("content", "Trò chơi hay + vui");
		client.addParam("product_id", "2001");
		assertEquals("1|1", client.request(RequestMethod.POST));
		Map<String, String> sent = server.feedback.get(0);
		assertEquals("Trò chơi hay + vui", sent.get("content"));
		assertEquals("2001", sent.get("product_id"));
		// Only the two added parameters arrive, so the client adds none of its own.
		assertEquals(2, sent.size());
	}
}
