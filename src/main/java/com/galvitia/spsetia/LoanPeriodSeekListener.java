/*
 * Ties the loan period seek bar to the fragment: each change sets the term and refreshes the
 * summary, and releasing the bar rebuilds the amortization table for the new term.
 */
package com.galvitia.spsetia;

import android.widget.SeekBar;

import java.text.DecimalFormatSymbols;

class LoanPeriodSeekListener implements SeekBar.OnSeekBarChangeListener {

			@Override
			public void onProgressChanged(SeekBar seekbar, int progress,
					boolean fromUser) {
				DecimalFormatSymbols s;
				s = DecimalFormatSymbols.getInstance();
				s.setGroupingSeparator(',');
		    	
				// Progress is in years; setLoanYears raises anything below 5 to 5 and recomputes
				// loanMonths before updateResults reads it.
				owner.setLoanYears(seekbar.getProgress());
				owner.updateResults();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// rebuild the amortization table
				double downpaymentamount_d = (owner.downPaymentRate * owner.loanAmount) / 100;
				owner.buildAmortizationTable(owner.monthlyPayment, owner.loanAmount - downpaymentamount_d, owner.annualInterestRate, owner.loanYears);

			}
			LoanCalculatorFragment owner;
		    LoanPeriodSeekListener(LoanCalculatorFragment owner) {
		    	this.owner = owner;
		    }
}
