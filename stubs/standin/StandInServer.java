/*
 * STAND-IN: Stand-in for the HTTP servers the code names: the feedback server
 * (http://api.example/feedback/androidapp), the account server (http://api.example/account/...)
 * and the ad server (http://ads.example/api/...). Those servers can't be had; this one does their
 * work in memory (stores feedback, registers and logs in accounts, issues client ids).
 * The code's URLs stay unchanged: the JVM is pointed at this server with
 * -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>. A request through the proxy arrives with an
 * absolute URI, and the contexts below match on its path.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StandInServer {
	private final HttpServer server;

	/** Feedback received, one map of form fields per POST, in arrival order. */
	public final List<Map<String, String>> feedback = Collections.synchronizedList(new ArrayList<Map<String, String>>());

	private StandInServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		// Endpoints: one line each; the handlers follow below, one section per area.
		server.createContext("/feedback/androidapp", this::feedback);
		server.createContext("/account/register", this::accountRegister);
		server.createContext("/account/login", this::accountLogin);
		server.createContext("/api/", new Ads());
	}

	public static StandInServer start(int port) {
		try {
			StandInServer s = new StandInServer(port);
			s.server.start();
			return s;
		} catch (IOException e) {
			throw new IllegalStateException("stand-in server can't listen on " + port, e);
		}
	}

	public void stop() {
		server.stop(0);
	}

	// ---- shared helpers ----

	/** The query parameters and, for a POST, the form-encoded body's fields, decoded as UTF-8. */
	protected static Map<String, String> params(HttpExchange ex) throws IOException {
		Map<String, String> map = new LinkedHashMap<String, String>();
		parse(ex.getRequestURI().getRawQuery(), map);
		if ("POST".equals(ex.getRequestMethod())) {
			InputStream in = ex.getRequestBody();
			parse(new String(in.readAllBytes(), StandardCharsets.UTF_8), map);
		}
		return map;
	}

	private static void parse(String s, Map<String, String> map) {
		if (s == null || s.isEmpty()) {
			return;
		}
		for (String pair : s.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			map.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
					URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
	}

	/** Answers 200 with a plain-text body. */
	protected static void reply(HttpExchange ex, String body) throws IOException {
		reply(ex, body, "text/plain");
	}

	/** Answers 200 with a body of this type. */
	protected static void reply(HttpExchange ex, String body, String type) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
		ex.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	// ---- feedback (api.example/feedback/androidapp) ----

	/** Stores the feedback's fields (query or form body); answers "1|<number>", or "0|<reason>" without content. */
	private void feedback(HttpExchange ex) throws IOException {
		Map<String, String> p = params(ex);
		String content = p.get("content");
		if (content == null || content.isEmpty()) {
			reply(ex, "0|no content");
			return;
		}
		int number;
		synchronized (feedback) {
			feedback.add(p);
			number = feedback.size();
		}
		reply(ex, "1|" + number);
	}

	// ---- accounts (api.example/account/...) ----

	/** Registered accounts: user name to {id, password}, in registration order. */
	public final Map<String, String[]> accounts = Collections.synchronizedMap(new LinkedHashMap<String, String[]>());

	/** Registers username/password (query); answers "1|<id>", or "0|<reason>" for a missing field or a taken name. */
	private void accountRegister(HttpExchange ex) throws IOException {
		Map<String, String> p = params(ex);
		String name = p.get("username");
		String password = p.get("password");
		if (name == null || name.isEmpty() || password == null || password.isEmpty()) {
			reply(ex, "0|Thiếu tên đăng nhập hoặc mật khẩu");
			return;
		}
		String id;
		synchronized (accounts) {
			if (accounts.containsKey(name)) {
				reply(ex, "0|Tên đăng nhập " + name + " đã có người dùng");
				return;
			}
			id = String.valueOf(accounts.size() + 1);
			accounts.put(name, new String[] { id, password });
		}
		reply(ex, "1|" + id);
	}

	/** Logs a registered account in; answers "1|<id>|<new token>|<message>", or "0|<reason>". */
	private void accountLogin(HttpExchange ex) throws IOException {
		Map<String, String> p = params(ex);
		String[] account = accounts.get(p.get("username"));
		if (account == null || !account[1].equals(p.get("password"))) {
			reply(ex, "0|Sai tên đăng nhập hoặc mật khẩu");
			return;
		}
		reply(ex, "1|" + account[0] + "|" + java.util.UUID.randomUUID() + "|Xin chào " + p.get("username"));
	}

	// ---- ads (ads.example/api/...) ----

	/**
	 * The ad server: create-clientid issues a new client id to an app's widget; ad serves the ad
	 * page for a widget, size and issued client id (a page that reports an error through the app's
	 * AndroidWebInterface for an unknown client); notification answers an issued client with the
	 * link of its widget's ad, anyone else with "0".
	 */
	private static class Ads implements com.sun.net.httpserver.HttpHandler {
		private final java.util.Set<String> clientIds = Collections.synchronizedSet(new java.util.HashSet<String>());

		@Override
		public void handle(HttpExchange ex) throws IOException {
			Map<String, String> p = params(ex);
			String widget = p.get("widget_id");
			boolean known = clientIds.contains(p.get("client_id"));
			String path = ex.getRequestURI().getPath();
			if (path.equals("/api/create-clientid")) {
				String id = "0";
				if (widget != null && !widget.isEmpty()) {
					id = widget + "-" + java.util.UUID.randomUUID();
					clientIds.add(id);
				}
				reply(ex, id);
			} else if (path.equals("/api/notification")) {
				reply(ex, known ? "http://ads.example/api/ad?widget_id=" + widget + "&client_id=" + p.get("client_id") : "0");
			} else if (path.equals("/api/ad")) {
				String body = known
						? "<html><body><a href=\"http://ads.example/\">Quảng cáo " + p.get("widget_size") + " cho widget " + widget + "</a></body></html>"
						: "<html><body><script>AndroidWebInterface.setError('unknown client');</script></body></html>";
				reply(ex, body, "text/html");
			} else {
				ex.sendResponseHeaders(404, -1);
				ex.close();
			}
		}
	}
}
