/*
 * Runs the client's POST on a background thread and hands the reply string to the adapter on the
 * UI thread. Any exception is printed and yields null, which onReceive reports as no response.
 */
package vn.calridor.util.feedback;

import android.os.AsyncTask;

import vn.calridor.util.httpclient.CustomHttpClient.RequestMethod;

class FeedbackRequestTask extends AsyncTask {
	final FeedbackAdapter adapter;

	FeedbackRequestTask(FeedbackAdapter adapter) {
		this.adapter = adapter;
	}

	protected String sendRequest(String... params) {
		String result = null;
		try {
			result = adapter.httpClient.request(RequestMethod.POST);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	protected void deliverResult(String result) {
		adapter.onReceive(result);
	}

	@Override
	protected Object doInBackground(Object... parameters) {
		// execute passes new String[0], so the varargs array's runtime type is String[] and the
		// cast holds.
		return sendRequest((String[]) parameters);
	}

	@Override
	protected void onPostExecute(Object result) {
		deliverResult((String) result);
	}
}
