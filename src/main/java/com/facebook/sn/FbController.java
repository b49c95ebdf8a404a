/*
 * Starts the ShareFb activity with the values it reads from its intent extras. It also holds the
 * extra keys and a static flag that records whether a share completed. Callers pass resource ids
 * for the login button, the view holding it and the layout to show. ShareFb skips its login setup
 * when either of the first two is 0.
 */
package com.facebook.sn;

import android.app.Activity;
import android.content.Intent;

public class FbController {
	
	public static String KEY_MESSAGE = "KEY_MSG";
	public static String KEY_IMGURL = "KEY_IMGURL";
	public static String KEY_APPNAME = "KEY_APPNAME";
	public static String KEY_ACTION_NAME = "KEY_ACTION_NAME";
	public static String KEY_ACTION_URL = "KEY_ACTION_URL";
	public static String KEY_URL_ICON = "KEY_URL_ICON";
	public static String KEY_LINK = "KEY_LINK";
	public static String SCORE = "SCORE";
	public static String BUTTON_ID = "BUTTON_ID";
	public static String FB_LAYOUT = "FB_LAYOUT";
	public static String FRAME_LAYOUT = "FRAME_LAYOUT";
	/**
	 * Set to true by FbDialogListener and ShareDialogCallback when a post completes. It is static,
	 * so the value outlives the ShareFb instance that set it.
	 */
	public static boolean isShareSuccess = false;
	public static String CUS_MESSAGE = "CUS_MESSAGE";

	public FbController() {
	}
	
	/**
	 * Score variant: no CUS_MESSAGE extra is put, so ShareFb finds cusMsg null and wraps this
	 * score in its built-in text.
	 */
	public static void share(Activity context, int score, int buttonID, int fbLayout, int frameLayout) {
		context.startActivity(new Intent(context, ShareFb.class).putExtra(SCORE, score)
				.putExtra(BUTTON_ID, buttonID).putExtra(FB_LAYOUT, fbLayout).putExtra(FRAME_LAYOUT, frameLayout));
	}
	
	/**
	 * Message variant: SCORE is not put, so Bundle.getInt gives ShareFb a score of 0, and a
	 * non-empty message replaces the built-in score text.
	 */
	public static void share(Activity context, String message, int buttonID, int fbLayout, int frameLayout) {
		context.startActivity(new Intent(context, ShareFb.class).putExtra(CUS_MESSAGE, message)
				.putExtra(BUTTON_ID, buttonID).putExtra(FB_LAYOUT, fbLayout).putExtra(FRAME_LAYOUT, frameLayout));
	}
	
}
