/*
 * Passes itself as the listener to GetClientIdHandler, so the server's reply comes back through
 * the two callbacks below.
 */
package vn.alvirix.util.ads;

import vn.alvirix.util.ads.helpers.GetClientIdHandler;
import vn.alvirix.util.ads.utils.Utils;
import vn.calridor.util.httpclient.HttpEventListener;

/**
 * Requests a client id, stores it when one is returned, and then loads the ad either way.
 */
class ClientIdRequestListener implements HttpEventListener{
		final AlvirixAdView adView;
		ClientIdRequestListener(AlvirixAdView _adView) {
			adView = _adView;
		}
		
		public void requestClientId() {
			GetClientIdHandler handler = new GetClientIdHandler(this);
			handler.request(adView.mContext);
		}

		@Override
		public void onReceiveFailure(int token, int type, String message) {
			adView.loadAdWithoutClientId();
		}

		@Override
		public void onReceiveSuccess(int token, int type, String message) {
			// message must be non-null here or equals throws; GetClientIdHandler sends success
			// only with non-null text other than "0", which it routes to onReceiveFailure.
			if (!message.equals("0")) {
				Utils.setClientID(adView.mContext, message);
			}
			adView.loadAdWithoutClientId();
		}
	}
