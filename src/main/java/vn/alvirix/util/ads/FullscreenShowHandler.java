/*
 * Makes the ad view's fullscreenLayout visible on any message, whatever its code, so a delayed
 * send gives a delayed reveal.
 */
package vn.alvirix.util.ads;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class FullscreenShowHandler extends Handler{
		final AlvirixAdView adView;
		FullscreenShowHandler(AlvirixAdView _adView) {
			super();
			adView = _adView;
		}
		
		@Override
		public void handleMessage(Message msg) {
			adView.fullscreenLayout.setVisibility(View.VISIBLE);
		}
	}
