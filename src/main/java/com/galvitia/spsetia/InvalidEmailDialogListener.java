/*
 * Handles the Yes button on the badly formed email alert from SubmitClickListener; clicking only
 * dismisses the dialog, and the entry stays.
 */
package com.galvitia.spsetia;

import android.content.DialogInterface;

class InvalidEmailDialogListener implements DialogInterface.OnClickListener {
    final SubmitClickListener listener;

    InvalidEmailDialogListener(SubmitClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
