/*
 * Handles the legacy async request for the "me" profile that ShareFb.postToWall starts. On success
 * the user's name goes to ShareFb's handler as a GET_NAME message, which stores it and opens the
 * feed dialog. A reply that cannot be parsed, and every request failure, queue ERROR_MESSAGE and
 * close the activity.
 */
package com.facebook.sn;

import android.os.Message;
import android.util.Log;

import com.facebook.android.AsyncFacebookRunner.RequestListener;
import com.facebook.android.FacebookError;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONException;
import org.json.JSONObject;

class ProfileRequestListener implements RequestListener {
	final ShareFb shareFb;

	ProfileRequestListener(ShareFb shareFb) {
		super();
		this.shareFb = shareFb;
	}
	
	@Override
	public void onComplete(String response, Object state) {
		Log.d("Profile", response);
		try {
			// new JSONObject throws when the text is not a JSON object, and getString throws when
			// the name field is missing.
			JSONObject profile = new JSONObject(response);
			String name = profile.getString("name");	
			// AsyncFacebookRunner calls back off the main thread, so the name travels as a message
			// instead of reaching the UI from here.
			Message msg = new Message();

			msg.what = ShareFb.GET_NAME;
			msg.obj = name;
			
			shareFb.handler.sendMessage(msg);
		} catch (JSONException e) {
			e.printStackTrace();
			// a reply without a name fails like the other errors below
			shareFb.handler.sendEmptyMessage(ShareFb.ERROR_MESSAGE);
			shareFb.finish();
		}
	}
		
	@Override
	public void onIOException(IOException e, Object state) {
		shareFb.handler.sendEmptyMessage(ShareFb.ERROR_MESSAGE);
		shareFb.finish();
	}
	
	@Override
	public void onFileNotFoundException(FileNotFoundException e, Object state) {
		shareFb.handler.sendEmptyMessage(ShareFb.ERROR_MESSAGE);
		shareFb.finish();
	}
	
	@Override
	public void onMalformedURLException(MalformedURLException e, Object state) {
		shareFb.handler.sendEmptyMessage(ShareFb.ERROR_MESSAGE);
		shareFb.finish();
	}
	
	@Override
	public void onFacebookError(FacebookError e, Object state) {
		shareFb.handler.sendEmptyMessage(ShareFb.ERROR_MESSAGE);
		shareFb.finish();
	}
}
