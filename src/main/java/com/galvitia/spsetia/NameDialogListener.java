/*
 * Handles the Yes button on the missing-name alert from SubmitClickListener; clicking only
 * dismisses the dialog, and the form keeps its entries.
 */
package com.galvitia.spsetia;

import android.content.DialogInterface;

class NameDialogListener implements DialogInterface.OnClickListener {
    final SubmitClickListener listener;

    NameDialogListener(SubmitClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
