/*
 * Callbacks for one login attempt. Both carry the QplayLoginRestClient that made the request, so a
 * listener can tell attempts apart.
 */
package vn.calridor.util.qplaylogin;

/**
 * Login results, as QplayLoginRestClientHandler reports them. On failure, id and token are empty
 * and resultCode is 0 when the server refused, 2 for an unknown host, 3 for other I/O errors and
 * -1 otherwise.
 */
public interface ILoginEvent {
	public void onLoginSuccess(QplayLoginRestClient client, String id, String token,
			int resultCode, String message, Exception exception);

	public void onLoginFailure(QplayLoginRestClient client, String id, String token,
			int resultCode, String message, Exception exception);
}
