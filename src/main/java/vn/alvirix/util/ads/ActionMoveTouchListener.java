/*
 * Swallows drag gestures on the view it is attached to, while other touch actions pass through.
 */
package vn.alvirix.util.ads;

import android.view.MotionEvent;
import android.view.View;

class ActionMoveTouchListener implements View.OnTouchListener {
        final AlvirixAdView adView;
        ActionMoveTouchListener(AlvirixAdView _adView) {
            adView = _adView;
        }

        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                return true; // consume move events
            }
            // Returning false for down, up and other actions lets the view's normal click handling
            // still run.
            return false;
        }
    };
