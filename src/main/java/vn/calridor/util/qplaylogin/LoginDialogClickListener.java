/*
 * Dialog button listener that closes the owning LoginDialog whichever button is pressed.
 */
package vn.calridor.util.qplaylogin;

import android.content.DialogInterface;

class LoginDialogClickListener implements android.content.DialogInterface.OnClickListener {
	final LoginDialog dialog;
	
	LoginDialogClickListener(LoginDialog logindialog)
    {
        super();
        dialog = logindialog;
    }
	
	public void onClick(DialogInterface dialoginterface, int i)
    {
        dialog.finish();
    }
}
