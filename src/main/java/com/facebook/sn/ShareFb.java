/*
 * Drives a single Facebook share. onCreate reads the caller's extras and the manifest meta-data,
 * then attaches listeners to a LoginButton in the caller's layout. When the button reports a user
 * and the native share dialog is available, updateUI builds the message and presents that dialog.
 * Otherwise loginToFacebook uses the legacy API: a stored or fresh token, then a profile request,
 * then the name through the handler, then a feed dialog in showShareDialog. Outcome callbacks
 * report through the handler, and UiLifecycleHelper is sent each lifecycle call.
 */
package com.facebook.sn;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.FacebookRequestError;
import com.facebook.Request;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.Facebook;
import com.facebook.model.GraphObject;
import com.facebook.model.GraphUser;
import com.facebook.widget.FacebookDialog;
import com.facebook.widget.LoginButton;

public class ShareFb extends FragmentActivity {
	
	//string
	private String message;
	/**
	 * Taken from the web_dialog_appid meta-data and used to build the legacy Facebook client in
	 * onCreate.
	 */
	private String APP_ID;
	private String app_name;
	private String page_name;
	private String pictureUrl;
	private String clickUrl;
	private String caption;
	/**
	 * Custom text from FbController's CUS_MESSAGE extra; null or empty selects the built-in score
	 * text in updateUI and showShareDialog.
	 */
	private String cusMsg;
	
	//int
	private int score = 0;
	/**
	 * Resource ids passed by the caller; 0 means the extra was absent.
	 */
	private int btnFbId = 0;
	private int fbLayout = 0;
	private int frameLayout = 0;
	
	//mixed
	public static String fbUserName;
	private TextView hello;
	/**
	 * Static, so each onCreate replaces the runner for all instances, and postToWall uses
	 * whichever one was made last.
	 */
	private static AsyncFacebookRunner mAsyncRunner;
	/**
	 * The fbLogin preferences, holding access_token and access_expires for the legacy client and
	 * isLogin, which is set once the login button returns a user.
	 */
	SharedPreferences mPrefs;
	/**
	 * Loading dialog shown in onCreate when isLogin is stored; whatever code dismisses it also
	 * sets this field to null.
	 */
	ProgressDialog progressDialog;
	Context ctx;
	Facebook facebook;
	FrameLayout layout;
	LoginButton loginButton;

	String FILENAME = "AndroidSSO_data";
	GraphUser user;
	Activity activity;
	
	//Login variable
	private static final String PERMISSION = "publish_actions";
	/**
	 * Publish step waiting for permission; handlePendingAction reads it and clears it.
	 */
	private PendingAction pendingAction = PendingAction.NONE;
	private UiLifecycleHelper uiHelper;
	private boolean isLogin = false;
	/**
	 * Field initializers run before onCreate, so these listeners already exist when uiHelper is
	 * built.
	 */
	private Session.StatusCallback callback = new SessionStatusListener(this);
	private FacebookDialog.Callback dialogCallback = new ShareDialogCallback(this);
	
	//Handler message
	static final int GET_NAME = 1;
	/**
	 * Codes for handler messages; MessageHandler switches on these values, so each one must stay
	 * distinct.
	 */
	static final int SHOW_SHARE_DIALOG = 2;
	static final int ERROR_MESSAGE = 3;
	static final int SUCCESS_MESSAGE = 4;
	static final int ERROR_LOGIN = 5;
	/**
	 * Created along with the activity on the main thread, so its messages run there.
	 */
	Handler handler = new MessageHandler(this);
	
	public ShareFb() {
	}

