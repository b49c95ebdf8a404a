package vn.calridor.util.qplaylogin;

import android.content.DialogInterface;
import android.view.KeyEvent;

class RegisterDialogKeyListener implements DialogInterface.OnKeyListener {
	final RegisterDialog dialog;

	RegisterDialogKeyListener(RegisterDialog registerDialog) {
		super();
		dialog = registerDialog;
	}

	/**
	 * Consumes only the first press of the Search key. Other keys and repeats pass through.
	 */
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		return keyCode == KeyEvent.KEYCODE_SEARCH && event.getRepeatCount() == 0;
	}
}
