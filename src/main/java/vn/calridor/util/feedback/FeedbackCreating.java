/*
 * Asks the user for feedback text in a dialog, sends it with device and app details through
 * FeedbackAdapter, and reports the outcome to an IFeedbackEvent. showFeedbackQuestion builds the
 * dialog; its positive button, or request, shows a modal progress dialog and calls doSendFeedBack.
 * The adapter's handler then calls onReceiveSuccess or onReceiveFailure on this object.
 * mIsQuestionFeedback guards re-entry while a question is up, and mIsRequesting does so while a
 * send is in flight. A non-null mProgressDialog marks that a reply is still expected.
 */
package vn.calridor.util.feedback;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;
import android.widget.Scroller;

import vn.calridor.util.httpclient.HttpEventListener;
import vn.calridor.util.ui.QplayLoadParam;

public class FeedbackCreating implements HttpEventListener {
	private String mWaitingMsg;

	Context mContext;
	ProgressDialog mProgressDialog;
	FeedbackAdapter mAdapter;
	/**
	 * Prefix joined in front of every description that is sent; empty by default.
	 */
	private String mstrPreDescription = "";
	AlertDialog alertBox;
	boolean mIsQuestionFeedback = false;
	boolean mIsRequesting = false;
	private boolean mblnShowOtherButton = true;
	/**
	 * When true, the question dialog closes as soon as a send starts; when false, the caller
	 * closes it, or onReceiveSuccess does.
	 */
	boolean mblnDimissDialogOnSend = true;

	public FeedbackCreating(Context context, IFeedbackEvent feedbackEvent) {
		mContext = context;
		mFeedbackEvent = feedbackEvent;
		mAdapter = new FeedbackAdapter(this);
	}

	public IFeedbackEvent getFeedbackEvent() {
		return mFeedbackEvent;
	}

	public void hideOtherButton() {
		mblnShowOtherButton = false;
	}

	/**
	 * Releases any earlier progress dialog first, so only one exists. Its message comes from
	 * mWaitingMsg, which showFeedbackQuestion sets.
	 */
	protected void initProgressDialog() {
		releaseProgressDialog();
		mProgressDialog = new ProgressDialog(mContext);
		mProgressDialog.setCancelable(false);
		mProgressDialog.setTitle(null);
		mProgressDialog.setIndeterminate(true);
		mProgressDialog.setMessage(mWaitingMsg);		
		mProgressDialog.setOnKeyListener(new FeedbackKeyListener(this));			
	}

	public boolean isQuestionFeedback() {
		return mIsQuestionFeedback;
	}

	public boolean ismIsRequesting() {
		return mIsRequesting;
	}

	/**
	 * thong bao gap loi khi request
	 * 
	 * @param requestType
	 *            la kieu yeu cau
	 * @param errorCode
	 *            -1 la khong nhan duoc ket qua, 0 la loi khi request
	 */
	@Override
	public void onReceiveFailure(int requestType, int errorCode, String errorMsg) {
		// Cleared before the check below, so a new send can start even when the progress dialog is
		// already gone.
		mIsRequesting = false;

		// The event is told only while a progress dialog exists. It always gets code 0, with
		// errorMsg null when no reply arrived.
		if (mProgressDialog != null) {
			releaseProgressDialog();
			mIsQuestionFeedback = false;

			if (mFeedbackEvent != null) {				
				mFeedbackEvent.onFeedbackFailure(this, 0, errorMsg);
			}
		}
	}

	/**
	 * thong bao khi co ket qua tra ve
	 */
	@Override
	public void onReceiveSuccess(int requestType, int resultCode, String result) {
		mIsRequesting = false;

		if (mProgressDialog != null) {
			 releaseProgressDialog();
			 mIsRequesting = false;
			 
			 switch (requestType) {
			 case 1:
				 mIsQuestionFeedback = false;
				 // Closes the question dialog if it was kept open by mblnDimissDialogOnSend being
				 // false.
				 if (alertBox != null && alertBox.isShowing())
				 alertBox.dismiss();
				 if (mFeedbackEvent != null) {
				 mFeedbackEvent.onFeedbackSuccess(this, requestType, result);
				 }
				 break;
			 }
		}
	}

