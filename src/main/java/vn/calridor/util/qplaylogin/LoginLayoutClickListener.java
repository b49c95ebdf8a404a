/*
 * Dialog button listener that closes the owning LoginLayout whichever button is pressed.
 */
package vn.calridor.util.qplaylogin;

import android.content.DialogInterface;

class LoginLayoutClickListener implements
		android.content.DialogInterface.OnClickListener {
	final LoginLayout layout;

	LoginLayoutClickListener(LoginLayout loginLayout) {
		super();
		layout = loginLayout;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		layout.finish();
	}
}