	/**
	 * With no extras, score becomes 1000 and the int ids stay 0, so onCreate sets no content view and
	 * returns before wiring the login button.
	 */
	private void getExtra(Context context) {
		Bundle bundle = getIntent().getExtras();
		
		// When extras are present, any missing key reads as null or 0.
		if (bundle != null) {
			cusMsg = bundle.getString(FbController.CUS_MESSAGE);
			score = bundle.getInt(FbController.SCORE);
			btnFbId = bundle.getInt(FbController.BUTTON_ID);
			fbLayout = bundle.getInt(FbController.FB_LAYOUT);
			frameLayout = bundle.getInt(FbController.FRAME_LAYOUT);
			Log.w("ShareFb", "message : " + cusMsg);
			Log.w("ShareFb", "btnFbId : " + btnFbId);
			Log.w("ShareFb", "score : " + score);
			Log.w("ShareFb", "fbLayout : " + fbLayout);
		} else {
			score = 1000;
		}
		
		// These values come from the application's manifest meta-data, so they are the same on
		// every launch.
		app_name = getMetaDataTagValue(context, "game_name").toUpperCase();
		page_name = getMetaDataTagValue(context, "page_name");
		pictureUrl = getMetaDataTagValue(context, "icon_link");
		clickUrl = getMetaDataTagValue(context, "url_click");
		caption = getMetaDataTagValue(context, "caption");
		
		Log.w("ShareFb", "message : " + app_name);
		Log.w("ShareFb", "id : " + page_name);
		Log.w("ShareFb", "score : " + pictureUrl);
		Log.w("ShareFb", "score : " + clickUrl);
		Log.w("ShareFb", "score : " + caption);
	}
	
