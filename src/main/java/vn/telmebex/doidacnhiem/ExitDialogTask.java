/*
 * Builds and shows the exit confirmation dialog when run; MainActivity.showExitDialog posts it
 * through the game view so it runs on the UI thread. The positive button gets an
 * ExitConfirmListener carrying the game's callback, and the negative button gets an
 * ExitCancelListener.
 */
package vn.telmebex.doidacnhiem;

import android.app.AlertDialog;
import vn.calridor.menu.util.Callback;

class ExitDialogTask implements Runnable {
    private final Callback listener;
    final MainActivity activity;
    ExitDialogTask(final MainActivity activity, final Callback listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void run() {
        new AlertDialog.Builder(activity)
                .setIcon(R.drawable.ic_launcher)
                .setTitle("Thông báo")
                .setMessage("Bạn muốn thoát khỏi game?")
                .setPositiveButton("Đúng vậy", new ExitConfirmListener(this, listener))
                .setNegativeButton("Không", new ExitCancelListener(this))
                .create()
                .show();
    }
}
