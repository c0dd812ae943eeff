/*
 * Handles the Yes button on the missing-feedback alert from SubmitClickListener; clicking only
 * dismisses the dialog, and nothing is sent.
 */
package com.galvitia.spsetia;

import android.content.DialogInterface;

class FeedbackDialogListener implements DialogInterface.OnClickListener {
    final SubmitClickListener listener;

    FeedbackDialogListener(SubmitClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
