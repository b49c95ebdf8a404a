/*
 * Handles the exit dialog's positive button. It runs the game's callback first, then finishes the
 * activity held by the exit task that built the dialog.
 */
package vn.telmebex.doidacnhiem;

import android.content.DialogInterface;
import vn.calridor.menu.util.Callback;

class ExitConfirmListener implements DialogInterface.OnClickListener {
    final ExitDialogTask exitTask;
    private final Callback listener;
    ExitConfirmListener(final ExitDialogTask exitTask,
                        final Callback callback) {
        this.exitTask = exitTask;
        this.listener = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.execute();
        exitTask.activity.finish();
    }
}