	/**
	 * Reads one string from the meta-data entries of this package's application element; a key
	 * that is not present gives null.
	 */
	public static String getMetaDataTagValue(Context ctx, String key) {
		ApplicationInfo ai = null;
		try {
			ai = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		Bundle aBundle = ai.metaData;
		return aBundle.getString(key);
	}
	
	private void handlePendingAction() {
		// Cleared before running, so postStatusUpdate can set it again if it still lacks a user or
		// permission, leaving the step pending for the next token update.
		PendingAction previouslyPendingAction = pendingAction;
		pendingAction = PendingAction.NONE;

		switch (previouslyPendingAction) {
			case POST_STATUS_UPDATE:
				postStatusUpdate();
				break;
			case NONE:
				break;
		}
	}
	
	private boolean hasPublishPermission() {
		Session session = Session.getActiveSession();
		// Only the active session is checked; with no session the answer is false.
		return session != null && session.getPermissions().contains("publish_actions");
	}
	
	final void onSessionStateChange(Session session, SessionState state, Exception exception) {
		// A cancelled or refused permission request while a step is pending shows an alert and
		// drops that step.
		if (pendingAction != PendingAction.NONE &&
                (exception instanceof FacebookOperationCanceledException ||
                exception instanceof FacebookAuthorizationException)) {
		    new AlertDialog.Builder(ShareFb.this)
		        .setTitle("Cancel")
		        .setMessage("Not permission")
		        .setPositiveButton("Ok", null)
		        .show();
		    pendingAction = PendingAction.NONE;
		} else if (state == SessionState.OPENED_TOKEN_UPDATED) {
		    handlePendingAction();
		    
		}
	}
	
	private void performPublish(PendingAction action) {
		Session session = Session.getActiveSession();
		if (session != null) {
			// Recorded first so the step survives the permission round trip and
			// onSessionStateChange can run it later.
			pendingAction = action;
			if (hasPublishPermission()) {
				// We can do the action right away.
				handlePendingAction();
			} else {
			// We need to get new permissions, then complete the action
			// when we get called back.
				if (session.isOpened()) {
					// Reached only when the session is open; a closed session leaves the step
					// pending with no request made.
					session.requestNewPublishPermissions(new Session.NewPermissionsRequest(this, PERMISSION));
				}
			}
		}
	}
	
	private void postStatusUpdate() {
		// Without a user or the permission, the step is set pending again instead of posting.
		if (user != null && hasPublishPermission()) {
		    Session session = Session.getActiveSession();
		    Request request = Request.newStatusUpdateRequest(session, null, null, null, new PostRequestCallback(this));
		    request.executeAsync();
			
		} else {
		    pendingAction = PendingAction.POST_STATUS_UPDATE;
		}
	}
	
	final void showResult(String string, GraphObject graphObject, FacebookRequestError error) {
		// Only a null error closes the activity; on error the toast shows and the activity stays
		// open.
		if (error == null) {
			Toast.makeText(this, "Chia s\u1EBB th\u00E0nh c\u00F4ng !" , 3000).show();
			finish();
		} else {
			Toast.makeText(this, "C\u00F3 l\u1ED7i x\u1EA3y ra" ,  3000).show();
		}
		
	}
	
	final void updateUI(final String place) {
		Session session = Session.getActiveSession();
		// isLogin is refreshed from the active session on every call.
		isLogin = (session != null && session.isOpened());
		
		if (user != null) {
			
			// There are four message cases. With a user, the upper-cased first and last names lead
			// the text. A non-empty cusMsg replaces the built-in score text and is joined with no
			// separator, so it needs its own leading space. For example, first name a, last name b
			// and cusMsg " scored 50" give "A B scored 50".
			if (cusMsg == null || cusMsg.equals("")) {
				message = user.getFirstName().toUpperCase() + " " + 
					      user.getLastName().toUpperCase() + " " +
					      "\u0111\u1EA1t \u0111\u01B0\u1EE3c " + score + " \u0111i\u1EC3m ! " +
					      "\u0110\u1ED1 b\u1EA1n ch\u01A1i " + app_name + " v\u01B0\u1EE3t qua \u0111\u01B0\u1EE3c" +
					      " s\u1ED1 \u0111i\u1EC3m c\u1EE7a t\u00F4i \u0111\u00F3 :3 ";
			} else {
				message = user.getFirstName().toUpperCase() + " " + 
					      user.getLastName().toUpperCase() + cusMsg;
			}
			
		} else {
			if (cusMsg == null || cusMsg.equals("")) {
				message = "T\u00F4i \u0111\u00E3 \u0111\u1EA1t \u0111\u01B0\u1EE3c " + score + " \u0111i\u1EC3m ! " +
					      "\u0110\u1ED1 b\u1EA1n ch\u01A1i " + app_name + " v\u01B0\u1EE3t qua \u0111\u01B0\u1EE3c" +
					      " s\u1ED1 \u0111i\u1EC3m c\u1EE7a t\u00F4i \u0111\u00F3 :3 ";
			} else {
				message = cusMsg;
			}
		}
		
		// The native dialog opens only when the session is open and a user is known; otherwise the
		// message is built but nothing is shown.
		if (isLogin == true && user != null) {
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			
			FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(this)
			        .setLink(clickUrl)
			        .setDescription(message)
			        .setCaption(caption)
			        .setName(page_name)
			        .setPicture(pictureUrl)
			        .build();
			// Tracking the call lets uiHelper route the dialog result in onActivityResult to
			// dialogCallback.
			uiHelper.trackPendingDialogCall(shareDialog.present());
		}
	}
	
	public void loginToFacebook() {
		// Same preferences file as in onCreate; loaded here as well because LoginDialogListener
		// writes through mPrefs.
		mPrefs = getSharedPreferences("fbLogin", MODE_PRIVATE);
		String access_token = mPrefs.getString("access_token", null);
		long expires = mPrefs.getLong("access_expires", 0);
		
		if(access_token != null) {
			facebook.setAccessToken(access_token);
		}
		if(expires != 0) {
			facebook.setAccessExpires(expires);
		}
		// With both values stored, the profile request starts at once using the restored token.
		if (expires != 0 && access_token != null) {
			postToWall();
		}
		
		// authorize runs only when the restored token is missing or no longer valid, and its
		// result comes back through onActivityResult.
		if(!facebook.isSessionValid()) {
			facebook.authorize(activity, new String[] {"email", "publish_stream"}, new LoginDialogListener(this));
		}
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    
	    // Results for both the native share dialog and the legacy authorize call arrive here, so
	    // each helper receives the call.
	    uiHelper.onActivityResult(requestCode, resultCode, data, dialogCallback);
	    
	    facebook.authorizeCallback(requestCode, resultCode, data);
	}
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// uiHelper has to exist before any lifecycle forwarding, both here and in the methods
		// below.
		uiHelper = new UiLifecycleHelper(this, callback);
		uiHelper.onCreate(savedInstanceState);
		
		ctx = this;
		activity = this;
		// Must run before setContentView, since frameLayout comes from the extras. Without it there
		// is no content view.
		getExtra(ctx);
		// 0 means the caller gave no layout, so none is set; findViewById then returns null, and a
		// null login button ends in finish below.
		if (frameLayout != 0) {
			setContentView(frameLayout);
		}
		
		// The legacy client is built before the early return, so loginToFacebook and postToWall
		// have one to use.
		APP_ID = getMetaDataTagValue(ctx, "web_dialog_appid");
		facebook = new Facebook(APP_ID);
		mAsyncRunner = new AsyncFacebookRunner(facebook);
		
		// Without both ids there is no button to wire, and the activity stays open with nothing
		// attached.
		if (fbLayout == 0 || btnFbId == 0) {
			return;
		}
		
		layout = (FrameLayout) findViewById(fbLayout);
		loginButton = (LoginButton) findViewById(btnFbId);
		boolean canPresentShareDialog = FacebookDialog.canPresentShareDialog(this, FacebookDialog.ShareDialogFeature.SHARE_DIALOG);
		
		mPrefs = getSharedPreferences("fbLogin", MODE_PRIVATE);
		// A stored isLogin means an earlier run got a user, so the login UI is hidden behind a
		// loading dialog until user info arrives through UserInfoListener.
		boolean isLoginTemp = mPrefs.getBoolean("isLogin", false);
		
		if (isLoginTemp == true && loginButton != null) {
			progressDialog = ProgressDialog.show(ShareFb.this, null, "\u0110ang t\u1EA3i ...", true);
			layout.setVisibility(View.GONE);
			loginButton.setVisibility(View.GONE);
		}
		if (loginButton != null) {
			loginButton.setOnErrorListener(new LoginErrorListener(this));
			loginButton.setUserInfoChangedCallback(new UserInfoListener(this, canPresentShareDialog));
		} else {
			
			// With no login button in the layout nothing can start a share, so the activity
			// closes.
			finish();
		}
	}
	
