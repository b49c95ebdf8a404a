/*
 * Callbacks a FeedbackCreating sends to its listener. Every callback receives the FeedbackCreating
 * that raised it, so one listener can tell several apart.
 */
package vn.calridor.util.feedback;

/**
 * Events of a FeedbackCreating. Success and failure come after a send; deny and neutral come
 * from the question's negative and neutral buttons.
 */
public interface IFeedbackEvent {
	/**
	 * The server accepted the feedback; result is its whole reply.
	 */
	public void onFeedbackSuccess(FeedbackCreating creating, int requestType, String result);

	/**
	 * No reply, or the server refused the feedback; errorMsg is its reply, or null.
	 */
	public void onFeedbackFailure(FeedbackCreating creating, int errorCode, String errorMsg);

	/**
	 * Beyond the FeedbackCreating argument, the meaning of code and msg is not fixed by this
	 * interface.
	 */
	public void onFeedbackDeny(FeedbackCreating creating, int code, String msg);

	public void onFeedbackNeural(FeedbackCreating creating, int code, String msg);
}
