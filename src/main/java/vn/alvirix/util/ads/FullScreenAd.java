/*
 * A full-screen RelativeLayout that is laid over an activity's content with addContentView and
 * later removed. show adds it only while it has no parent, so repeated calls add it once. dismiss
 * clears its children before detaching.
 */
package vn.alvirix.util.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Layout toàn màn hình đặt lên trên activity để hiển thị quảng cáo full screen
 */
class FullScreenAd extends RelativeLayout {
	private Activity mActivity;

	FullScreenAd(Activity activity) {
		super(activity);
		mActivity = activity;
	}

	public void addCustomView(View view) {
		addView(view);
	}

	/**
	 * Đặt layout lên trên activity
	 */
	public void show() {
		// A view that already has a parent cannot be added again; addView would throw.
		if (getParent() == null) {
			mActivity.addContentView(this, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
	}

	/**
	 * Gỡ layout khỏi activity, trả lại các view đã thêm
	 */
	public void dismiss() {
		// Clearing the children lets the views added here be attached to another parent later.
		removeAllViews();
		if (getParent() != null) {
			((ViewGroup) getParent()).removeView(this);
		}
	}
}
