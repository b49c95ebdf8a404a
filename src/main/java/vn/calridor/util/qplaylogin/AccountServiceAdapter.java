/*
 * Keeps one CustomHttpClient for its lifetime. register resets that client's url and parameters,
 * refills them, records the request type and starts a task, so the client always holds only the
 * latest request.
 */
package vn.calridor.util.qplaylogin;

import vn.calridor.util.httpclient.CustomHttpClient;
import vn.calridor.util.httpclient.HttpEventListener;

/**
 * Builds the account server's GET requests and runs them through AccountRequestTask, which
 * reports the reply to eventListener with mType as the request type.
 */
public class AccountServiceAdapter {
	public static final int TYPE_REGISTER = 1;
	static final String URL_REGISTER = "http://api.example/account/register";

	CustomHttpClient httpClient;
	HttpEventListener eventListener;
	int mType;

	public AccountServiceAdapter(HttpEventListener listener) {
		eventListener = listener;
		// The url is set here and again in each register call.
		httpClient = new CustomHttpClient(URL_REGISTER);
	}

	private void execute() {
		AccountRequestTask task = new AccountRequestTask(this);
		task.execute(new String[0]);
	}

	/**
	 * Asks the server to make the account. The server answers "1|..." when made, or "0|reason",
	 * for example when the name is taken.
	 * 
	 * @param isMale
	 *            the sex field as the caller codes it
	 * @param email
	 *            left out of the request when null
	 */
	public void register(String userName, String password, String isMale,
			String email) {
		httpClient.setUrl(URL_REGISTER);
		// Without this, fields from an earlier register, such as an old email, would be sent
		// again.
		httpClient.clearParam();
		httpClient.addParam("username", userName);
		httpClient.addParam("password", password);
		httpClient.addParam("sex", isMale);
		// With a null email no email key is sent at all, rather than an empty value.
		if (email != null)
			httpClient.addParam("email", email);
		// Set before the task starts, since the task reports the type it finds here.
		mType = TYPE_REGISTER;
		execute();
	}
}
