/*
 * Holds the client id endpoint, its account and password parameter names, and the single task
 * type.
 */
package vn.alvirix.util.ads.helpers;

public class GetClientIdConstant {
	protected static final String URL = "http://ads.example/api/create-clientid";
	protected static final String PAR_ACCOUNT = "account";
	protected static final String PAR_PASS = "pass";

	public enum Tasks {
		REQUEST_CLIENT_ID
	}
}
