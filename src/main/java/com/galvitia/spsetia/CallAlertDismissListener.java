/*
 * Dismisses the "No phone number provided." alert that CallClickListener shows, once its OK button
 * is pressed.
 */
package com.galvitia.spsetia;

import android.content.DialogInterface;

class CallAlertDismissListener implements DialogInterface.OnClickListener {

    final CallClickListener owner;

    CallAlertDismissListener(final CallClickListener clickListener) {
        this.owner = clickListener;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
