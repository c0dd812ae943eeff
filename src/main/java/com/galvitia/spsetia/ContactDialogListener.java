/*
 * Handles the Yes button on the missing-contact alert from SubmitClickListener; clicking only
 * dismisses the dialog, and the form keeps its entries.
 */
package com.galvitia.spsetia;

import android.content.DialogInterface;

class ContactDialogListener implements DialogInterface.OnClickListener {
    final SubmitClickListener listener;

    ContactDialogListener(SubmitClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
