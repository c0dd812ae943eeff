/*
 * Click handler that keeps the calculator activity passed in at construction and, on every click,
 * asks it to show page 2.
 */
package com.galvitia.spsetia;

import android.view.View;

class CalculatorTablePageListener implements View.OnClickListener {

    final CalculatorActivity activity;

    CalculatorTablePageListener(CalculatorActivity calculatorActivity) {
        activity = calculatorActivity;
    }

    /**
     * Switches the calculator to its second page and changes no stored values.
     */
    public void onClick(View view) {
        activity.showPage(2);
    }
}
