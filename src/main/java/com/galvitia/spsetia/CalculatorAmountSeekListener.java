/*
 * Ties the property amount seek bar to CalculatorActivity. Each progress change stores the bar's
 * value and refreshes the figures, and releasing the thumb rebuilds the repayment schedule from
 * the activity's current fields. All the calculation happens in the activity; this listener only
 * decides when each call is made.
 */
package com.galvitia.spsetia;

import android.widget.SeekBar;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

class CalculatorAmountSeekListener implements SeekBar.OnSeekBarChangeListener {
    final CalculatorActivity activity;

    CalculatorAmountSeekListener(CalculatorActivity activity) {
        this.activity = activity;
    }

    /**
     * Recomputes the installment and results on every progress change, including mid-drag, so the
     * figures follow the thumb.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        DecimalFormatSymbols custom = DecimalFormatSymbols.getInstance();
        custom.setGroupingSeparator(',');

        DecimalFormat formatter = new DecimalFormat("###,###,###", custom);

        // getProgress equals progress here, and the raw bar value is passed on without any
        // scaling.
        activity.setPropertyAmount(seekBar.getProgress());
        activity.updateResults();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * The schedule is rebuilt only once, when the drag ends.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // downPaymentRate is a percentage. A price of 500,000 at 10 gives 50,000 down, which
        // leaves 450,000 to finance.
        double downpayment = (activity.propertyPrice * activity.downPaymentRate) / (double) 100;

        double total = activity.propertyPrice - downpayment;

        // Reads monthlyPayment, interestRate and loanYears straight from the activity, so they
        // must already hold the values set by the last onProgressChanged of each bar.
        activity.buildSchedule(activity.monthlyPayment, total, activity.interestRate, activity.loanYears);
    }
}
