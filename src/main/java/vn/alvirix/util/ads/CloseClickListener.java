/*
 * Posts CODE_VIEW_CLOSED on click, so the close callback and hiding run through the ad view's
 * handler.
 */
package vn.alvirix.util.ads;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
		final AlvirixAdView adView;
		CloseClickListener(AlvirixAdView _adView) {
			adView = _adView;
		}
		public void onClick(View v) {
			adView.mHandler.sendEmptyMessage(AlvirixAdView.CODE_VIEW_CLOSED);
		}
	}
