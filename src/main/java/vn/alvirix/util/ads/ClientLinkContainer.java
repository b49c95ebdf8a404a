/*
 * Builds a CustomHttpClient on first use and feeds it the URL and query parameters for
 * LoadNotificationAdapter.
 */
package vn.alvirix.util.ads;

import vn.alvirix.util.ads.AlvirixAdViewHelper.ILinkContainer;
import vn.calridor.util.httpclient.CustomHttpClient;

class ClientLinkContainer implements ILinkContainer {
		CustomHttpClient httpClient;
		final LoadNotificationAdapter adapter;
		private String url;
		ClientLinkContainer(LoadNotificationAdapter _adapter) {
			adapter = _adapter;
		}
		
		public CustomHttpClient getHttpClient() {
			return httpClient;
		}

		@Override
		public void addParams(String key, String value) {
			// If this runs before setUrl, the client is created with a null url, and a later
			// setUrl will not replace it.
			if (httpClient == null) {
				httpClient = new CustomHttpClient(url);
			}
			httpClient.addParam(key, value);
		}

		@Override
		public void setUrl(String link) {
			url = link;
			// Only the first client is kept; later calls change url but not the URL the client was
			// built with.
			if (httpClient == null) {
				httpClient = new CustomHttpClient(url);
			}
		}
	}
