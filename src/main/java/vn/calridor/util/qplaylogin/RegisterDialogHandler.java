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
	 * Case 5 must match the success code this dialog sends; it calls registSuccess.
	 */
	public void handleMessage(Message message) {
		switch (message.what) {
		case 5:
			dialog.registSuccess();
			break;
		}
	}
}
