package vn.calridor.util.qplaylogin;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.net.UnknownHostException;

class QplayLoginRestClientHandler extends Handler {
	final QplayLoginRestClient client;

	QplayLoginRestClientHandler(QplayLoginRestClient qplayloginrestclient) {
		super();
		client = qplayloginrestclient;
	}

	/**
	 * Success reports the stored id, token and message. Failure reports code 2 for an unknown
	 * host, 3 for other IOExceptions, 0 when mResultCode is "0", and -1 otherwise. Other exceptions
	 * replace the message with their text.
	 */
	public void handleMessage(Message message) {
		switch (message.what) {
		default:
			break;

		case QplayLoginRestClient.HANDLE_MSG_LOGIN_SUCCESS:
			client.releaseProgressDialog();
			if (client.mEvent != null) {
				client.mEvent
						.onLoginSuccess(client, client.mResultID, client.mResultToken,
								1, client.mResultMessage,
								null);
			}
			break;
		case QplayLoginRestClient.HANDLE_MSG_LOGIN_FAILURE:
			int i = -1;
			client.releaseProgressDialog();

			// UnknownHostException is an IOException, so it must be tested first.
			if (client.mException != null) {
				if (client.mException instanceof UnknownHostException)
					i = 2;
				else if (client.mException instanceof IOException)
					i = 3;
				else
					client.mResultMessage = client.mException
							.toString();
			} else if ("0".equals(client.mResultCode)) {
				i = 0;
			}

			if (client.mEvent != null) {
				client.mEvent
						.onLoginFailure(client, "", "", i, client.mResultMessage,
								client.mException);
			}
			break;

		}
	}
}
