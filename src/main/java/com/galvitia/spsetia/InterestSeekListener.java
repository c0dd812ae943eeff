/*
 * Ties the interest seek bar to the fragment, refreshing the summary on each change and rebuilding
 * the amortization table when the finger lifts.
 */
package com.galvitia.spsetia;

import android.widget.SeekBar;

class InterestSeekListener implements SeekBar.OnSeekBarChangeListener {

			@Override
			public void onProgressChanged(SeekBar seekbar, int progress,
					boolean fromUser) {
				
				// Progress is hundredths of a percent, e.g. 685 gives 6.85%; zero is raised to 1.
				owner.setInterestRate(seekbar.getProgress());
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
		    InterestSeekListener(LoanCalculatorFragment owner) {
		    	this.owner = owner;
		    }
}
