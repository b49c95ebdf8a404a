/*
 * Close-button listener of the RegisterLayout success alert. It passes the trimmed username and
 * password to mEvent.onRegisteSuccess, then closes the layout with finishSilently so that
 * onRegisteFailure is not also reported.
 */
package vn.calridor.util.qplaylogin;

import android.content.DialogInterface;

class RegisterLayoutClickListener implements
		android.content.DialogInterface.OnClickListener {
	final RegisterLayout layout;

	RegisterLayoutClickListener(RegisterLayout registerLayout) {
		super();
		layout = registerLayout;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		String userName = layout.mtxtLoginName.getText().toString().trim();
		String password1 = layout.mtxtPassword.getText().toString().trim();
		layout.mEvent.onRegisteSuccess(userName, password1);
		RegisterLayout.finishSilently(layout);
	}
}
