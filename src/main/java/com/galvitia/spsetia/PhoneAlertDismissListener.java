/*
 * Dismisses the "No phone number provided." alert that PhoneCallClickListener shows, once OK is
 * pressed.
 */
package com.galvitia.spsetia;

import android.content.DialogInterface;

class PhoneAlertDismissListener implements DialogInterface.OnClickListener {

    final PhoneCallClickListener owner;

    PhoneAlertDismissListener(final PhoneCallClickListener clickListener) {
        this.owner = clickListener;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
