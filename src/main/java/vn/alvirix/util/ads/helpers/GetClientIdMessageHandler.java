/*
 * Delivers GetClientIdHandler's coded results to its listener on the handler's thread, with
 * mType's ordinal as the token: 1 calls onReceiveSuccess with text, 0 and -1 call
 * onReceiveFailure, -1 with null text.
 */
package vn.alvirix.util.ads.helpers;

import android.os.Handler;
import android.os.Message;

class GetClientIdMessageHandler extends Handler{
		final GetClientIdHandler handler;
		GetClientIdMessageHandler(GetClientIdHandler _handler) {
			super();
			handler = _handler;
		}
		
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				if (handler.eventListener != null)
					handler.eventListener.onReceiveSuccess(handler.mType.ordinal(), 1, (String)msg.obj);
				break;
			case 0:
				if (handler.eventListener != null)
					handler.eventListener.onReceiveFailure(handler.mType.ordinal(), 0, (String)msg.obj);
				break;
			case -1:
				if (handler.eventListener != null)
					handler.eventListener.onReceiveFailure(handler.mType.ordinal(), -1, null);
				break;
			default:
				break;
			}
		}
	}
