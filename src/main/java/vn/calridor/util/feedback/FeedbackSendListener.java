/*
 * Handles the feedback dialog's positive button, mirroring FeedbackCreating.request but with input
 * checking. Text is trimmed first; empty text, such as "   ", shows a short toast and leaves the
 * dialog open.
 */
package vn.calridor.util.feedback;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

class FeedbackSendListener implements View.OnClickListener {
	final FeedbackCreating creating;
	private final EditText input;

	FeedbackSendListener(FeedbackCreating creating, EditText input) {
		this.creating = creating;
		this.input = input;
	}

	@Override
	public void onClick(View v) {
		String sendText = input.getText().toString().trim();
		if (sendText.length() > 0) {
			if (creating.mblnDimissDialogOnSend) {
				creating.alertBox.dismiss();
			}
			// Skips the send while one is in flight, so repeated taps do not post twice.
			if (!creating.mIsRequesting) {
				creating.mIsRequesting = true;
				creating.initProgressDialog();
				creating.mProgressDialog.show();
				creating.doSendFeedBack(creating.mContext, sendText);
			}
		} else {
			Toast.makeText(creating.mContext, "B\u1ea1n ch\u01b0a nh\u1eadp n\u1ed9i dung g\u00f3p \u00fd",
					Toast.LENGTH_SHORT).show();
		}
	}
}
