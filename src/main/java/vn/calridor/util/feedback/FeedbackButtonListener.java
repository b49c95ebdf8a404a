/*
 * Handles the negative and neutral buttons of the feedback question dialog. Each clears the
 * question flag so a new question may be shown, and notifies the feedback event with code 0 and no
 * message. Other button values do nothing, because the positive button is wired separately.
 */
package vn.calridor.util.feedback;

import android.app.AlertDialog;
import android.content.DialogInterface;

class FeedbackButtonListener implements DialogInterface.OnClickListener {
	final FeedbackCreating creating;

	FeedbackButtonListener(FeedbackCreating creating) {
		this.creating = creating;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case AlertDialog.BUTTON_NEGATIVE:
			creating.mIsQuestionFeedback = false;
			if (creating.mFeedbackEvent != null) {				
				creating.mFeedbackEvent.onFeedbackDeny(creating, 0, null);
			}
			break;

		case AlertDialog.BUTTON_NEUTRAL:
			creating.mIsQuestionFeedback = false;
			if (creating.mFeedbackEvent != null) {								
				creating.mFeedbackEvent.onFeedbackNeural(creating, 0, null);
			}
			break;
		}
	}
}
