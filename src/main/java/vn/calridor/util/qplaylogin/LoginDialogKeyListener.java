package vn.calridor.util.qplaylogin;

import android.content.DialogInterface;
import android.view.KeyEvent;

class LoginDialogKeyListener implements android.content.DialogInterface.OnKeyListener {
	final LoginDialog dialog;
	
	LoginDialogKeyListener(LoginDialog logindialog)
    {
        super();
        dialog = logindialog;
    }
	
	/**
	 * Consumes only the first press of the Search key, so it does not reach the dialog. Other keys
	 * and repeats pass through.
	 */
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
    {
        return keyCode == KeyEvent.KEYCODE_SEARCH && event.getRepeatCount() == 0;
    }
}
