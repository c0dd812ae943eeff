/*
 * Button handler that only finishes the calculator activity, changing no shared field on the way
 * out.
 */
package com.galvitia.spsetia;

import android.view.View;

class ExitClickListener implements View.OnClickListener {

    final CalculatorActivity activity;

    ExitClickListener(CalculatorActivity calculatorActivity) {
        activity = calculatorActivity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
