/*
 * Links the loan period seek bar to CalculatorActivity in the same pattern as the other calculator
 * bars. Each change stores the bar's value as the loan years and refreshes the figures, and
 * release rebuilds the schedule.
 */
package com.galvitia.spsetia;

import android.widget.SeekBar;

import java.text.DecimalFormatSymbols;

/**
 * Seekbar listener for CalculatorActivity.
 */
class CalculatorLoanPeriodSeekListener implements SeekBar.OnSeekBarChangeListener
{
    final CalculatorActivity owner;

    CalculatorLoanPeriodSeekListener(CalculatorActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance();
        symbols.setGroupingSeparator(',');
        // Text and results refresh on every progress change, including programmatic ones, because
        // fromUser is not checked.
        owner.setLoanYears(seekBar.getProgress());
        owner.updateResults();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The schedule is rebuilt only when dragging stops. For example, a price of 400000 at a
        // downPaymentRate of 10 finances 360000.
        double downPaymentValue = (owner.propertyPrice * owner.downPaymentRate) / 100.0f;
        // buildSchedule is given the financed amount, not the price, because the down payment is
        // subtracted here before the call.
        owner.buildSchedule(owner.monthlyPayment, owner.propertyPrice - downPaymentValue, owner.interestRate, owner.loanYears);
    }
}
