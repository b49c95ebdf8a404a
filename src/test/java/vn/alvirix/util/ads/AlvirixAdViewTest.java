/*
 * Robolectric tests for AlvirixAdView and the screens built on it. loadAd needs the view placed in
 * a window; it gets a client id from a local HTTP server and loads an ad URL into a child WebView.
 * The view stays GONE until the page finishes, then shows, refreshes on a timer and hides on a
 * link tap or its close button, reporting to AdEventInterface. Helpers wait on the main looper,
 * drive the page-finished callback and run the opening animation to its end. Further tests cover
 * AlvirixAdsLauncher, AlvirixAdPopUp, offline errors and a missing server.
 */
package vn.alvirix.util.ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.webkit.WebView;
import android.widget.FrameLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;
import vn.alvirix.util.ads.utils.Utils;

@RunWith(RobolectricTestRunner.class)
public class AlvirixAdViewTest {
	/**
	 * Started before each test and stopped after it. The last test stops it early and sets it to
	 * null, so tearDown skips it.
	 */
	private StandInServer server;
	private Activity activity;
	/**
	 * Each listener call appends one string, so tests compare the whole ordered list.
	 */
	private final List<String> events = new ArrayList<String>();
	private final AdEventInterface recorder = new AdEventInterface() {
		public void onLoadAdError(ErrorCode error) { events.add("error " + error); }
		public void onAdViewClose() { events.add("close"); }
	};

	@Before public void setUp() {
		// Listens on the port in the http.proxyPort system property, or on 18080 when that
		// property is unset.
		server = StandInServer.start(Integer.getInteger("http.proxyPort", 18080));
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After public void tearDown() { if (server != null) server.stop(); }

	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		// At most 500 rounds of idling the main looper and then sleeping 10 ms, about 5 seconds,
		// which gives background threads time to post back.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		// Fails the test if the condition never became true.
		assertTrue(done.getAsBoolean());
	}

	/** An ad view in the activity's layout, as activity_main.xml places it, with the test's listener. */
	private AlvirixAdView adInLayout() {
		AlvirixAdView ad = new AlvirixAdView(activity);
		place(ad);
		ad.setEventListener(recorder);
		return ad;
	}

	private void place(AlvirixAdView ad) {
		FrameLayout frame = new FrameLayout(activity);
		// -2 is WRAP_CONTENT for both width and height, so the ad sizes itself.
		frame.addView(ad, new FrameLayout.LayoutParams(-2, -2));
		// Setting the frame as content attaches the ad to the window, which loadAd needs, as
		// anAdCreatedInCodeLoadsOnceItIsPlaced shows.
		activity.setContentView(frame);
	}

	/** Waits for the ad page's URL to reach the web view, then checks it names the widget, size and issued client id. */
	static WebView loaded(ViewGroup parent, String size) throws InterruptedException {
		// The first child must be the WebView, and it must have a URL before the checks run.
		waitFor(() -> parent.getChildCount() > 0 && shadowOf((WebView) parent.getChildAt(0)).getLastLoadedUrl() != null);
		WebView web = (WebView) parent.getChildAt(0);
		String url = shadowOf(web).getLastLoadedUrl();
		// The expected URL ends with whatever client id Utils holds at this point.
		String clientId = Utils.getClientID(parent.getContext());
		assertNotNull("client id issued by the server", clientId);
		// Compared as a whole string, so the parameter order and the DEFAULT category are part of
		// what is checked.
		assertEquals("http://ads.example/api/ad?widget_id=1001&widget_size=" + size + "&category=DEFAULT&client_id=" + clientId, url);
		return web;
	}

	/** The page reports loaded through the web view's client. */
	static void pageLoaded(WebView web) {
		// Calls the client's onPageFinished directly, then idles so the posted visibility changes
		// take effect.
		shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The opening animation runs to its end, which puts up the close button. */
	static void animationEnds(WebView web) {
		Animation a = web.getAnimation();
		long t = SystemClock.uptimeMillis();
		// The first call starts the animation at t. The second, 10 seconds later, lies past its
		// end for any duration under that, so the animation finishes and its end listener runs.
		a.getTransformation(t, new Transformation());
		a.getTransformation(t + 10000, new Transformation());
	}

	@Test public void smallAdLoadsShowsAndClosesWhenItsLinkIsTapped() throws Exception {
		AlvirixAdView ad = adInLayout();
		ad.loadAd(AlvirixAdView.WidgetSize.SMALL);
		WebView web = loaded(ad, "SMALL");
		// Hidden while the page is still loading.
		assertEquals(View.GONE, ad.getVisibility());
		// 50 is the height that the SMALL size sets in the layout params.
		assertEquals(50, ad.getLayoutParams().height);
		pageLoaded(web);
		assertEquals(View.VISIBLE, ad.getVisibility());

		// true means the WebView does not follow the link itself; a browser intent is started
		// instead.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://ads.example/"));
		Intent browser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://ads.example/", browser.getDataString());
		// Idling lets the close run, which hides the ad and reports exactly one "close".
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, ad.getVisibility());
		assertEquals(List.of("close"), events);
	}

	@Test public void anAdCreatedInCodeLoadsOnceItIsPlaced() throws Exception {
		Utils.setClientID(activity, "1001-stored");
		AlvirixAdView ad = new AlvirixAdView(activity);
		ad.loadAd(AlvirixAdView.WidgetSize.SMALL);
		// An ad not yet in a window adds no WebView. The same call after place() loads normally.
		assertEquals(0, ad.getChildCount());
		place(ad);
		ad.loadAd(AlvirixAdView.WidgetSize.SMALL);
		loaded(ad, "SMALL");
	}

