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
	 * Consumes only the first press of key code 84, so it does not reach the dialog. Other keys
	 * and repeats pass through.
	 */
	public boolean onKey(DialogInterface dialoginterface, int i, KeyEvent keyevent)
    {
        return i == 84 && keyevent.getRepeatCount() == 0;
    }
}
