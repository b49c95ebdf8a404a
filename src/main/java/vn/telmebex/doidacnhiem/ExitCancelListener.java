/*
 * Handles the exit dialog's negative button by cancelling the dialog, so the game keeps running
 * and nothing else changes.
 */
package vn.telmebex.doidacnhiem;

import android.content.DialogInterface;

class ExitCancelListener implements DialogInterface.OnClickListener {
    final ExitDialogTask exitTask;
    ExitCancelListener(final ExitDialogTask exitTask) {
        this.exitTask = exitTask;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
