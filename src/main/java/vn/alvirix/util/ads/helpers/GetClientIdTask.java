/*
 * Sends the prepared container's GET off the main thread and hands the body, or null after any
 * exception, to GetClientIdHandler.onReceive on the main thread.
 */
package vn.alvirix.util.ads.helpers;

import android.os.AsyncTask;

import vn.calridor.util.httpclient.CustomHttpClient;

class GetClientIdTask extends AsyncTask {
		final GetClientIdHandler handler;
		
		GetClientIdTask(GetClientIdHandler _handler) {
			super();
			handler = _handler;
		}

		protected String requestInBackground(String... params) {
			String jsonStr = null;
			try {
				jsonStr = handler.container
						.request(CustomHttpClient.RequestMethod.GET);
			} catch (Exception e) {
				// A null container also lands here and becomes a null result, which onReceive
				// reports as -1.
				e.printStackTrace();
			}
			return jsonStr;
		}

		protected void deliverResult(String result) {
			handler.onReceive(result);
		}

		@Override
		protected Object doInBackground(Object... params) {
			// GetClientIdHandler.execute passes new String[0], so params really is a String array
			// and this cast succeeds.
			return requestInBackground((String[])params);
		}

		@Override
		protected void onPostExecute(Object result) {
			deliverResult((String)result);
		}
	}
