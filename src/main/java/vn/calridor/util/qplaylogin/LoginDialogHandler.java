package vn.calridor.util.qplaylogin;

import android.os.Handler;
import android.os.Message;

class LoginDialogHandler extends Handler {
	final LoginDialog dialog;

	LoginDialogHandler(LoginDialog loginDialog) {
		super();
		dialog = loginDialog;
	}

	/**
	 * Only HANDLE_MSG_LOGIN_SUCCESS is handled; it calls loginSuccess. Other codes are ignored.
	 */
	public void handleMessage(Message message) {
		switch (message.what) {
		case LoginDialog.HANDLE_MSG_LOGIN_SUCCESS:
			dialog.loginSuccess();
			break;
		}
	}
}
