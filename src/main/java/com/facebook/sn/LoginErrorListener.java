/*
 * Handles login-button failures by dropping the loading dialog that onCreate may have shown,
 * queuing ERROR_LOGIN for a toast and closing the activity.
 */
package com.facebook.sn;

import com.facebook.FacebookException;
import com.facebook.widget.LoginButton.OnErrorListener;

class LoginErrorListener implements OnErrorListener {
	final ShareFb shareFb;

	LoginErrorListener(ShareFb shareFb) {
		super();
		this.shareFb = shareFb;
	}

	@Override
	public void onError(FacebookException error) {
		if (shareFb.progressDialog != null) {
			shareFb.progressDialog.dismiss();
			// Set to null so later code that checks progressDialog, such as updateUI, does not
			// dismiss it a second time.
			shareFb.progressDialog = null;
		}
		shareFb.handler.sendEmptyMessage(ShareFb.ERROR_LOGIN);
		shareFb.finish();
	}
	
}
