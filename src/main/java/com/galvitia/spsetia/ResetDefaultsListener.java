/*
 * Restores the calculator's default inputs on click, then refreshes the results and rebuilds the
 * amortization table from them.
 */
package com.galvitia.spsetia;

import android.view.View;
import android.widget.SeekBar;

import com.galvitia.sp_setia.R;

class ResetDefaultsListener implements View.OnClickListener
{
	final LoanCalculatorFragment owner;
	
	ResetDefaultsListener(LoanCalculatorFragment owner)
	{
		this.owner = owner;
	}

	public void onClick(View v)
	{
		// The same defaults go to the fragment and its seek bars: amount 1 (what AmountOkListener
		// stores for 200,000), rate 685 for 6.85, down payment 1000 for 10.00, and 30 years.
		owner.setLoanAmount(1);
		owner.setInterestRate(685);
		owner.setDownPaymentRate(1000);
		owner.setLoanYears(30);
		((SeekBar)owner.rootView.findViewById(R.id.seekbar_amount)).setProgress(1);
		((SeekBar)owner.rootView.findViewById(R.id.seekbar_interest_rate)).setProgress(685);
		((SeekBar)owner.rootView.findViewById(R.id.seekbar_downpayment)).setProgress(1000);
		((SeekBar)owner.rootView.findViewById(R.id.seekbar_loan_period)).setProgress(30);
		
		owner.updateResults();
		
		double downPayment = owner.loanAmount * owner.downPaymentRate  / 100;
		owner.buildAmortizationTable(owner.monthlyPayment, owner.loanAmount - downPayment, owner.annualInterestRate, owner.loanYears);
	}
}
