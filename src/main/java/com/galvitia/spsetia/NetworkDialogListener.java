/*
 * Handles the Ok button on the no-connection alert from SubmitClickListener; clicking only
 * dismisses it, and nothing is sent until another submit.
 */
package com.galvitia.spsetia;

import android.content.DialogInterface;

class NetworkDialogListener implements DialogInterface.OnClickListener {
    final SubmitClickListener listener;

    NetworkDialogListener(SubmitClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
