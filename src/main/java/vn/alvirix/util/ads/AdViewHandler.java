/*
 * Applies ad view state changes on the handler's thread by message code: close with callback,
 * hide, periodic reload, or error report.
 */
package vn.alvirix.util.ads;

import android.os.Handler;
import android.os.Message;

class AdViewHandler extends Handler{
		final AlvirixAdView adView;
		AdViewHandler(AlvirixAdView _adView) {
			super();
			adView = _adView;
		}
		
		@Override
		public void handleMessage(Message msg) {
			// Cleared for every message, unknown codes included, so any reply ends a pending load.
			adView.isLoading = false;
			switch (msg.what) {
			case AlvirixAdView.CODE_VIEW_CLICKED:
				// a click only closes the ad when it is set to hide after a click
				if (!adView.hideAfterClick)
					break;
			case AlvirixAdView.CODE_VIEW_CLOSED:
				if (adView.mEvent != null) {
					adView.mEvent.onAdViewClose();
				}
				adView.hide();
				break;
			case AlvirixAdView.CODE_HIDE:
				adView.hide();
				break;
			case AlvirixAdView.CODE_REFRESH_AD:
				if (adView.isShown()) {
					adView.hide();
					adView.loadAd(adView.request.widgetSize, "alpha");
					// Re-posts itself, so reloads repeat every mRefreshAdInterval while the view
					// is shown; once it is not shown, nothing is re-posted and the cycle stops.
					adView.mHandler.sendEmptyMessageDelayed(AlvirixAdView.CODE_REFRESH_AD, adView.mRefreshAdInterval);
				}
				break;
			case AlvirixAdView.CODE_UNSUCCESS:
				if (adView.mEvent != null) {
					// msg.obj must be an AdEventInterface.ErrorCode, or this cast throws.
					adView.mEvent.onLoadAdError((AdEventInterface.ErrorCode)msg.obj);
				}
				adView.hide();
				break;
			default:
				break;
			}
		}
	}
