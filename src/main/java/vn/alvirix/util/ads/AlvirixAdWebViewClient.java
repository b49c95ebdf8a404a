/*
 * Forwards a WebView's page events to an AlvirixAdView. A finished page posts code 1 to this
 * client's own handler, and an error posts code 0. An error also sends CODE_UNSUCCESS with
 * NETWORK_ERROR to the view's handler. Any url the page navigates to is opened by an ACTION_VIEW
 * intent and reported to the view as CODE_VIEW_CLICKED.
 */
package vn.alvirix.util.ads;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient của quảng cáo: báo cho AlvirixAdView khi trang đã load xong hay bị lỗi,
 * link người dùng click được mở bên ngoài ứng dụng
 */
class AlvirixAdWebViewClient extends WebViewClient {
	final AlvirixAdView mAlvirixAdView;
	private Handler mHandler = new AdWebViewClientHandler(this);

	/**
	 * webView is not stored; only the ad view is kept.
	 */
	AlvirixAdWebViewClient(AlvirixAdView adView, WebView webView) {
		mAlvirixAdView = adView;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		mHandler.sendEmptyMessage(1);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		mHandler.sendEmptyMessage(0);
		Message m = mAlvirixAdView.mHandler.obtainMessage(AlvirixAdView.CODE_UNSUCCESS, AdEventInterface.ErrorCode.NETWORK_ERROR);
		mAlvirixAdView.mHandler.sendMessage(m);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// mở link quảng cáo bằng trình duyệt
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// Needed when mContext is not an Activity, since starting an activity from another kind of
		// context requires a new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mAlvirixAdView.mContext.startActivity(intent);
		mAlvirixAdView.mHandler.sendEmptyMessage(AlvirixAdView.CODE_VIEW_CLICKED);
		// Returning true stops the WebView from loading the url itself, so the ad page stays
		// shown.
		return true;
	}
}
