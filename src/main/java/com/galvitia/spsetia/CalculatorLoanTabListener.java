/*
 * Tab click handler that resets the calculator's panels and tab images through the activity's
 * findViewById. It sets the same five views that CalculatorStampTabListener sets, each to the
 * opposite state.
 */
package com.galvitia.spsetia;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galvitia.sp_setia.R;

class CalculatorLoanTabListener implements View.OnClickListener {

	private final CalculatorActivity activity;

	/**
	 * Only the activity is kept; views are looked up again on every click, so the handler always
	 * acts on the activity's current layout.
	 */
	CalculatorLoanTabListener(CalculatorActivity calculatorActivity) {
		this.activity = calculatorActivity;
	}

	/**
	 * Switches the calculator to the loan tab. It shows the loan panel and pointer, hides stamp
	 * duty, and swaps both tab images so loan shows as selected.
	 */
	public void onClick(View v) {
		((RelativeLayout) activity.findViewById(R.id.rl_loan_progressbar)).setVisibility(View.VISIBLE);
		((RelativeLayout) activity.findViewById(R.id.rl_stamp)).setVisibility(View.GONE);
		((ImageView) activity.findViewById(R.id.img_cal_loan)).setBackgroundResource(R.drawable.calculator_loancalculator_btnselect);
		((ImageView) activity.findViewById(R.id.img_cal_stamp)).setBackgroundResource(R.drawable.calculator_stampduty_btn);
		((RelativeLayout) activity.findViewById(R.id.rl_pointer)).setVisibility(View.VISIBLE);
	}

}
