/*
 * Button listener for the registration-success alert. It reads the trimmed username and password
 * from the dialog's fields and passes them to mEvent.onRegisteSuccess, and only then closes the
 * dialog through finishSilently.
 */
package vn.calridor.util.qplaylogin;

import android.content.DialogInterface;

class RegisterDialogClickListener implements DialogInterface.OnClickListener {
	final RegisterDialog dialog;

	RegisterDialogClickListener(RegisterDialog registerDialog) {
		super();
		dialog = registerDialog;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		String userName = dialog.mtxtLoginName.getText().toString().trim();
		String password1 = dialog.mtxtPassword.getText().toString().trim();
		dialog.mEvent.onRegisteSuccess(userName, password1);
		RegisterDialog.finishSilently(dialog);
	}
}
