/*
 * Turns adapter messages into listener calls on the handler's thread, passing adapter.mType as the
 * request type. Message -1 gives failure code -1 with a null text, 0 gives failure code 0 with the
 * reply text, and 1 gives success with the reply; other values are ignored.
 */
package vn.calridor.util.feedback;

import android.os.Handler;
import android.os.Message;

class FeedbackHandler extends Handler {
	final FeedbackAdapter adapter;

	FeedbackHandler(FeedbackAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {

		// no response received
		case -1:
			if (adapter.eventListener != null) {
				adapter.eventListener.onReceiveFailure(adapter.mType, -1, null);
			}
			break;

		// request error
		case 0:
			if (adapter.eventListener != null) {
				adapter.eventListener.onReceiveFailure(adapter.mType, 0,
						(String) msg.obj);
			}
			break;

		// request success
		case 1:
			if (adapter.eventListener != null) {
				adapter.eventListener.onReceiveSuccess(adapter.mType, 1,
						(String) msg.obj);
			}
			break;
		}
	}
}
