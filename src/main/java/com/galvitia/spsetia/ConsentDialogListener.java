/*
 * Handles the Yes button on the consent alert shown by SubmitClickListener when the checkbox is
 * unticked; clicking only dismisses the dialog.
 */
package com.galvitia.spsetia;

import android.content.DialogInterface;

class ConsentDialogListener implements DialogInterface.OnClickListener {
    final SubmitClickListener listener;

    ConsentDialogListener(SubmitClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
