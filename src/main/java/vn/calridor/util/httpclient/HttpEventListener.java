/*
 * Callback pair for the outcome of an asynchronous request, one for success and one for failure.
 */
package vn.calridor.util.httpclient;

/**
 * Receives the outcome of a request. requestType tells which request it was; resultCode and the
 * message are the caller's own codes and the server's reply.
 */
public interface HttpEventListener {
	public void onReceiveSuccess(int requestType, int resultCode, String message);

	public void onReceiveFailure(int requestType, int resultCode, String message);
}
