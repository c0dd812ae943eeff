/*
 * Handles the Ok button of the thank-you alert: it dismisses the dialog, then finishes the enquiry
 * activity reached through the runnable, task and listener chain.
 */
package com.galvitia.spsetia;

import android.content.DialogInterface;

class SuccessDialogListener implements DialogInterface.OnClickListener {
    final SuccessRunnable runnable;

    SuccessDialogListener(SuccessRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        runnable.task.listener.activity.finish();
    }
}
