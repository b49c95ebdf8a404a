package vn.calridor.util.qplaylogin;

import android.os.Handler;
import android.os.Message;

class RegisterLayoutHandler extends Handler {
	final RegisterLayout layout;

	RegisterLayoutHandler(RegisterLayout registerLayout) {
		super();
		layout = registerLayout;
	}

	/**
	 * Case 5 matches HANDLE_MSG_REGIST_SUCCESS in RegisterLayout; it calls registSuccess.
	 */
	public void handleMessage(Message message) {
		switch (message.what) {
		case 5:
			layout.registSuccess();
			break;
		}
	}
}
