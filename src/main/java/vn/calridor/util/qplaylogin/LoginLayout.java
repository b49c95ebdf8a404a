/*
 * Login form shown as a QplayContentLayout inside an Activity and built from the view ids in a
 * LoginIDInfo. A login click that passes validLogin shows a non-cancelable progress dialog and
 * runs a QplayLoginRestClient on a new thread. The result arrives in onLoginSuccess or
 * onLoginFailure. Each dismisses the progress dialog, forwards the arguments to mEvent when it is
 * set, and shows a message. The success dialog is posted through mHandle. Cancel calls finish.
 */
package vn.calridor.util.qplaylogin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import vn.calridor.util.network.NetworkUtil;
import vn.calridor.util.ui.QplayContentLayout;

/**
 * Login screen: it checks the two fields, logs in through QplayLoginRestClient and passes the
 * result on to its ILoginEvent. A success shows a dialog whose button closes the screen.
 */
public class LoginLayout extends QplayContentLayout implements
		View.OnClickListener, ILoginEvent {
	/**
	 * LoginLayoutHandler calls loginSuccess() for it.
	 */
	static final int HANDLE_MSG_LOGIN_SUCCESS = 1;

	/**
	 * Checked at the start of onLoginClick; a click that arrives while it is true does nothing.
	 */
	private boolean buttonProgressing;
	/**
	 * Non-null from initProgressDialog until the next release.
	 */
	private ProgressDialog mProgressDialog;

	LoginIDInfo idInfo;
	/**
	 * May be null; each use is guarded.
	 */
	ILoginEvent mEvent;

	// View
	EditText mtxtLoginName;
	EditText mtxtPassword;
	Button mbtnLogin;
	Button mbtnCancel;

	public LoginLayout(Activity activity, LoginIDInfo idInfo, ILoginEvent event) {
		super(activity);
		mEvent = event;
		this.idInfo = idInfo;
		// The layout must hold all four ids from idInfo, as an EditText or Button, or the casts
		// and listener calls below fail.
		setContentView(idInfo.mMainLayoutID);

		mtxtLoginName = (EditText) findView(idInfo.mUsernameViewID);
		mtxtPassword = (EditText) findView(idInfo.mPasswordViewID);
		mbtnLogin = (Button) findView(idInfo.mLoginViewID);
		mbtnCancel = (Button) findView(idInfo.mCancelViewID);

		mbtnLogin.setOnClickListener(this);
		mbtnCancel.setOnClickListener(this);

		// Disallowed characters are dropped, then each field is capped at 20 characters.
		LoginLayoutInputFilter filter = new LoginLayoutInputFilter(this);
		InputFilter.LengthFilter filter1 = new InputFilter.LengthFilter(20);
		mtxtLoginName.setFilters(new InputFilter[] { filter, filter1 });
		mtxtPassword.setFilters(new InputFilter[] { filter, filter1 });

		// Stops the keyboard from taking over the screen with its own edit field in landscape.
		mtxtLoginName.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		mtxtPassword.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		// Only a warning when the screen opens; each click checks the network again in validLogin.
		if (!NetworkUtil.haveInternet(getActivity())) {
			Toast.makeText(getActivity(),
					"Bạn phải mở kết nối mạng để đăng nhập",
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * The client is made here, on the layout's thread, so its results come back to this thread. It
	 * runs on a new thread without its own progress dialog, since this layout shows one.
	 */
	private void doLogin() {
		// Trimmed as in validLogin, so what is sent is what was checked.
		String userName = mtxtLoginName.getText().toString().trim();
		String password = mtxtPassword.getText().toString().trim();
		Thread thread = new Thread(new QplayLoginRestClient(getActivity(),
				userName, password, this));
		thread.start();
	}

	private void showMessage(String message) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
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

		if (!NetworkUtil.haveInternet(getActivity())) {
			showMessage("Bạn phải bật kết nối mạng để đăng nhập");
			return false;
		}
		// Example: a password of only spaces trims to "" and is rejected.
		if (userName.equals("") || password.equals("")) {
			showMessage("Bạn phải nhập tên đăng nhập và mật khẩu");
			return false;
		}
		return true;
	}

	protected void initProgressDialog() {
		// Any earlier progress dialog is dismissed first; that release also sets buttonProgressing
		// to false.
		releaseProgressDialog();
		mProgressDialog = new ProgressDialog(getActivity());
		// Back does not dismiss it, and key events go to LoginLayoutKeyListener.
		mProgressDialog.setCancelable(false);
		mProgressDialog.setTitle(null);
		mProgressDialog.setIndeterminate(true);
		mProgressDialog.setMessage("Vui lòng đợi...");
		mProgressDialog.setOnKeyListener(new LoginLayoutKeyListener(this));
	}

	protected void releaseProgressDialog() {
		// With no dialog the dismissal is skipped, but buttonProgressing is still reset.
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
		// Matched against the buttons' own ids, so clicks from other views are ignored.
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
				// Reset when validation fails, so the user can try again.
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
		// Posted rather than called directly, so the success dialog appears after this method and
		// mEvent's callback have returned.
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
		// Codes outside 0, 2 and 3, such as -1, show the general failure text.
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
	 * The dialog's Close button closes the screen.
	 */
	public void loginSuccess() {
		// Runs when mHandle handles HANDLE_MSG_LOGIN_SUCCESS, after the progress dialog is gone.
		AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
		dialog.setMessage("Đăng nhập thành công");
		dialog.setNegativeButton("Đóng", new LoginLayoutClickListener(this));
		dialog.show();
	}

	/**
	 * Built during construction, so it binds to the looper of the thread that created the layout.
	 */
	public Handler mHandle = new LoginLayoutHandler(this);
}
