/*
 * Turns LoadNotificationAdapter's result codes into listener callbacks on the handler's thread: 1
 * is success with reply text, 0 failure with text, -1 failure without.
 */
package vn.alvirix.util.ads;

import android.os.Handler;
import android.os.Message;

class LoadNotificationHandler extends Handler{
		final LoadNotificationAdapter adapter;
		LoadNotificationHandler(LoadNotificationAdapter _adapter) {
			super();
			adapter = _adapter;
		}
		
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// Every case skips quietly when no listener is set; adapter.mType goes out as the
				// token and the code as the type.
				if (adapter.eventListener != null)
					adapter.eventListener.onReceiveSuccess(adapter.mType, 1, (String)msg.obj);
				break;
			case 0:
				if (adapter.eventListener != null)
					adapter.eventListener.onReceiveFailure(adapter.mType, 0, (String)msg.obj);
				break;
			case -1:
				if (adapter.eventListener != null)
					adapter.eventListener.onReceiveFailure(adapter.mType, -1, null);
				break;
			default:
				break;
			}
		}
	}
