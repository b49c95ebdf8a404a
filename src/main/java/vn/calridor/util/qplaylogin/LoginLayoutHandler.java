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
	 * Only what == 1 is handled; it calls loginSuccess. Other codes are ignored.
	 */
	public void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			layout.loginSuccess();
			break;
		}
	}
}
