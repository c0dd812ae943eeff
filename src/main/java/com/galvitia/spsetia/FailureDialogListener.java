/*
 * Handles the Yes button on the send-failed alert built by FailureRunnable; clicking only
 * dismisses it, and the activity stays open.
 */
package com.galvitia.spsetia;

import android.content.DialogInterface;

class FailureDialogListener implements DialogInterface.OnClickListener {
    final FailureRunnable runnable;

    FailureDialogListener(FailureRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
