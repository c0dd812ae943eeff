/*
 * Dialog button callback that acts only on the DialogInterface passed to each click, so it cancels
 * whichever dialog it is attached to.
 */
package com.galvitia.spsetia;

import android.content.DialogInterface;

/**
 * Cancel button of the interest rate dialog. It only cancels the dialog, and no values change.
 */
class CancelDialogClickListener implements DialogInterface.OnClickListener
{
    final InterestRateDialogClickListener owner;

    CancelDialogClickListener(InterestRateDialogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
