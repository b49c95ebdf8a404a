/*
 * Runs the share flow on the UI thread for shareScore. A score of zero or below is replaced by 10
 * before it is passed to FbController.share.
 */
package vn.telmebex.doidacnhiem;

import com.facebook.sn.FbController;

class ShareRewardRetryTask implements Runnable {
    final MainActivity activity;
    private final int score;

    ShareRewardRetryTask(final MainActivity activity, final int score) {
        this.activity = activity;
        this.score = score;

    }

    @Override
    public void run() {
        FbController.share(activity, score > 0 ? score : 10, R.id.login_button, R.id.fb_layout, R.layout.fb_share);
    }
}
