/*
 * Robolectric tests for the score-sharing flow. FbController.share starts ShareFb with the score
 * and layout ids in extras, ShareFb opens LoginActivity, and a profile response leads to an
 * FbDialog whose feed URL holds the post text. The outcome shows in FbController.isShareSuccess,
 * in a toast and in whether ShareFb finishes. Helpers open ShareFb from the intent a plain host
 * activity started, run the main looper and dig the WebView out of the dialog. The active session
 * and the static success flag are cleared after each test because statics persist between tests.
 */
package com.facebook.sn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.badlogic.gdx.utils.GdxNativesLoader;
import com.facebook.LoginActivity;
import com.facebook.Session;
import com.facebook.android.FbDialog;
import com.facebook.widget.LoginButton;

import java.io.IOException;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import vn.telmebex.doidacnhiem.GameDriver;
import vn.telmebex.doidacnhiem.MainActivity;
import vn.telmebex.doidacnhiem.R;

@RunWith(RobolectricTestRunner.class)
public class ShareFbTest {

	@Before
	public void noArmNatives() {
		// Native libraries are loaded only when GameDriver.NATIVES is true.
		GdxNativesLoader.disableNativesLoading = !GameDriver.NATIVES;
		// the manifest's INTERNET permission, granted at install on a device
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
	}

	@After
	public void resetSdk() {
		// SDK statics outlive a test
		Session session = Session.getActiveSession();
		// closeAndClearTokenInformation also drops the cached token, so the next test starts
		// logged out.
		if (session != null) {
			session.closeAndClearTokenInformation();
		}
		Session.setActiveSession(null);
		// feedCompletionMarksSuccessAndFinishes sets this flag and shareErrorsToastAndFinish
		// expects it false, so without this reset the result would depend on test order.
		FbController.isShareSuccess = false;
	}

