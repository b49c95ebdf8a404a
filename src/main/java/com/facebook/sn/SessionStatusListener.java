/*
 * Forwards each Facebook session state change from ShareFb's UiLifecycleHelper to
 * ShareFb.onSessionStateChange, which runs a pending publish step once a token update arrives.
 */
package com.facebook.sn;

import com.facebook.Session;
import com.facebook.Session.StatusCallback;
import com.facebook.SessionState;

class SessionStatusListener implements StatusCallback {
	final ShareFb shareFb;

	SessionStatusListener(ShareFb shareFb) {
		super();
		this.shareFb = shareFb;
	}

	@Override
	public void call(Session session, SessionState state,
			Exception exception) {
		shareFb.onSessionStateChange(session, state, exception);
	}
	
}
