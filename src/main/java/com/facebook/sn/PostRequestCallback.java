/*
 * Passes the outcome of the status-update request from ShareFb.postStatusUpdate to showResult,
 * which finishes on success and shows a toast on error.
 */
package com.facebook.sn;

import com.facebook.Request;
import com.facebook.Response;

class PostRequestCallback implements Request.Callback {
	final ShareFb shareFb;

	PostRequestCallback(ShareFb shareFb) {
		super();
		this.shareFb = shareFb;
	}

	@Override
	public void onCompleted(Response response) {
		shareFb.showResult(null, response.getGraphObject(), response.getError());
	}
	
}
