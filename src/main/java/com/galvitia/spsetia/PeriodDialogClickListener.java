/*
 * Confirms a loan-period dialog. An empty entry, or any value outside 5 to 40 inclusive, gets a
 * toast and changes nothing. A valid entry is copied to the period seek bar and the owner's loan
 * years, the results are recalculated, and the amortization table is rebuilt for the financed
 * amount. The loan fields and methods belong to the object behind owner.owner, read as they stand
 * after updateResults.
 */
package com.galvitia.spsetia;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Toast;

import com.galvitia.sp_setia.R;

class PeriodDialogClickListener implements DialogInterface.OnClickListener {
    final YearDialogListener owner;
    final EditText periodInput;

    PeriodDialogClickListener(YearDialogListener owner, EditText editText) {
        this.owner = owner;
        this.periodInput = editText;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        double downPaymentValue;

        if (periodInput.getText().toString().equals("")) {
            Toast.makeText(owner.owner.getActivity(), "Please fill in the necessary information to compute the result.", Toast.LENGTH_SHORT).show();
            return;
        }

        int years;
        try {
            // Non-numeric text such as "abc" also throws here and therefore gets the over-40
            // toast; a negative entry parses and gets the under-5 toast.
            years = Integer.parseInt(periodInput.getText().toString());
        } catch (NumberFormatException e) {
            // Too many digits for an int is far above the range, so the range toast below shows.
            years = Integer.MAX_VALUE;
        }

        if (years < 5) {
            Toast.makeText(owner.owner.getActivity(), "Sorry, Year must exceed 5 years.", Toast.LENGTH_SHORT).show();
            return;
        }

        if (years > 40) {
            Toast.makeText(owner.owner.getActivity(), "Sorry Year cannot exceed 40 year.", Toast.LENGTH_SHORT).show();
            return;
        }

        SeekBar yearSeekBar = (SeekBar) owner.owner.rootView.findViewById(R.id.seekbar_loan_period);
        yearSeekBar.setProgress(years);
        owner.owner.setLoanYears(years);
        owner.owner.updateResults();
        // The table is built for the amount after the down payment: 500000 at a rate of 10 gives
        // 50000 down, so 450000 is passed.
        downPaymentValue = (owner.owner.loanAmount * owner.owner.downPaymentRate) / 100.0;
        owner.owner.buildAmortizationTable(owner.owner.monthlyPayment, owner.owner.loanAmount - downPaymentValue, owner.owner.annualInterestRate, owner.owner.loanYears);
    }
}
