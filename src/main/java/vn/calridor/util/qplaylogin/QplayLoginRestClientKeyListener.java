package vn.calridor.util.qplaylogin;

import android.content.DialogInterface;
import android.view.KeyEvent;

class QplayLoginRestClientKeyListener implements DialogInterface.OnKeyListener {
	final QplayLoginRestClient client;

	QplayLoginRestClientKeyListener(QplayLoginRestClient qplayloginrestclient) {
		super();
		client = qplayloginrestclient;
	}

	/**
	 * Consumes only the first press of key code 84. Other keys and repeats pass through.
	 */
	public boolean onKey(DialogInterface dialoginterface, int i, KeyEvent keyevent) {
		return i == 84 && keyevent.getRepeatCount() == 0;
	}
}
