/*
 * When its animation ends, asks the ad view to create its close button.
 */
package vn.alvirix.util.ads;

import android.view.animation.Animation;

class CloseButtonAnimationListener implements Animation.AnimationListener {
        final AlvirixAdView adView;
        CloseButtonAnimationListener(AlvirixAdView _adView) {
            adView = _adView;
        }

        public void onAnimationStart(Animation animation) {

        }

        public void onAnimationEnd(Animation animation) {
            // Fires once, after the final frame; the start and repeat callbacks stay empty.
            adView.createCloseButton();
        }

        public void onAnimationRepeat(Animation animation) {

        }
    };
