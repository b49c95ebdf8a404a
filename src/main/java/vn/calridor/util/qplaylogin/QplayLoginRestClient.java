/*
 * Runnable that sends a user name and password as a GET to URL_LOGIN and splits the '|'-separated
 * reply. It stores the parts in package fields and posts a success or failure message for
 * QplayLoginRestClientHandler to pass to mEvent. A caller either uses login, which shows a
 * progress dialog and starts the thread, or runs the client on a thread of its own. The result
 * fields are written on the worker thread and read by the handler.
 */
package vn.calridor.util.qplaylogin;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import vn.calridor.util.httpclient.CustomHttpClient;
import vn.calridor.util.httpclient.CustomHttpClient.RequestMethod;

/**
 * Logs an account in on the account server and reports to mEvent through
 * QplayLoginRestClientHandler. The server answers "1|id|token|message" for a known account and
 * "0|reason" otherwise.
 */
public class QplayLoginRestClient implements Runnable {
	static final String URL_LOGIN = "http://api.example/account/login";

	/**
	 * Handled by QplayLoginRestClientHandler.
	 */
	static final int HANDLE_MSG_LOGIN_SUCCESS = 0;
	static final int HANDLE_MSG_LOGIN_FAILURE = 1;

	private Context mContext;
	private ProgressDialog mProgressDialog;
	private String mUserName;
	private String mPassword;
	ILoginEvent mEvent;

	// Results of the last request, read by the handler
	String mResultID;
	String mResultToken;
	String mResultMessage;
	/**
	 * Kept as text; only "1" counts as success.
	 */
	String mResultCode;
	/**
	 * Set only when sending or parsing threw, and null for a plain refusal.
	 */
	Exception mException;

	/**
	 * Built here, so the results are handled on the looper of the thread that made the client.
	 */
	private Handler mHandler;

	public QplayLoginRestClient(Context context, String userName,
			String password, ILoginEvent event) {
		mContext = context;
		mUserName = userName;
		mPassword = password;
		mEvent = event;
		mHandler = new QplayLoginRestClientHandler(this);
	}

	/**
	 * Any earlier dialog is released first. It cannot be cancelled, so the user waits for the
	 * result.
	 */
	protected void initProgressDialog() {
		releaseProgressDialog();
		mProgressDialog = new ProgressDialog(mContext);
		mProgressDialog.setCancelable(false);
		mProgressDialog.setTitle(null);
		mProgressDialog.setIndeterminate(true);
		mProgressDialog.setMessage("Vui lòng đợi...");
		mProgressDialog.setOnKeyListener(new QplayLoginRestClientKeyListener(this));
	}

	/**
	 * Shows the progress dialog and sends the login from a new thread. A caller with a progress
	 * dialog of its own runs the client on a thread itself instead.
	 */
	public void login() {
		// Must run on a thread with a looper, as it creates and shows a dialog.
		initProgressDialog();
		mProgressDialog.show();
		Thread thread = new Thread(this);
		thread.start();
	}

	/**
	 * Does nothing when no dialog exists, so it can run before the first initProgressDialog.
	 */
	void releaseProgressDialog() {
		if (mProgressDialog != null) {
			if (mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
			mProgressDialog = null;
		}
	}

	/**
	 * Sends the request and keeps its results. Any exception, a malformed reply included, is kept
	 * in mException and reported as a failure.
	 */
	public void run() {
		try {
			CustomHttpClient httpClient = new CustomHttpClient(URL_LOGIN);
			httpClient.addParam("username", mUserName);
			httpClient.addParam("password", mPassword);
			// Both credentials go into the query string of the GET url.
			String result = httpClient.request(RequestMethod.GET);

			// The pipe is escaped because split takes a regex. Example: "1|42|abc|Hi" gives code
			// 1, id 42, token abc, message Hi.
			String parts[] = result.split("\\|");
			mResultCode = parts[0];
			if ("1".equals(mResultCode)) {
				// A "1" reply with fewer than four parts throws an ArrayIndexOutOfBoundsException
				// here, which the catch below turns into a failure.
				mResultID = parts[1];
				mResultToken = parts[2];
				mResultMessage = parts[3];
				mHandler.sendEmptyMessage(HANDLE_MSG_LOGIN_SUCCESS);
				// The return skips the failure message at the end.
				return;
			}
			// Example: "0|Wrong password" gives the message "Wrong password", while "0" alone,
			// having no '|', is kept whole as "0".
			mResultMessage = parts.length > 1 ? parts[1] : result;
		} catch (Exception exception) {
			mException = exception;
		}
		// Reached both for a refused login and after an exception; mException tells the two apart.
		mHandler.sendEmptyMessage(HANDLE_MSG_LOGIN_FAILURE);
	}
}
