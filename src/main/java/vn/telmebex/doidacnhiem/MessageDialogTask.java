/*
 * Shows a game message in one dialog that the activity keeps and reuses across calls.
 */
package vn.telmebex.doidacnhiem;

import android.app.AlertDialog;

class MessageDialogTask implements Runnable {
    final MainActivity activity;
    private final String message;

    MessageDialogTask(final MainActivity activity, final String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        // The first run builds the dialog and stores it on the activity; later runs only swap its
        // text, so one instance serves every message.
        if(activity.messageDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(message);
            // A null listener means the close button simply dismisses the dialog.
            builder.setNegativeButton("Đóng", null);
            activity.messageDialog = builder.create();
        }else{
            activity.messageDialog.setMessage(message);
        }

        activity.messageDialog.show();
    }
}
