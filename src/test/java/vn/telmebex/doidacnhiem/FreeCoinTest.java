/*
 * Robolectric test of the free-coin flow. It builds MainActivity and expects the startup check to
 * toast that no offer was done, then shows and clicks the free-coin button. It then plays the user
 * on OfferManager by recording a completed offer and closing the wall, and checks the coins and
 * the toast: a recorded 5 must arrive as 10 coins.
 */
package vn.telmebex.doidacnhiem;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import vn.alvirix.util.offers.OfferManager;

@RunWith(RobolectricTestRunner.class)
public class FreeCoinTest {
	/**
	 * Turns off libGDX's desktop native loading wherever GameDriver.NATIVES is false, so building
	 * the activity doesn't fail there.
	 */
	@Before public void noNativesOffX86() {
		com.badlogic.gdx.utils.GdxNativesLoader.disableNativesLoading = !GameDriver.NATIVES;
	}

	@Test public void freeCoinButtonOpensOffersAndACompletedOfferPaysDouble() {
		// started, the app checks for offers finished while away: none
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("Bạn chưa thực hiện yêu cầu nào", ShadowToast.getTextOfLatestToast());
		int coins = activity.getCoins();

		activity.setFreeCoinButtonVisible(true);
		// Idles the main looper so anything the setter posted has run before the button's
		// visibility is read.
		shadowOf(Looper.getMainLooper()).idle();
		View button = activity.findViewById(R.id.btn_free_coin);
		assertEquals(View.VISIBLE, button.getVisibility());
		button.performClick();
		OfferManager offers = OfferManager.getInstance();
		assertTrue(offers.isOfferViewOpen());

		// Recording alone credits nothing; the coins are asserted only after closeOffers and a
		// looper idle.
		offers.recordCompletedOffer(5);
		offers.closeOffers();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(coins + 10, activity.getCoins());
		assertEquals("Bạn đã được cộng thêm 10 xu", ShadowToast.getTextOfLatestToast());

		// back again with nothing completed: no coins
		ShadowToast.reset();
		offers.showOffers();
		offers.closeOffers();
		assertEquals(coins + 10, activity.getCoins());
		assertEquals("Bạn chưa thực hiện yêu cầu nào", ShadowToast.getTextOfLatestToast());
	}
}