	@Test public void aShownAdRefreshesEachMinuteUntilHidden() throws Exception {
		AlvirixAdView ad = adInLayout();
		ad.loadAd(AlvirixAdView.WidgetSize.SMALL);
		WebView web = loaded(ad, "SMALL");
		pageLoaded(web);
		ad.scheduleRefresh();
		// After 60 seconds the ad reloads: it hides, and its WebView gets an AlphaAnimation.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertEquals(View.GONE, ad.getVisibility());
		assertTrue(web.getAnimation() instanceof AlphaAnimation);
		pageLoaded(web);
		assertEquals(View.VISIBLE, ad.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertEquals(View.GONE, ad.getVisibility());

		// The ad is shown once more and then hidden. With the animation cleared, two more minutes
		// leave it null, so no refresh ran after hide().
		pageLoaded(web);
		ad.hide();
		web.setAnimation(null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
		assertNull(web.getAnimation());
	}

	@Test public void largeAdShowsAndItsCloseButtonHidesIt() throws Exception {
		AlvirixAdView ad = adInLayout();
		ad.loadAd(AlvirixAdView.WidgetSize.LARGE);
		WebView web = loaded(ad, "LARGE");
		pageLoaded(web);
		assertEquals(View.VISIBLE, ad.getVisibility());
		animationEnds(web);
		// After the animation, a second child, the close button, has been added.
		assertEquals(2, ad.getChildCount());
		ad.getChildAt(1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, ad.getVisibility());
		assertEquals(List.of("close"), events);
	}

	@Test public void fullScreenAdCoversTheLauncherAndTheEnterButtonOpensTheGame() throws Exception {
		AlvirixAdsLauncher launcher = Robolectric.buildActivity(AlvirixAdsLauncher.class).setup().get();
		// The launcher builds its own ad view, and the test swaps its listener for the recorder.
		AlvirixAdView ad = launcher.mAdView;
		ad.setEventListener(recorder);
		// The full-screen layout appears only after a wait, so the test polls for it.
		waitFor(() -> ad.fullscreenLayout != null);
		FullScreenAd full = ad.fullscreenLayout;
		WebView web = loaded(full, "FULL_SCREEN");
		pageLoaded(web);
		// 100 ms of looper time lets the layout be attached over the launcher's content.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// It sits directly in the content frame, above the launcher's own layout.
		assertSame(launcher.findViewById(android.R.id.content), full.getParent());
		assertTrue(full.isShown());
		animationEnds(web);
		full.getChildAt(1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Closing removes it from its parent instead of only hiding it.
		assertNull(full.getParent());
		assertEquals(List.of("close"), events);

		// The launcher's own layout is the content frame's first child, and that layout's first
		// child is the enter button.
		ViewGroup root = (ViewGroup) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
		root.getChildAt(0).performClick();
		// Entering starts the game's MainActivity and finishes the launcher.
		assertEquals("vn.telmebex.doidacnhiem.MainActivity",
				shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
		assertTrue(launcher.isFinishing());
	}

	@Test public void popUpLoadsItsAdAndClosesWithIt() throws Exception {
		new AlvirixAdPopUp(activity).show();
		Dialog popUp = ShadowDialog.getLatestDialog();
		// The popup's ad view is the first child of its content frame.
		AlvirixAdView ad = (AlvirixAdView) ((ViewGroup) popUp.findViewById(android.R.id.content)).getChildAt(0);
		WebView web = loaded(ad, "LARGE");
		pageLoaded(web);
		assertTrue(ad.isShown());
		animationEnds(web);
		ad.getChildAt(1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Closing the ad also dismisses the popup.
		assertFalse(popUp.isShowing());
	}

	@Test public void errorsReachTheListenerAndKeepTheAdHidden() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = cm.getActiveNetworkInfo();
		// With no active network, the load fails at once.
		shadowOf(cm).setActiveNetworkInfo(null);
		AlvirixAdView ad = adInLayout();
		ad.loadAd(AlvirixAdView.WidgetSize.SMALL);
		shadowOf(Looper.getMainLooper()).idle();
		// The error is reported once, no WebView is added and no client id is stored.
		assertEquals(List.of("error NETWORK_ERROR"), events);
		assertEquals(0, ad.getChildCount());
		assertNull(Utils.getClientID(activity));

		// back online, the page fails to load: an error, and the finished page is not shown
		shadowOf(cm).setActiveNetworkInfo(online);
		events.clear();
		ad.loadAd(AlvirixAdView.WidgetSize.SMALL);
		WebView web = loaded(ad, "SMALL");
		// An error is reported for the loaded URL before the page finishes.
		shadowOf(web).getWebViewClient().onReceivedError(web, -2, "host lookup", shadowOf(web).getLastLoadedUrl());
		pageLoaded(web);
		// There is still only one error, and the later onPageFinished does not make the ad
		// visible.
		assertEquals(List.of("error NETWORK_ERROR"), events);
		assertEquals(View.GONE, ad.getVisibility());
	}

	@Test public void withoutTheClientIdServerTheAdLoadsWithoutAClientId() throws Exception {
		// With the server gone, no client id can be fetched, yet the ad still loads.
		server.stop();
		server = null;
		AlvirixAdView ad = adInLayout();
		ad.loadAd(AlvirixAdView.WidgetSize.SMALL);
		waitFor(() -> ad.getChildCount() > 0);
		// The URL then has no client_id parameter at all.
		assertEquals("http://ads.example/api/ad?widget_id=1001&widget_size=SMALL&category=DEFAULT",
				shadowOf((WebView) ad.getChildAt(0)).getLastLoadedUrl());
	}
}
