/*
 * Ties the down payment seek bar to the fragment: each progress change sets the rate and refreshes
 * the summary, and releasing the bar rebuilds the amortization table on the loan amount less the
 * down payment.
 */
package com.galvitia.spsetia;

import android.widget.SeekBar;

import java.text.DecimalFormatSymbols;

class DownPaymentSeekListener implements SeekBar.OnSeekBarChangeListener {
			@Override
			public void onProgressChanged(SeekBar seekbar, int progress,
					boolean fromUser) {
				DecimalFormatSymbols s;
				s = DecimalFormatSymbols.getInstance();
				s.setGroupingSeparator(',');
		    	

				// Progress is in hundredths of a percent, e.g. 1000 becomes a rate of 10.00%.
				owner.setDownPaymentRate(seekbar.getProgress());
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
		    DownPaymentSeekListener(LoanCalculatorFragment owner) {
		    	this.owner = owner;
		    }
}
