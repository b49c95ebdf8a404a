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
			adView.isLoading = false;
			switch (msg.what) {
			case 4:
				// a click only closes the ad when it is set to hide after a click
				if (!adView.hideAfterClick)
					break;
			case 2:
				if (adView.mEvent != null) {
					adView.mEvent.onAdViewClose();
				}
				adView.hide();
				break;
			case 1:
				adView.hide();
				break;
			case 100:
				if (adView.isShown()) {
					adView.hide();
					adView.loadAd(adView.request.widgetSize, "alpha");
					adView.mHandler.sendEmptyMessageDelayed(100, adView.mRefreshAdInterval);
				}
				break;
			case 3:
				if (adView.mEvent != null) {
					adView.mEvent.onLoadAdError((AdEventInterface.ErrorCode)msg.obj);
				}
				adView.hide();
				break;
			default:
				break;
			}
		}
	}
