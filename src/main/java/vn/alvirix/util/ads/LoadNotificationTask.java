/*
 * Runs a GET through the adapter's HTTP client on a background thread, then passes the body, or
 * null, to adapter.onReceive on the main thread.
 */
package vn.alvirix.util.ads;

import android.os.AsyncTask;

import vn.calridor.util.httpclient.CustomHttpClient;

class LoadNotificationTask extends AsyncTask {
		final LoadNotificationAdapter adapter;
		
		LoadNotificationTask(LoadNotificationAdapter _adapter) {
			super();
			adapter = _adapter;
		}

		protected String requestInBackground(String... params) {
			String jsonStr = null;
			try {
				jsonStr = adapter.httpClient
						.request(CustomHttpClient.RequestMethod.GET);
			} catch (Exception e) {
				// Any exception, including one from a null httpClient, is swallowed and leaves a
				// null result.
				e.printStackTrace();
			}
			return jsonStr;
		}

		protected void deliverResult(String result) {
			adapter.onReceive(result);
		}

		@Override
		protected Object doInBackground(Object... params) {
			// The cast holds only if execute was given a String array; with no arguments the array
			// is Object[] and this throws.
			return requestInBackground((String[])params);
		}

		@Override
		protected void onPostExecute(Object result) {
			deliverResult((String)result);
		}
	}
