/*
 * Handler that RegisterLayout posts its success message to. It calls registSuccess on the Looper
 * of the thread that created it, which is the layout's constructing thread.
 */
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
	 * HANDLE_MSG_REGIST_SUCCESS, the success code RegisterLayout sends, calls registSuccess.
	 */
	public void handleMessage(Message message) {
		switch (message.what) {
		case RegisterLayout.HANDLE_MSG_REGIST_SUCCESS:
			layout.registSuccess();
			break;
		}
	}
}
