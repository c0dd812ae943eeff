/*
 * Keeps the fragment's loan amount in step with the amount seek bar: each progress change stores
 * the amount and refreshes the summary figures, and releasing the bar rebuilds the amortization
 * table from the payment that refresh computed.
 */
package com.galvitia.spsetia;

import android.util.Log;
import android.widget.SeekBar;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

class AmountSeekListener implements SeekBar.OnSeekBarChangeListener {

			@Override
			public void onProgressChanged(SeekBar seekbar, int progress,
					boolean fromUser) {
				DecimalFormatSymbols s;
				s = DecimalFormatSymbols.getInstance();
				s.setGroupingSeparator(',');
				DecimalFormat f = new DecimalFormat("###,###,###", s);

				// Progress counts thousands; setLoanAmount raises values below 200 to 200 and
				// multiplies by 1000.
				owner.setLoanAmount((long)seekbar.getProgress());
				Log.v("ID", "progress = "+seekbar.getProgress());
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
		    AmountSeekListener(LoanCalculatorFragment owner) {
		    	this.owner = owner;
		    }
}
