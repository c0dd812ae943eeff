/*
 * Dialog button handler that resets the activity's shared amount to zero and then cancels the
 * dialog the button belongs to.
 */
package com.galvitia.spsetia;

import android.content.DialogInterface;

class ClearAmountDialogListener implements DialogInterface.OnClickListener {

    final CalculatorActivity activity;

    ClearAmountDialogListener(CalculatorActivity calculatorActivity) {
        activity = calculatorActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.amount = 0.0D;
        dialog.cancel();
    }
}
