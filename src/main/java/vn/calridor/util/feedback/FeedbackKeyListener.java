/*
 * Consumes the first press of the search key on the progress dialog so it does nothing there.
 * Repeats and all other keys return false and get default handling.
 */
package vn.calridor.util.feedback;

import android.content.DialogInterface;
import android.view.KeyEvent;

class FeedbackKeyListener implements DialogInterface.OnKeyListener {
	final FeedbackCreating creating;

	FeedbackKeyListener(FeedbackCreating creating) {
		this.creating = creating;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_SEARCH
				&& event.getRepeatCount() == 0) {
			return true;
		}
		return false;
	}
}
