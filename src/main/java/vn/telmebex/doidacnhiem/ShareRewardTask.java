/*
 * Makes the same share call as the retry task and is posted by shareScoreForReward after it sets
 * sharePending. Non-positive scores become 10.
 */
package vn.telmebex.doidacnhiem;

import com.facebook.sn.FbController;

class ShareRewardTask implements Runnable {
    final MainActivity activity;
    private final int score;

    ShareRewardTask(final MainActivity activity, final int score) {
        this.activity = activity;
        this.score = score;

    }

    @Override
    public void run() {
        FbController.share(activity, score > 0 ? score : 10, R.id.login_button, R.id.fb_layout, R.layout.fb_share);
    }
}
