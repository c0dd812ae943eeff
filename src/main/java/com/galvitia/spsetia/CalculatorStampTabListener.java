/*
 * Tab click handler that works only through the activity's findViewById and casts each result to
 * RelativeLayout or ImageView, so a view of another type throws ClassCastException. It is the
 * counterpart of CalculatorLoanTabListener and sets the same five views to the opposite states.
 */
package com.galvitia.spsetia;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galvitia.sp_setia.R;

/**
 * Switches to the stamp duty tab. It hides the loan progress bar and pointer, shows the stamp
 * layout, and swaps button backgrounds so stamp duty shows as selected.
 */
class CalculatorStampTabListener implements View.OnClickListener {

	final CalculatorActivity activity;

	CalculatorStampTabListener(CalculatorActivity calculatorActivity) {
		activity = calculatorActivity;
	}

	@Override
	public void onClick(View view) {
		((RelativeLayout) activity.findViewById(R.id.rl_loan_progressbar))
				.setVisibility(View.GONE);
		((RelativeLayout) activity.findViewById(R.id.rl_stamp))
				.setVisibility(View.VISIBLE);
		((ImageView) activity.findViewById(R.id.img_cal_loan))
				.setBackgroundResource(R.drawable.calculator_loancalculator_btn);
		((ImageView) activity.findViewById(R.id.img_cal_stamp))
				.setBackgroundResource(R.drawable.calculator_stampduty_btnselect);

		((RelativeLayout) activity.findViewById(R.id.rl_pointer))
				.setVisibility(View.GONE);
	}

}
