/*
 * Lays a separately inflated screen over an activity's existing content and removes it later.
 * findView works only after setContentView, since it searches that inflated view.
 */
package vn.calridor.util.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * A screen shown over the activity's content: setContentView inflates a layout and adds it on top,
 * finish() takes it away again. Views are looked up inside that layout.
 */
public class QplayContentLayout {
	private Activity mActivity;
	private View mContentView;

	public QplayContentLayout(Activity activity) {
		mActivity = activity;
	}

	public Activity getActivity() {
		return mActivity;
	}

	public void setContentView(int layout) {
		// Inflating with a null parent drops the layout's own root parameters, and the
		// MATCH_PARENT pair below sizes it instead.
		mContentView = mActivity.getLayoutInflater().inflate(layout, null);
		mActivity.addContentView(mContentView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public View findView(int id) {
		return mContentView.findViewById(id);
	}

	public void finish() {
		// Does nothing before setContentView or once the view is already removed, so it may be
		// called again.
		if (mContentView != null && mContentView.getParent() != null) {
			((ViewGroup) mContentView.getParent()).removeView(mContentView);
		}
	}
}
