/*
 * Handles the Yes button on the too-short contact alert from SubmitClickListener; clicking only
 * dismisses the dialog, and the entry stays.
 */
package com.galvitia.spsetia;

import android.content.DialogInterface;

class InvalidContactDialogListener implements DialogInterface.OnClickListener {
    final SubmitClickListener listener;

    InvalidContactDialogListener(SubmitClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
