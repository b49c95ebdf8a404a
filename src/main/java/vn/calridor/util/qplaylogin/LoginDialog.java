/*
 * Login form shown as a Dialog and built from the view ids in a LoginIDInfo. A login click that
 * passes validLogin shows a non-cancelable progress dialog and runs a QplayLoginRestClient on a
 * new thread. The result arrives in onLoginSuccess or onLoginFailure. Each dismisses the progress
 * dialog, forwards the same arguments to mEvent when it is set, and shows a message. On success
 * that message is posted through mHandle. Cancel only dismisses the dialog.
 */
package vn.calridor.util.qplaylogin;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import vn.calridor.util.network.NetworkUtil;

/**
 * Login dialog: it checks the two fields, logs in through QplayLoginRestClient and passes the
 * result on to its ILoginEvent. A success shows a message whose button closes this dialog.
 */
public class LoginDialog extends Dialog implements
		View.OnClickListener, ILoginEvent {
	/**
	 * LoginDialogHandler calls loginSuccess() for it.
	 */
	static final int HANDLE_MSG_LOGIN_SUCCESS = 1;

	/**
	 * Checked at the start of onLoginClick; while it is true, login clicks are ignored.
	 */
	private boolean buttonProgressing;
	/**
	 * Non-null from initProgressDialog until a result or another release.
	 */
	private ProgressDialog mProgressDialog;

	LoginIDInfo idInfo;
	/**
	 * May be null; every call to it is guarded.
	 */
	ILoginEvent mEvent;

	// View
	EditText mtxtLoginName;
	EditText mtxtPassword;
	Button mbtnLogin;
	Button mbtnCancel;

	public LoginDialog(Context context, LoginIDInfo idInfo, ILoginEvent event) {
		super(context);
		mEvent = event;
		this.idInfo = idInfo;
		// The layout must contain all four ids from idInfo, as an EditText or Button, or the casts
		// and the setOnClickListener calls below fail.
		setContentView(idInfo.mMainLayoutID);

		mtxtLoginName = (EditText) findViewById(idInfo.mUsernameViewID);
		mtxtPassword = (EditText) findViewById(idInfo.mPasswordViewID);
		mbtnLogin = (Button) findViewById(idInfo.mLoginViewID);
		mbtnCancel = (Button) findViewById(idInfo.mCancelViewID);

		mbtnLogin.setOnClickListener(this);
		mbtnCancel.setOnClickListener(this);

		// Disallowed characters are dropped, then each field is capped at 20 characters.
		LoginDialogInputFilter filter = new LoginDialogInputFilter(this);
		InputFilter.LengthFilter filter1 = new InputFilter.LengthFilter(20);
		mtxtLoginName.setFilters(new InputFilter[] { filter, filter1 });
		mtxtPassword.setFilters(new InputFilter[] { filter, filter1 });

		// Keeps the soft keyboard from replacing the dialog with its full-screen edit view in
		// landscape.
		mtxtLoginName.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		mtxtPassword.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		// Only a warning at open time; validLogin checks the network again on each click.
		if (!NetworkUtil.haveInternet(getContext())) {
			Toast.makeText(getContext(),
					"Bạn phải mở kết nối mạng để đăng nhập",
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * The client is made here, on the dialog's thread, so its results come back to this thread. It
	 * runs on a new thread without its own progress dialog, since this dialog shows one.
	 */
	private void doLogin() {
		// Trimmed the same way as in validLogin, so the values sent are the ones that passed the
		// check.
		String userName = mtxtLoginName.getText().toString().trim();
		String password = mtxtPassword.getText().toString().trim();
		Thread thread = new Thread(new QplayLoginRestClient(getContext(),
				userName, password, this));
		thread.start();
	}

	private void showMessage(String message) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
		dialog.setMessage(message);
		dialog.setNegativeButton("Đóng", null);
		dialog.show();
	}

	/**
	 * Returns true only when the device is online and the trimmed user name and password are both
	 * non-empty. Only the first failing check shows an alert.
	 */
	private boolean validLogin() {
		String userName = mtxtLoginName.getText().toString().trim();
		String password = mtxtPassword.getText().toString().trim();

		if (!NetworkUtil.haveInternet(getContext())) {
			showMessage("Bạn phải bật kết nối mạng để đăng nhập");
			return false;
		}
		// Example: a user name made only of spaces trims to "" and fails here.
		if (userName.equals("") || password.equals("")) {
			showMessage("Bạn phải nhập tên đăng nhập và mật khẩu");
			return false;
		}
		return true;
	}

	protected void initProgressDialog() {
		// Dismisses any earlier progress dialog first. As part of that release, buttonProgressing
		// is set to false.
		releaseProgressDialog();
		mProgressDialog = new ProgressDialog(getContext());
		// Back cannot dismiss it, and key presses go to LoginDialogKeyListener.
		mProgressDialog.setCancelable(false);
		mProgressDialog.setTitle(null);
		mProgressDialog.setIndeterminate(true);
		mProgressDialog.setMessage("Vui lòng đợi...");
		mProgressDialog.setOnKeyListener(new LoginDialogKeyListener(this));
	}

	protected void releaseProgressDialog() {
		// When there is no dialog this skips the dismissal but still resets buttonProgressing.
		if (mProgressDialog != null) {
			if (mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
			mProgressDialog = null;
		}
		buttonProgressing = false;
	}

	public void onClick(View v) {
		int id = v.getId();
		// Ids are compared with the two buttons', so clicks from any other view do nothing.
		if (id == (mbtnLogin.getId())) {
			onLoginClick();
		} else if (id == (mbtnCancel.getId())) {
			finish();
		}
	}

	public void onLoginClick() {
		if (!buttonProgressing) {
			buttonProgressing = true;
			if (validLogin()) {
				initProgressDialog();
				mProgressDialog.show();
				doLogin();
			} else {
				// Reset after a failed check, so the next click is handled.
				buttonProgressing = false;
			}
		}
	}

	/**
	 * Passes the result on, then shows the success dialog through mHandle.
	 */
	public void onLoginSuccess(QplayLoginRestClient client, String id,
			String token, int resultCode, String message, Exception exception) {
		releaseProgressDialog();
		if (mEvent != null) {
			mEvent.onLoginSuccess(client, id, token, resultCode, message, exception);
		}
		// Posted instead of calling loginSuccess directly, so the success dialog comes only after
		// this callback and mEvent's have returned.
		mHandle.sendEmptyMessage(HANDLE_MSG_LOGIN_SUCCESS);
	}

	/**
	 * resultCode 0 shows the server's reason; 2 and 3 are network errors.
	 */
	public void onLoginFailure(QplayLoginRestClient client, String id,
			String token, int resultCode, String message, Exception exception) {
		releaseProgressDialog();
		if (mEvent != null) {
			mEvent.onLoginFailure(client, id, token, resultCode, message, exception);
		}
		// Any code not listed, such as -1, shows the general failure text.
		switch (resultCode) {
		case 0:
			showMessage(message);
			break;
		case 2:
		case 3:
			showMessage("Lỗi kết nối mạng, bạn hãy bật mạng internet lên (Wifi/3G/GPRS)!");
			break;
		default:
			showMessage("Đăng nhập không thành công.");
			break;
		}
	}

	/**
	 * Closes the dialog.
	 */
	public void finish() {
		// mEvent is not told when the dialog closes this way.
		dismiss();
	}

	/**
	 * The message's Close button closes this dialog.
	 */
	public void loginSuccess() {
		// Runs when mHandle handles HANDLE_MSG_LOGIN_SUCCESS, after the progress dialog is gone.
		AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
		dialog.setMessage("Đăng nhập thành công");
		dialog.setNegativeButton("Đóng", new LoginDialogClickListener(this));
		dialog.show();
	}

	/**
	 * Built during construction, so it binds to the looper of the thread that created the dialog.
	 */
	public Handler mHandle = new LoginDialogHandler(this);
}