	public void onDestroy() {
	    super.onDestroy();
	    // Each lifecycle call is forwarded to uiHelper, which keeps the Facebook session in step
	    // with the activity.
	    uiHelper.onDestroy();
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key asks for confirmation instead of closing, and returning true consumes the
		// key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			DialogInterface.OnClickListener dialogClickListener = new ExitDialogClickListener(this);
		    
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setCancelable(false).setMessage("B\u1EA1n mu\u1ED1n h\u1EE7y chia s\u1EBB ?").setPositiveButton("\u0110\u00FAng v\u1EADy", dialogClickListener).setNegativeButton("Kh\u00F4ng ph\u1EA3i", dialogClickListener).show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	public void onPause() {
	    super.onPause();
	    uiHelper.onPause();
	}
	
	protected void onResume() {
	    super.onResume();
	    uiHelper.onResume();
	}
	
	protected void onSaveInstanceState(Bundle outState) {
	    super.onSaveInstanceState(outState);
	    uiHelper.onSaveInstanceState(outState);
	}
	
	public void postToWall() {
		// Starts the legacy chain: the profile reply goes to ProfileRequestListener, the name
		// reaches the handler as GET_NAME, and then SHOW_SHARE_DIALOG calls showShareDialog.
		mAsyncRunner.request("me", new ProfileRequestListener(this));
	}
	
	public void showShareDialog() {
		// fbUserName must already hold the profile name from GET_NAME, and cusMsg follows the same
		// rules as in updateUI.
		if (cusMsg == null || cusMsg.equals("")) {
			message = fbUserName.toUpperCase() + " " + 
					  "\u0111\u1EA1t \u0111\u01B0\u1EE3c " + score + " \u0111i\u1EC3m ! " +
					  "\u0110\u1ED1 b\u1EA1n ch\u01A1i " + app_name + " v\u01B0\u1EE3t qua " +
					  "s\u1ED1 \u0111i\u1EC3m c\u1EE7a t\u00F4i \u0111\u00F3  :3";
		} else {
			message = fbUserName.toUpperCase() + cusMsg;
		}
		
		Bundle params = new Bundle();
		// The built message becomes the post name, and clickUrl fills the caption, the link and
		// the download line in the description.
		params.putString("name", message);
		params.putString("caption", clickUrl);
		params.putString("description", "Game " + app_name + " t\u1EA3i ngay t\u1EA1i : " + clickUrl);
		params.putString("link", clickUrl);
		params.putString("picture", pictureUrl);
        params.putString("display", "page");
        // The outcome goes to FbDialogListener, which closes the activity in every case.
        facebook.dialog(ShareFb.this, "feed", params, new FbDialogListener(this));
	}
}
