/*
 * When an animation ends, adds a close button to the ad view's fullscreenLayout; start and repeat
 * do nothing.
 */
package vn.alvirix.util.ads;

import android.view.animation.Animation;

class FullscreenCloseAnimationEndListener implements Animation.AnimationListener {
	final AlvirixAdView adView;
	FullscreenCloseAnimationEndListener(AlvirixAdView _adView) {
		adView = _adView;
		}

		public void onAnimationStart(Animation animation) {

		}

		public void onAnimationEnd(Animation animation) {
			// fullscreenLayout is read when the animation ends, not when the listener is built.
			adView.createCloseButton(adView.fullscreenLayout);
		}

		public void onAnimationRepeat(Animation animation) {

		}
	}
