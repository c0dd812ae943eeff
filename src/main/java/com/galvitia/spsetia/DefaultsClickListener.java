/*
 * Restores the calculator to preset inputs: property amount 1, interest 685 (hundredths of a
 * percent, the scale the interest dialog uses), down payment 1000 and loan period 30. It moves
 * each seek bar to the same value, then recomputes the results and the payment schedule.
 */
package com.galvitia.spsetia;

import android.view.View;
import android.widget.SeekBar;

import com.galvitia.sp_setia.R;

class DefaultsClickListener implements View.OnClickListener {

    final CalculatorActivity activity;

    DefaultsClickListener(CalculatorActivity calculatorActivity) {
        activity = calculatorActivity;
    }

    public void onClick(View view) {
        activity.setPropertyAmount(1L);
        activity.setInterestRate(685);
        activity.setDownPayment(1000);
        activity.setLoanYears(30);
        ((SeekBar)activity.findViewById(R.id.seekbar_amount)).setProgress(1);
        ((SeekBar)activity.findViewById(R.id.seekbar_interest_rate)).setProgress(685);
        ((SeekBar)activity.findViewById(R.id.seekbar_downpayment)).setProgress(1000);
        ((SeekBar)activity.findViewById(R.id.seekbar_loan_period)).setProgress(30);
        activity.updateResults();
        // The principal passed to buildSchedule is the price minus a down payment taken as a
        // percentage. For example, price 500000 at rate 10 gives 50000 down and 450000 financed.
        double downPayment = activity.propertyPrice * activity.downPaymentRate / 100.0D;
        activity.buildSchedule(activity.monthlyPayment, activity.propertyPrice - downPayment, activity.interestRate, activity.loanYears);
    }
}
