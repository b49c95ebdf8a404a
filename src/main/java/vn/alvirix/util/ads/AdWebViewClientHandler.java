/*
 * Applies web view client results to the ad view on the handler's thread: code 0 stops loading and
 * hides it, code 1 shows it if isCanShowView allows.
 */
package vn.alvirix.util.ads;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class AdWebViewClientHandler extends Handler{
		final AlvirixAdWebViewClient webViewClient;
		AdWebViewClientHandler(AlvirixAdWebViewClient _webViewClient) {
			super();
			webViewClient = _webViewClient;
		}
		
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				webViewClient.mAlvirixAdView.stopLoading();
		        webViewClient.mAlvirixAdView.setVisibility(View.GONE);
		        break;
			case 1:
				if (webViewClient.mAlvirixAdView.isCanShowView()) {
					webViewClient.mAlvirixAdView.show();
				}
			// Case 1 falls through to here, which only breaks.
			default:
				break;
			}
		}
	}
