package vn.calridor.util.qplaylogin;

import android.os.Handler;
import android.os.Message;

class LoginLayoutHandler extends Handler {
	final LoginLayout layout;

	LoginLayoutHandler(LoginLayout loginLayout) {
		super();
		layout = loginLayout;
	}

	/**
	 * Only HANDLE_MSG_LOGIN_SUCCESS is handled; it calls loginSuccess. Other codes are ignored.
	 */
	public void handleMessage(Message message) {
		switch (message.what) {
		case LoginLayout.HANDLE_MSG_LOGIN_SUCCESS:
			layout.loginSuccess();
			break;
		}
	}
}
