/*
 * Sends a feedback form as a POST through one shared HTTP client on a background task, then routes
 * the reply back to the listener through a handler. sendFeedback sets the URL and fields and the
 * request type, and execute starts a FeedbackRequestTask. That task's onPostExecute calls
 * onReceive, which turns the reply into a handler message, and FeedbackHandler passes it on to
 * eventListener.
 */
package vn.calridor.util.feedback;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import vn.calridor.util.httpclient.CustomHttpClient;
import vn.calridor.util.httpclient.HttpEventListener;

public class FeedbackAdapter {
	CustomHttpClient httpClient;
	HttpEventListener eventListener;
	private Handler mHandler;
	int mType;
	private Context mContext;

	public FeedbackAdapter(HttpEventListener listener) {
		mHandler = new FeedbackHandler(this);
		eventListener = listener;
		httpClient = new CustomHttpClient("http://api.example/feedback/androidapp");
		mContext = null;
	}

	public void execute() {
		FeedbackRequestTask task = new FeedbackRequestTask(this);
		task.execute(new String[0]);
	}

	/**
	 * The whole reply string, not only its first field, becomes the message payload. For example,
	 * "1|ok" splits to ["1","ok"] and gives message 1, while "0|bad" gives 0. An empty reply
	 * splits to [""] and also gives 0.
	 */
	public void onReceive(String result) {
		if (result == null) {
			mHandler.sendEmptyMessage(-1);
			return;
		}

		String[] responseData = result.split("\\|");
		if ("1".equals(responseData[0])) {
			Message msg = mHandler.obtainMessage(1, result);
			mHandler.sendMessage(msg);
		} else {
			Message msg = mHandler.obtainMessage(0, result);
			mHandler.sendMessage(msg);
		}
	}

	public void sendFeedback(Context context, int feedbackType,
			String deviceModel, String osVersion, String productId,
			int versionCode, String versionName, String smsCode,
			String nickQplay, String sngId, String phoneNumber, String content) {
		mContext = context;
		httpClient.setUrl("http://api.example/feedback/androidapp");
		httpClient.clearParam();
		httpClient.addParam("device_type", feedbackType + "");
		httpClient.addParam("device_model", deviceModel);
		httpClient.addParam("os_version", osVersion);
		httpClient.addParam("product_id", productId + "");
		httpClient.addParam("version_code", versionCode + "");
		httpClient.addParam("version_name", versionName);
		httpClient.addParam("sms_code", smsCode);
		// The three optional fields are left out of the request when null, rather than sent empty.
		if(nickQplay != null)
		httpClient.addParam("nick_qplay", nickQplay);
		if(sngId != null)
		httpClient.addParam("sng_id", sngId);
		if(phoneNumber != null)
		httpClient.addParam("phone_number", phoneNumber);
		httpClient.addParam("content", content);
		// The request type reported back by FeedbackHandler is 1, which is the one case
		// FeedbackCreating.onReceiveSuccess handles.
		mType = 1;
		execute();
	}
}