	private static void idle() {
		// Runs the tasks queued on the main looper before the next assertion.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs share from a plain activity and builds ShareFb from the intent it started. */
	private static ShareFb open(Consumer<Activity> share) {
		// setup() takes the activity through create, start and resume.
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		share.accept(host);
		// The started intent carries the extras that share put in, so ShareFb sees exactly what a
		// real launch would.
		ShareFb shareFb = Robolectric.buildActivity(ShareFb.class, shadowOf(host).getNextStartedActivity()).setup().get();
		idle();
		return shareFb;
	}

	private static ShareFb open(int score) {
		// Uses the same ids and layout that the game passes, which the first test checks.
		return open(host -> FbController.share(host, score, R.id.login_button, R.id.fb_layout, R.layout.fb_share));
	}

	private static WebView findWebView(View view) {
		if (view instanceof WebView) {
			return (WebView) view;
		}
		// Searches depth-first, children in order, and the first WebView found wins. A view that
		// is not a group and has no match returns null.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			WebView found = findWebView(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Facebook answers the profile request; returns the web view of the feed dialog that follows. */
	private static WebView feedDialog(ShareFb shareFb) {
		// Feeds a JSON profile straight into the listener in place of a network reply; the second
		// argument is null.
		new ProfileRequestListener(shareFb).onComplete("{\"id\":\"7\",\"name\":\"Nguyen An\"}", null);
		idle();
		assertTrue(ShadowDialog.getLatestDialog() instanceof FbDialog);
		// The WebView is nested inside the dialog's window, so the search starts at the decor
		// view.
		return findWebView(ShadowDialog.getLatestDialog().getWindow().getDecorView());
	}

	private static String feedParam(WebView web, String key) {
		// The last URL the WebView loaded is the feed request, and its query holds the post
		// fields.
		Uri uri = Uri.parse(shadowOf(web).getLastLoadedUrl());
		assertTrue(uri.getPath(), uri.getPath().endsWith("/dialog/feed"));
		return uri.getQueryParameter(key);
	}

	@Test
	public void missionScoreOpensShareFbShowingLoginButton() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// idle() lets any posted work run before the started intent is read.
		main.shareScore(25);
		idle();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(ShareFb.class.getName(), intent.getComponent().getClassName());
		Bundle extras = intent.getExtras();
		assertEquals(25, extras.getInt(FbController.SCORE));
		assertEquals(R.id.login_button, extras.getInt(FbController.BUTTON_ID));
		assertEquals(R.id.fb_layout, extras.getInt(FbController.FB_LAYOUT));
		assertEquals(R.layout.fb_share, extras.getInt(FbController.FRAME_LAYOUT));

		// Built step by step instead of with setup(), stopping after resume.
		ShareFb shareFb = Robolectric.buildActivity(ShareFb.class, intent).create().start().resume().get();
		View button = shareFb.findViewById(R.id.login_button);
		assertTrue(button instanceof LoginButton);
		assertEquals(View.VISIBLE, button.getVisibility());
		assertEquals(View.VISIBLE, shareFb.findViewById(R.id.fb_layout).getVisibility());
	}

	@Test
	public void startedWithoutExtrasShareFbOpensWithoutLoginButton() {
		// With no intent extras, the activity still opens and stays open, but it has no login
		// button.
		ShareFb shareFb = Robolectric.buildActivity(ShareFb.class).setup().get();
		assertNull(shareFb.loginButton);
		assertFalse(shareFb.isFinishing());
	}

	@Test
	public void withoutFacebookAppLoginActivityOpensAndCancelKeepsShareFb() {
		ShareFb shareFb = open(25);
		// Without the Facebook app, login goes through the SDK's LoginActivity, started for a
		// result.
		Intent login = shadowOf(shareFb).getNextStartedActivityForResult().intent;
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		// Once login has started, the button is GONE.
		assertEquals(View.GONE, shareFb.loginButton.getVisibility());

		// A cancelled login neither closes ShareFb nor shows a toast.
		shadowOf(shareFb).receiveResult(login, Activity.RESULT_CANCELED, null);
		idle();
		assertFalse(shareFb.isFinishing());
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void profileNameAndScoreGoToFeedDialog() {
		String name = feedParam(feedDialog(open(25)), "name");
		// The name must start with the upper-cased profile name and a space, contain the score set
		// off by spaces, and contain the game title.
		assertTrue(name, name.startsWith("NGUYEN AN ") && name.contains(" 25 ") && name.contains("DOI DAC NHIEM"));

		// the message overload puts the custom text after the name instead
		WebView web = feedDialog(open(host -> FbController.share(host, " qua m\u00E0n 3", R.id.login_button,
				R.id.fb_layout, R.layout.fb_share)));
		// With the message overload, no score is added. The name is the upper-cased profile name
		// followed directly by the given text, which already begins with a space.
		assertEquals("NGUYEN AN qua m\u00E0n 3", feedParam(web, "name"));
		// The link parameter is checked too.
		assertEquals("http://api.example/", feedParam(web, "link"));
	}

	@Test
	public void feedCompletionMarksSuccessAndFinishes() {
		ShareFb shareFb = open(25);
		WebView web = feedDialog(shareFb);
		// Facebook redirects to the dialog's redirect URI once the post is made
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "fbconnect://success?post_id=7_1");
		idle();
		// The flag is static on FbController, which is why resetSdk clears it.
		assertTrue(FbController.isShareSuccess);
		assertTrue(shareFb.isFinishing());
	}

	@Test
	public void shareErrorsToastAndFinish() {
		ShareFb shareFb = open(25);
		WebView web = feedDialog(shareFb);
		// An error is reported on the loaded feed URL.
		shadowOf(web).getWebViewClient().onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "offline",
				shadowOf(web).getLastLoadedUrl());
		idle();
		// Both failure paths must show the same toast text.
		assertEquals("C\u00F3 l\u1ED7i x\u1EA3y ra khi chia s\u1EBB ", ShadowToast.getTextOfLatestToast());
		assertTrue(shareFb.isFinishing());
		assertFalse(FbController.isShareSuccess);

		// a failed profile request does the same
		ShadowToast.reset();
		// Toasts were reset just above, so the text asserted below can only come from this second
		// ShareFb.
		shareFb = open(25);
		new ProfileRequestListener(shareFb).onIOException(new IOException("offline"), null);
		idle();
		assertEquals("C\u00F3 l\u1ED7i x\u1EA3y ra khi chia s\u1EBB ", ShadowToast.getTextOfLatestToast());
		assertTrue(shareFb.isFinishing());
	}

	@Test
	public void backAsksBeforeCancellingShare() {
		ShareFb shareFb = open(25);
		// Back goes through dispatchKeyEvent, as a real key press would.
		shareFb.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("B\u1EA1n mu\u1ED1n h\u1EE7y chia s\u1EBB ?", shadowOf(dialog).getMessage().toString());
		// The negative button keeps ShareFb open. The second Back press followed by the positive
		// button finishes it.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(shareFb.isFinishing());

		shareFb.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(shareFb.isFinishing());
	}
}
