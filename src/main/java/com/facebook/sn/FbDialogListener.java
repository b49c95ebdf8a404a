/*
 * Receives the outcome of the legacy feed dialog opened by ShareFb.showShareDialog. Completion
 * sets FbController.isShareSuccess but queues no success toast. Errors and cancel both queue
 * ERROR_MESSAGE on ShareFb's handler, and every outcome closes the activity.
 */
package com.facebook.sn;

import android.os.Bundle;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook.DialogListener;
import com.facebook.android.FacebookError;

class FbDialogListener implements DialogListener {
	final ShareFb shareFb;

	FbDialogListener(ShareFb shareFb) {
		super();
		this.shareFb = shareFb;
	}

	@Override
	public void onComplete(Bundle values) {
		FbController.isShareSuccess = true;
		shareFb.finish();
	}

	@Override
	public void onFacebookError(FacebookError e) {
		shareFb.handler.sendEmptyMessage(ShareFb.ERROR_MESSAGE);
		shareFb.finish();
	}

	@Override
	public void onError(DialogError e) {
		shareFb.handler.sendEmptyMessage(ShareFb.ERROR_MESSAGE);
		shareFb.finish();
	}

	@Override
	public void onCancel() {
		shareFb.handler.sendEmptyMessage(ShareFb.ERROR_MESSAGE);
		shareFb.finish();
	}
	
}
