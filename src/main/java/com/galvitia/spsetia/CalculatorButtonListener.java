/*
 * Click listener that asks its CalculatorActivity to show page 2, whichever view was clicked.
 */
package com.galvitia.spsetia;

import android.view.View;

    class CalculatorButtonListener implements View.OnClickListener {
        final CalculatorActivity activity;

        CalculatorButtonListener(CalculatorActivity calculatorActivity)
        {
            this.activity = calculatorActivity;
        }

        @Override
        public void onClick(View view)
        {
            activity.showPage(2);
        }
    }
