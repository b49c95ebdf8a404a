/*
 * Collects a url and an ordered list of key/value pairs, then sends them over HttpURLConnection
 * and reads the whole reply as UTF-8 text. encodeParams builds one form string that getRequestUrl
 * puts in the GET query and request writes as the POST body, so both methods encode alike.
 * Parameters remain until clearParam is called, so a reused client sends them again. Duplicate
 * keys are all sent.
 */
package vn.calridor.util.httpclient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Sends one request to the url with the added parameters and returns the reply body. GET puts the
 * parameters in the query, POST sends them form-encoded. I/O errors are thrown to the caller.
 */
public class CustomHttpClient {
	public enum RequestMethod {
		GET, POST
	}

	private String mUrl;
	/**
	 * Kept in insertion order, and each entry is {key, value}.
	 */
	private ArrayList<String[]> mParams = new ArrayList<String[]>();

	public CustomHttpClient(String url) {
		mUrl = url;
	}

	public void setUrl(String url) {
		mUrl = url;
	}

	public void addParam(String key, String value) {
		mParams.add(new String[] { key, value });
	}

	public void clearParam() {
		mParams.clear();
	}

	/**
	 * Parameters as key=value pairs joined by '&', both sides URL-encoded as UTF-8. A null value is
	 * sent empty.
	 */
	private String encodeParams() throws IOException {
		StringBuilder sb = new StringBuilder();
		for (String[] param : mParams) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(URLEncoder.encode(param[0], "UTF-8"));
			sb.append('=');
			// Example: key "a b" with value "x&y" becomes a+b=x%26y.
			sb.append(URLEncoder.encode(param[1] == null ? "" : param[1], "UTF-8"));
		}
		return sb.toString();
	}

	/**
	 * The url with the parameters in its query, as GET sends it.
	 */
	public String getRequestUrl() throws IOException {
		String query = encodeParams();
		// With no parameters the url is returned unchanged, with no trailing '?'.
		if (query.length() == 0) {
			return mUrl;
		}
		// Example: url "a?x=1" with b=2 gives "a?x=1&b=2", and url "a" gives "a?b=2".
		return mUrl + (mUrl.indexOf('?') < 0 ? "?" : "&") + query;
	}

	public String request(RequestMethod method) throws IOException {
		HttpURLConnection conn;
		if (method == RequestMethod.GET) {
			conn = (HttpURLConnection) new URL(getRequestUrl()).openConnection();
			conn.setRequestMethod("GET");
		} else {
			// POST uses the bare url; the parameters go into the body below.
			conn = (HttpURLConnection) new URL(mUrl).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			// Tells the server to read the body as form fields, matching encodeParams.
			conn.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(encodeParams().getBytes("UTF-8"));
			out.close();
		}
		try {
			// For an error status (400 and up) HttpURLConnection throws here, so the caller gets
			// an IOException rather than the error body.
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				body.write(buffer, 0, n);
			}
			in.close();
			// The bytes are collected first and decoded once, so a multi-byte character split
			// across two reads stays whole.
			return body.toString("UTF-8");
		} finally {
			// Runs after the read even when it throws, freeing the connection.
			conn.disconnect();
		}
	}
}
