/*
 * Closes whichever dialog it is attached to when that dialog's button is pressed, leaving filters,
 * panels and search state as they were.
 */
package com.galvitia.spsetia;

import android.content.DialogInterface;

class AlertDismissListener implements DialogInterface.OnClickListener {

    private final SearchButtonListener searchListener;

    AlertDismissListener(SearchButtonListener sl) {
        this.searchListener = sl;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
