/*
 * Receives the result of the native share dialog that ShareFb.updateUI presents, delivered through
 * UiLifecycleHelper.onActivityResult. Errors drop any loading dialog, report ERROR_MESSAGE and
 * close the activity. Completion reports SUCCESS_MESSAGE, sets FbController.isShareSuccess and
 * closes.
 */
package com.facebook.sn;

import android.os.Bundle;

import com.facebook.widget.FacebookDialog;
import com.facebook.widget.FacebookDialog.PendingCall;

class ShareDialogCallback implements FacebookDialog.Callback {
	final ShareFb shareFb;

	ShareDialogCallback(ShareFb shareFb) {
		super();
		this.shareFb = shareFb;
	}

	@Override
	public void onError(PendingCall pendingCall, Exception error,
			Bundle data) {
		if (shareFb.progressDialog != null) {
			shareFb.progressDialog.dismiss();
			shareFb.progressDialog = null;
		}
		shareFb.handler.sendEmptyMessage(ShareFb.ERROR_MESSAGE);
		shareFb.finish();
	}

	@Override
	public void onComplete(PendingCall pendingCall, Bundle data) {
		shareFb.handler.sendEmptyMessage(ShareFb.SUCCESS_MESSAGE);
		FbController.isShareSuccess = true;
		shareFb.finish();
	}
	
}
