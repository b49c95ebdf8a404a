/*
 * Handler that turns the registration-success message into a registSuccess call on the
 * RegisterDialog, running on the Looper of the thread that constructed the handler.
 */
package vn.calridor.util.qplaylogin;

import android.os.Handler;
import android.os.Message;

class RegisterDialogHandler extends Handler {
	final RegisterDialog dialog;

	RegisterDialogHandler(RegisterDialog registerDialog) {
		super();
		dialog = registerDialog;
	}

	/**
	 * HANDLE_MSG_REGIST_SUCCESS, the success code this dialog sends, calls registSuccess.
	 */
	public void handleMessage(Message message) {
		switch (message.what) {
		case RegisterDialog.HANDLE_MSG_REGIST_SUCCESS:
			dialog.registSuccess();
			break;
		}
	}
}
