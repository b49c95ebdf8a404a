package vn.calridor.util.qplaylogin;

import android.content.DialogInterface;
import android.view.KeyEvent;

class LoginLayoutKeyListener implements DialogInterface.OnKeyListener {
	final LoginLayout layout;

	LoginLayoutKeyListener(LoginLayout loginLayout) {
		super();
		layout = loginLayout;
	}

	/**
	 * Consumes only the first press of the Search key. Other keys and repeats pass through.
	 */
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		return keyCode == KeyEvent.KEYCODE_SEARCH && event.getRepeatCount() == 0;
	}
}
