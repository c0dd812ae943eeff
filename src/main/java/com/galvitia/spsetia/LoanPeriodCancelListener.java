/*
 * Closes YearDialogListener's period dialog through cancel, so any OnCancelListener set on that
 * dialog also runs.
 */
package com.galvitia.spsetia;

import android.content.DialogInterface;

/**
 * Cancel button of the period dialog. It only cancels the dialog, and no values change.
 */
class LoanPeriodCancelListener implements DialogInterface.OnClickListener
{
    final YearDialogListener owner;

    LoanPeriodCancelListener(YearDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
