/*
 * Links the interest seek bar to CalculatorActivity: every change stores the bar's value and
 * refreshes the results, and release rebuilds the schedule.
 */
package com.galvitia.spsetia;

import android.widget.SeekBar;

class CalculatorInterestSeekListener implements SeekBar.OnSeekBarChangeListener
{
	final CalculatorActivity activity;
	
	CalculatorInterestSeekListener(CalculatorActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * Runs on every progress change, including setProgress calls made in code, so the results
	 * refresh continuously.
	 */
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser)
	{
		// The bar's int progress is passed on unscaled, so the rate moves in whole steps of the
		// bar.
		activity.setInterestRate(seekBar.getProgress());
        activity.updateResults();
	}

	public void onStartTrackingTouch(SeekBar seekBar)
	{
		
	}

	/**
	 * Rebuilds the schedule only on release, on the price less downPaymentRate percent of it.
	 */
	public void onStopTrackingTouch(SeekBar seekBar)
	{
		double downPayment = activity.propertyPrice * activity.downPaymentRate  / 100;
		// Every input comes from the activity's fields, so the rate stored by the last
		// onProgressChanged is the one used.
		activity.buildSchedule(activity.monthlyPayment, activity.propertyPrice - downPayment, activity.interestRate, activity.loanYears);
	}

}
