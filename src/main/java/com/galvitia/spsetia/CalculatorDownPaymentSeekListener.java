/*
 * Links the down-payment seek bar to CalculatorActivity in the same pattern as the other
 * calculator bars: live figures while the bar moves and a schedule rebuild on release.
 */
package com.galvitia.spsetia;

import android.widget.SeekBar;

import java.text.DecimalFormatSymbols;

class CalculatorDownPaymentSeekListener implements SeekBar.OnSeekBarChangeListener {
	final CalculatorActivity activity;
	CalculatorDownPaymentSeekListener(CalculatorActivity activity) {
		this.activity = activity;
	}
	/**
	 * Recomputes on every progress change, including programmatic ones, because fromUser is
	 * ignored.
	 */
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		DecimalFormatSymbols.getInstance().setGroupingSeparator(',');
		// On release the rate is read from activity.downPaymentRate, not from the bar, so the
		// rebuild reflects the bar only through what setDownPayment stored.
		activity.setDownPayment(seekBar.getProgress());
		activity.updateResults();
	}

	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	/**
	 * The schedule is rebuilt only on release. For example, a price of 500000 at rate 10 finances
	 * 500000 - 50000 = 450000.
	 */
	public void onStopTrackingTouch(SeekBar seekBar) {
		double downPayment = activity.propertyPrice * activity.downPaymentRate / 100;
		activity.buildSchedule(activity.monthlyPayment, activity.propertyPrice - downPayment, activity.interestRate, activity.loanYears);
	}
}
