/*
 * STAND-IN: vn.alvirix.util.offers.OfferManager, the offer-wall service that pays coins for
 * completed offers. The real service can't be had; this one keeps only the state the app sees:
 * whether the offer wall is open and which completed offers wait to be credited. No offer is
 * ever completed unless a test's own call (recordCompletedOffer) records one.
 */
package vn.alvirix.util.offers;

import android.app.Activity;

public class OfferManager {
	public interface OfferEventListener {
		enum FailCode {
			NO_PENDING_OFFER, NO_SUCCESS_OFFER, NETWORK_ERROR
		}

		void onOffersSuccess(int amount);

		void onOfferViewOpen();

		void onOfferViewClosed();

		void onCheckOfferFail(FailCode failCode);
	}

	private static OfferManager instance;
	private static OfferEventListener listener;

	private boolean offerViewOpen;
	private int completedAmount;

	private OfferManager() {
	}

	/** Sets the service up for the activity; offers recorded earlier stay pending. */
	public static void prepare(Activity activity, float rate, String currency) {
		if (instance == null) {
			instance = new OfferManager();
		}
	}

	public static void setOfferEventListener(OfferEventListener offerEventListener) {
		listener = offerEventListener;
	}

	public static OfferManager getInstance() {
		return instance;
	}

	/** Opens the offer wall. */
	public void showOffers() {
		offerViewOpen = true;
		if (listener != null) {
			listener.onOfferViewOpen();
		}
	}

	/** Credits the pending completed offers, or reports that there are none. */
	public void checkSuccessOffer() {
		if (listener == null) {
			return;
		}
		if (completedAmount > 0) {
			int amount = completedAmount;
			completedAmount = 0;
			listener.onOffersSuccess(amount);
		} else {
			listener.onCheckOfferFail(OfferEventListener.FailCode.NO_PENDING_OFFER);
		}
	}

	// ---- the user's side of the offer wall, played by tests ----

	public boolean isOfferViewOpen() {
		return offerViewOpen;
	}

	/** The user completes an offer worth amount (the offer server would report it). */
	public void recordCompletedOffer(int amount) {
		completedAmount += amount;
	}

	/** The user leaves the offer wall and returns to the app. */
	public void closeOffers() {
		offerViewOpen = false;
		if (listener != null) {
			listener.onOfferViewClosed();
		}
	}
}
