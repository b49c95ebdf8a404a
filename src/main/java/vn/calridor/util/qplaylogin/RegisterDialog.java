/*
 * Shows a registration form in a dialog and carries one request through it. A Register click runs
 * onRegistClick, which checks the fields with validRegister, puts up a progress dialog and starts
 * a thread whose run() passes the trimmed name, password and gender flag to AccountServiceAdapter,
 * with this dialog as the listener. The answer comes back to onReceiveFailure, which shows an
 * alert, or to onReceiveSuccess, which posts HANDLE_MSG_REGIST_SUCCESS to mHandle so that
 * registSuccess shows the success message. These steps share buttonProgressing, mAction and
 * mProgressDialog, and the progress dialog must exist before either callback runs because both
 * dismiss it.
 */
package vn.calridor.util.qplaylogin;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import vn.calridor.util.httpclient.HttpEventListener;
import vn.calridor.util.network.NetworkUtil;

/**
 * Registration dialog, doing what RegisterLayout does: it checks three fields, sends the request
 * from a worker thread and reports to IRegisterEvent. Closing through finish() always reports
 * failure; only the success message closes through finishSilently.
 */
public class RegisterDialog extends Dialog implements
		View.OnClickListener, Runnable, HttpEventListener {
	/**
	 * run() sends the request only when mAction equals this value, and doRegist sets it first.
	 */
	private static final int ACTION_REGIST = 2;
	/**
	 * RegisterDialogHandler calls registSuccess() for it.
	 */
	static final int HANDLE_MSG_REGIST_SUCCESS = 5;
	public static final int MAX_REGISTER_TIME = 3;

	/**
	 * Set while a register click is being handled. Both server responses and releaseProgressDialog
	 * clear it.
	 */
	private boolean buttonProgressing;
	/**
	 * Starts at 0, so run() sends nothing until doRegist writes ACTION_REGIST. That write comes
	 * before Thread.start, which makes it visible to the new thread.
	 */
	private int mAction = 0;
	/**
	 * Null until initProgressDialog runs. Both server callbacks dismiss it without a null check,
	 * so they rely on onRegistClick having created it.
	 */
	private ProgressDialog mProgressDialog;

	/**
	 * Kept after construction, though only the constructor reads its ids.
	 */
	RegisterIDInfo idInfo;
	IRegisterEvent mEvent;

	// View
	EditText mtxtLoginName;
	EditText mtxtPassword;
	EditText mtxtConfirmPassword;
	RadioButton mrdbMale;
	Button mbtnRegister;
	Button mbtnCancel;

	/**
	 * Every close through here, including Cancel, tells the listener that registration failed.
	 * Closing after a success must use finishSilently instead.
	 */
	public void finish() {
		dismiss();
		// The dismiss comes first, so the listener runs with the dialog already closing.
		mEvent.onRegisteFailure();
	}

	public RegisterDialog(Context context, RegisterIDInfo idInfo,
			IRegisterEvent event) {
		super(context);
		mEvent = event;
		this.idInfo = idInfo;
		// Must run before the findView calls, which look up ids inside this content.
		setContentView(idInfo.mMainLayoutID);

		// Get UIs
		mtxtLoginName = (EditText) findViewById(idInfo.mUsernameViewID);
		// Each lookup searches the content set above. An id missing from that layout gives null,
		// and the setFilters or setOnClickListener calls below then throw.
		mtxtPassword = (EditText) findViewById(idInfo.mPassword1ViewID);
		mtxtConfirmPassword = (EditText) findViewById(idInfo.mPassword2ViewID);

		mbtnRegister = (Button) findViewById(idInfo.mRegisterViewID);
		mbtnCancel = (Button) findViewById(idInfo.mCancelViewID);

		// The dialog handles both buttons itself, and onClick tells them apart by view id.
		mbtnRegister.setOnClickListener(this);
		mbtnCancel.setOnClickListener(this);

		// Read only in run(), to pick the gender flag sent with the request.
		mrdbMale = (RadioButton) findViewById(idInfo.mMaleViewID);

		// Set input filters
		RegisterDialogInputFilter filter = new RegisterDialogInputFilter(this);
		// Each field first drops disallowed characters, then is capped at 20 characters. The same
		// filter objects are shared by all three fields.
		InputFilter.LengthFilter filter1 = new InputFilter.LengthFilter(20);
		mtxtLoginName.setFilters(new InputFilter[] { filter, filter1 });
		mtxtPassword.setFilters(new InputFilter[] { filter, filter1 });
		mtxtConfirmPassword.setFilters(new InputFilter[] { filter, filter1 });

		// IME_FLAG_NO_EXTRACT_UI stops the soft keyboard from replacing the dialog with its
		// full-screen editor, as it can in landscape.
		mtxtLoginName.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		mtxtPassword.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		mtxtConfirmPassword.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		// This is only a warning. validRegister checks the network again before anything is sent.
		if (!NetworkUtil.haveInternet(getContext())) {
			Toast.makeText(getContext(),
					"Bạn phải mở kết nối mạng để đăng ký",
					Toast.LENGTH_LONG).show();
		}
		Runtime.getRuntime().gc();
	}

	// Closes the dialog without reporting a registration failure
	static void finishSilently(RegisterDialog dialog) {
		// Goes through the private superFinish, which only dismisses, so IRegisterEvent hears
		// nothing.
		dialog.superFinish();
	}

	/**
	 * The request starts from run() on a new thread, not on the caller's thread.
	 */
	private void doRegist() {
		mAction = ACTION_REGIST;
		// The thread's body is this dialog's run().
		Thread thread = new Thread(this);
		thread.start();
	}

	private void showProgress() {
		// Needs initProgressDialog first, because mProgressDialog is null before it.
		mProgressDialog.show();
	}

	/**
	 * Returns true only when the device is online, the trimmed username and password are non-empty
	 * and at least 5 characters each, and the two passwords match. Only the first failing check
	 * shows an alert. For example, a username of "  abcd " trims to 4 characters and is rejected.
	 */
	private boolean validRegister() {
		boolean result = false;
		// The values are trimmed here and again in run(), so what is checked equals what is sent.
		// For example, "abcde " passes as "abcde".
		String userName = mtxtLoginName.getText().toString().trim();
		String password1 = mtxtPassword.getText().toString().trim();
		String password2 = mtxtConfirmPassword.getText().toString().trim();

		// The network is checked first, so with no connection the field errors are not shown even
		// when they apply.
		if (!NetworkUtil.haveInternet(getContext())) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());

			dialog.setMessage("Bạn phải bật kết nối mạng để đăng ký");

			dialog.setNegativeButton("Đóng",
					null);

			dialog.show();
		} else if (userName.equals("") || password1.equals(""))// kiem tra xem
		// user name va
		// mat khau
		// trong hay ko?
		{
			AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());

			dialog.setMessage("Bạn phải nhập tên đăng nhập và mật khẩu");

			dialog.setNegativeButton("Đóng",
					null);

			dialog.show();
		} else if (userName.length() < 5)// kiem tra do dai user nasme < 5
		{
			AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());

			dialog.setMessage("Tên đăng nhập ít nhất phải dài 5 ký tự");

			dialog.setNegativeButton("Đóng",
					null);

			dialog.show();
		} else if (password1.length() < 5)// kiem tra do dai mat khau
		{
			AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());

			dialog.setMessage("Mật khẩu ít nhất phải dài 5 ký tự");

			dialog.setNegativeButton("Đóng",
					null);

			dialog.show();
		} else if (!password1.equals(password2))// kiem tra 2 mat khau giong nhau
		// ko
		{
			AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());

			dialog.setMessage("Hai mật khẩu phải trùng khớp");

			dialog.setNegativeButton("Đóng",
					null);

			dialog.show();
		} else
			result = true;
		// False whenever an alert was shown.
		return result;
	}

	/**
	 * Any earlier dialog is released first, so only one is held. It cannot be cancelled, so the
	 * user waits for a response.
	 */
	protected void initProgressDialog() {
		// Besides freeing the old dialog, this resets buttonProgressing to false.
		releaseProgressDialog();
		mProgressDialog = new ProgressDialog(getContext());
		// With setCancelable(false), neither Back nor a touch outside closes it. Keys still reach
		// the listener set below.
		mProgressDialog.setCancelable(false);
		mProgressDialog.setTitle(null);
		mProgressDialog.setIndeterminate(true);
		mProgressDialog.setMessage("Vui lòng đợi...");
		mProgressDialog.setOnKeyListener(new RegisterDialogKeyListener(this));
	}

	public void onClick(View v) {
		int id = v.getId();
		// Ids are compared with the buttons' own ids, and clicks from any other view do nothing.
		if (id == (mbtnRegister.getId())) {
			onRegistClick();
		} else if (id == (mbtnCancel.getId())) {
			onCloseClick();
		}
	}

	public void onCloseClick() {
		// Goes through finish(), so Cancel reports failure to the listener.
		finish();
	}

	/**
	 * resultCode 0 means the reply did not start with "1". If the reply splits into exactly two
	 * '|' fields, the second is shown; otherwise a generic text is shown. For example, "0|taken"
	 * shows "taken", while "0|a|b" shows the generic text. resultCode 3 means no reply arrived.
	 */
	public void onReceiveFailure(int eventType, int resultCode, String message) {
		Log.w("libUI", "failure");
		// Dismissed but not released; initProgressDialog frees it on the next attempt.
		mProgressDialog.dismiss();
		buttonProgressing = false;
		// split takes a regular expression, so the pipe is escaped. A null message leaves parts
		// null, which falls to the generic text for code 0.
		String parts[] = message != null ? message.split("\\|") : null;
		AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());

		// Any other result code sets no message, so the alert shows only its Close button.
		switch (resultCode) {
		case 0:
			if (parts == null || parts.length != 2) {
				dialog.setMessage("Đăng ký tài khoản không thành công.");
			} else {
				dialog.setMessage(parts[1]);
			}
			break;
		case 3:
			dialog.setMessage("Lỗi kết nối mạng, bạn hãy bật mạng internet lên (Wifi/3G/GPRS)!");
			break;
		}

		dialog.setNegativeButton("Đóng",
				null);

		dialog.show();
	}

	/**
	 * The success dialog is posted through mHandle, so registSuccess runs on the handler's thread.
	 */
	public void onReceiveSuccess(int eventType, int resultCode, String message) {
		Log.w("libUI", "success");
		mProgressDialog.dismiss();
		// Cleared before the message is posted. Whatever thread delivers this callback,
		// registSuccess then runs on mHandle's looper.
		buttonProgressing = false;

		// Dang ky thanh cong
		mHandle.sendEmptyMessage(HANDLE_MSG_REGIST_SUCCESS);
	}

	/**
	 * Order matters: validate, then create and show the progress dialog, then start the request.
	 * The failure and success callbacks dismiss that dialog.
	 */
	public void onRegistClick() {
		// A click that arrives while the flag is set is ignored.
		if (!buttonProgressing) {
			buttonProgressing = true;
			// Validation runs before any dialog or thread is created, so a rejected form leaves
			// nothing to clean up.
			if (validRegister()) {
				initProgressDialog();
				showProgress();
				doRegist();
			} else {
				// Reset so the user can correct the fields and click again.
				buttonProgressing = false;
			}
		}
	}

	/**
	 * The message's Close button reports success and closes without the failure callback.
	 */
	public void registSuccess() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
		dialog.setMessage("Đăng ký thành công");
		dialog.setNegativeButton("Đóng",
				new RegisterDialogClickListener(this));
		dialog.show();
	}

	protected void releaseProgressDialog() {
		// Checks both null and isShowing, so it may be called before any dialog exists or after
		// one was dismissed.
		if (mProgressDialog != null) {
			if (mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
			mProgressDialog = null;
		}
		// Runs even when there was no dialog to release.
		buttonProgressing = false;
	}

	/**
	 * Worker-thread body. Looper.prepare gives this thread a Looper, which a Handler or AsyncTask
	 * created here needs.
	 */
	public void run() {
		// Each request runs on a new thread, so prepare is called once per thread.
		Looper.prepare();
		// The fields are read again here, on the worker thread, after validRegister checked them.
		String userName = mtxtLoginName.getText().toString().trim();
		String password1 = mtxtPassword.getText().toString().trim();
		// If the male button is checked, "0" is sent; otherwise "1".
		String isMale = (mrdbMale.isChecked()) ? "0" : "1";

		// With mAction still 0, this thread ends having sent nothing.
		if (mAction == ACTION_REGIST) {
			// The dialog is the HttpEventListener, so the server's answer arrives at
			// onReceiveSuccess or onReceiveFailure.
			AccountServiceAdapter ra = new AccountServiceAdapter(this);
			ra.register(userName, password1, isMale, null);
		}
	}

	// Plain close, skipping the failure callback of finish()
	private void superFinish() {
		// Unlike finish(), this does not call mEvent.
		dismiss();
	}

	/**
	 * Built during construction, so it binds to the looper of the thread that created the dialog.
	 */
	public Handler mHandle = new RegisterDialogHandler(this);
}
