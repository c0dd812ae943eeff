package com.galvitia.spsetia;

import android.view.View;

    /**
     * Switches the calculator activity to page 2 whenever this button is tapped.
     */
    class CalculatorButtonListener implements View.OnClickListener {
        final CalculatorActivity activity;

        CalculatorButtonListener(CalculatorActivity paramCalculatorActivity1)
        {
            this.activity = paramCalculatorActivity1;
        }

        @Override
        public void onClick(View paramView)
        {
            activity.showPage(2);
        }
    }
