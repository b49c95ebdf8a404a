/*
 * Animation listener that adds the ad view's close button once the animation finishes.
 */
package vn.alvirix.util.ads;

import android.view.animation.Animation;

class CloseButtonAnimationEndListener implements Animation.AnimationListener {
        final AlvirixAdView adView;
        CloseButtonAnimationEndListener(AlvirixAdView _adView) {
            adView = _adView;
        }

        public void onAnimationStart(Animation animation) {

        }

        public void onAnimationEnd(Animation animation) {
            // Start and repeat events are ignored; only completion triggers createCloseButton.
            adView.createCloseButton();
        }

        public void onAnimationRepeat(Animation animation) {

        }
    };