	/**
	 * Ham de ra thao tac gui tin cho giao dien
	 */
	final void doSendFeedBack(Context context, String description) {
		if (mAdapter == null) {
			mAdapter = new FeedbackAdapter(this);
		}
		QplayLoadParam target = new QplayLoadParam(context);
		String deviceModel = Build.MODEL;
		String osVersion = Build.VERSION.RELEASE;
		String productId = target.getProductID();
		int versionCode = target.getVersionCode();
		String versionName = target.getVersionName();
		String smsCode = target.getPaymentContentLevel1();
		String nickQplay = target.getYocityName();
		String sngId = target.getSngId();
		String phoneNumber = target.getPhoneNumber();

		// For example, a prefix "[v2] " and a description "crash" send the content "[v2] crash".
		mAdapter.sendFeedback(context, 1, deviceModel, osVersion, productId,
				versionCode, versionName, smsCode, nickQplay, sngId,
				phoneNumber, mstrPreDescription + description);
	}

	public void releaseProgressDialog() {
		if (mProgressDialog != null) {
			if (mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
			// Nulling the dialog makes later reply callbacks skip the event, and lets this method
			// be called again harmlessly.
			mProgressDialog = null;
		}
	}

	/**
	 * su kien nhan ve sau khi gui tin
	 */
	IFeedbackEvent mFeedbackEvent;

	/**
	 * gui yc feedback
	 * 
	 * @param description
	 */
	public void request(String description) {
		// The dialog is dismissed even when a send is already running; only the new send is
		// skipped then.
		if (mblnDimissDialogOnSend && alertBox != null) {
			alertBox.dismiss();
		}
		if (!mIsRequesting) {
			mIsRequesting = true;
			initProgressDialog();
			mProgressDialog.show();
			doSendFeedBack(mContext, description);
		}
	}

	/**
	 * mblnDimissDialogOnSend = false if you have a custom dialog
	 * 
	 * @param dimissDialogOnSend
	 */
	public void setDimissDialogOnSend(boolean dimissDialogOnSend) {
		mblnDimissDialogOnSend = dimissDialogOnSend;
	}

	public void setFeedbackEvent(IFeedbackEvent mFeedbackEvent) {
		this.mFeedbackEvent = mFeedbackEvent;
	}

	/**
	 * Luu phan noi dung dat truoc phan gui feedback
	 * 
	 * @param str
	 */
	public void setPreDescription(String str) {
		mstrPreDescription = str;
	}

	public void showFeedbackQuestion(String question, String sendingMsg,
			String askYes, String askNo) {
		showFeedbackQuestion(question, sendingMsg, askYes, askNo, null, null);
	}

	public void showFeedbackQuestion(String question, String sendingMsg,
			String askYes, String askNo, String title) {
		showFeedbackQuestion(question, sendingMsg, askYes, askNo, title,
				null);
	}

	public void showFeedbackQuestion(String question, String sendingMsg,
			String askYes, String askNo, String title, String askNeutral) {
		// No second question while one is shown or a send is in flight.
		if (mIsQuestionFeedback || mIsRequesting) {
			return;
		}

		if (mContext == null || dialogOnClickListener == null) {
			return;
		}

		mIsQuestionFeedback = true;
		// Kept for the progress dialog that initProgressDialog builds later.
		mWaitingMsg = sendingMsg;
		AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
		dialog.setMessage(question);

		final EditText input = new EditText(mContext);
		input.setInputType(InputType.TYPE_CLASS_TEXT);
		input.setLines(3);
		input.setSingleLine(false);
		input.setVerticalScrollBarEnabled(true);
		Scroller scroll = new Scroller(mContext);
		input.setScroller(scroll);

		InputFilter[] FilterArray = new InputFilter[1];
		// Input is capped at 1000 characters.
		FilterArray[0] = new InputFilter.LengthFilter(1000);
		input.setFilters(FilterArray);
		dialog.setView(input);

		// The positive listener is set after show at 425 by replacing the button's own click
		// listener. This bypasses AlertDialog's automatic dismiss, so empty input keeps the dialog
		// open.
		dialog.setPositiveButton(askYes, null);
		dialog.setNegativeButton(askNo, dialogOnClickListener);
		// The neutral button appears only when given text and not hidden by hideOtherButton.
		if (askNeutral != null && mblnShowOtherButton) {
			dialog.setNeutralButton(askNeutral, dialogOnClickListener);
		}
		if (title != null) {
			dialog.setTitle(title);
		}

		

		// Back cannot close the dialog, so only the buttons clear mIsQuestionFeedback.
		dialog.setCancelable(false);

		alertBox = dialog.create();
		alertBox.show();
		// getButton returns the button only after show, so this must follow 424.
		alertBox.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(
				new FeedbackSendListener(this, input));
	}
	
	private DialogInterface.OnClickListener dialogOnClickListener = new FeedbackButtonListener(this);

	public void showOtherButton() {
		mblnShowOtherButton = true;
	}
	
}
