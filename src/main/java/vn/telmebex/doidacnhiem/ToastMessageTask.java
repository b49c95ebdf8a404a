/*
 * Shows a long toast with the given text; MainActivity.showToast posts it through the game view so
 * it runs on the UI thread.
 */
package vn.telmebex.doidacnhiem;

import android.widget.Toast;

class ToastMessageTask implements Runnable {
    private final String string;
    final MainActivity activity;
    ToastMessageTask(final MainActivity activity, final String string) {
        this.activity = activity;
        this.string = string;
    }

    @Override
    public void run() {
        Toast.makeText(activity, string, Toast.LENGTH_LONG).show();
    }
}
