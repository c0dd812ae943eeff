/*
 * Handles the Yes button on the missing-email alert from SubmitClickListener; clicking only
 * dismisses the dialog, and nothing is sent.
 */
package com.galvitia.spsetia;

import android.content.DialogInterface;

class EmailDialogListener implements DialogInterface.OnClickListener {
    final SubmitClickListener listener;

    EmailDialogListener(SubmitClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
