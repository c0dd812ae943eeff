/*
 * Button handler that leaves the calculator and records a flag in a static field of MyActivity, so
 * the flag outlives this activity.
 */
package com.galvitia.spsetia;

import android.view.View;

class CloseAndMarkClickListener implements View.OnClickListener {

    final CalculatorActivity activity;

    CloseAndMarkClickListener(CalculatorActivity calculatorActivity) {
        activity = calculatorActivity;
    }

    /**
     * Closes the calculator and sets the shared MyActivity.openSearchOnResume flag.
     */
    public void onClick(View view) {
        activity.finish();
        // finish() only requests that the activity close, so this line still runs after it.
        MyActivity.openSearchOnResume = true;
    }
}
