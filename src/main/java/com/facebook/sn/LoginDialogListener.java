/*
 * Handles the result of the legacy authorize call made in ShareFb.loginToFacebook. On success it
 * saves the new access token and expiry in the fbLogin preferences, which loginToFacebook reads
 * back on later launches, and then fetches the profile through postToWall. Errors report
 * ERROR_MESSAGE and close the activity.
 */
package com.facebook.sn;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook.DialogListener;
import com.facebook.android.FacebookError;

class LoginDialogListener implements DialogListener {
	final ShareFb shareFb;

	LoginDialogListener(ShareFb shareFb) {
		super();
		this.shareFb = shareFb;
	}

	@Override
	public void onComplete(Bundle values) {
		SharedPreferences.Editor editor = shareFb.mPrefs.edit();
		editor.putString("access_token", shareFb.facebook.getAccessToken());
		editor.putLong("access_expires", shareFb.facebook.getAccessExpires());
		// commit writes synchronously, so the token is stored before the profile request starts.
		editor.commit();
		shareFb.postToWall();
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
	
	/**
	 * Cancelling the login leaves the activity open and shows no message.
	 */
	@Override
	public void onCancel() {
		
	}
}
