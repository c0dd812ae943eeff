/*
 * Adapter from a click to CalculatorActivity.showPage, so the page logic stays in the activity;
 * CalculatorSummaryPageListener makes the same call.
 */
package com.galvitia.spsetia;

import android.view.View;

class CalculatorShowSummaryListener implements View.OnClickListener {
    final CalculatorActivity activity;

    CalculatorShowSummaryListener(CalculatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The tapped view is ignored; every tap shows page 1.
        this.activity.showPage(1);
    }
}
