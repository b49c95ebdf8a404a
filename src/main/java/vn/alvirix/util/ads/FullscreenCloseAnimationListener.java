/*
 * Adds the close button to the ad view's fullscreenLayout once the animation ends.
 */
package vn.alvirix.util.ads;

import android.view.animation.Animation;

class FullscreenCloseAnimationListener implements Animation.AnimationListener {
	final AlvirixAdView adView;
	FullscreenCloseAnimationListener(AlvirixAdView _adView) {
		adView = _adView;
		}

		public void onAnimationStart(Animation animation) {

		}

		public void onAnimationEnd(Animation animation) {
			// The layout is looked up at this moment, so it must be set by then.
			adView.createCloseButton(adView.fullscreenLayout);
		}

		public void onAnimationRepeat(Animation animation) {

		}
	}
