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
	 * Only what == 1 is handled; it calls loginSuccess. Other codes are ignored.
	 */
	public void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			dialog.loginSuccess();
			break;
		}
	}
}
