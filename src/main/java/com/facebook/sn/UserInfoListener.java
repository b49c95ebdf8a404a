/*
 * Runs when the login button reports the current user, which may be null. If the native share
 * dialog is available, it records isLogin for later launches, stores the user on ShareFb and calls
 * updateUI. Otherwise it falls back to the legacy login in loginToFacebook and hides the login
 * views.
 */
package com.facebook.sn;

import android.content.SharedPreferences;
import android.view.View;

import com.facebook.model.GraphUser;
import com.facebook.widget.LoginButton.UserInfoChangedCallback;

class UserInfoListener implements UserInfoChangedCallback {
	final ShareFb shareFb;

	private final boolean canPresentShareDialog;
	
	UserInfoListener(ShareFb shareFb, boolean canPresentShareDialog) {
		super();
		this.shareFb = shareFb;
		this.canPresentShareDialog = canPresentShareDialog;
	}

	@Override
	public void onUserInfoFetched(GraphUser user) {
		if (canPresentShareDialog) {
			if (user != null) {
				SharedPreferences.Editor editor = shareFb.mPrefs.edit();
				editor.putBoolean("isLogin", true);
				editor.commit();
			}
			
			// Stored even when null, in which case updateUI builds a message without a name and
			// skips the dialog.
			shareFb.user = user;
			shareFb.updateUI("loginButton.setUserInfoChangedCallback");
		} else {
			shareFb.loginToFacebook();
			shareFb.layout.setVisibility(View.GONE);
			shareFb.loginButton.setVisibility(View.GONE);
		}
		
	}
	
}
