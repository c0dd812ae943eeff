/*
 * Clears the stored amount to zero and empties both the property amount and stamp duty text
 * fields, leaving the seek-bar inputs as they are.
 */
package com.galvitia.spsetia;

import android.view.View;

class ResetClickListener implements View.OnClickListener {

    final CalculatorActivity activity;

    ResetClickListener(CalculatorActivity calculatorActivity) {
        activity = calculatorActivity;
    }

    public void onClick(View view) {
        activity.amount = 0.0D;
        activity.propAmountDetail.setText("");
        activity.stampDutyAmount.setText("");
    }
}
