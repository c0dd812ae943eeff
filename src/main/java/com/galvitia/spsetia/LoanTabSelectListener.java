/*
 * Switches the calculator screen to the loan tab: the loan progress-bar layout and its pointer are
 * shown, the stamp duty layout is hidden, and the loan tab image takes its selected drawable while
 * the stamp one reverts. StampTabSelectListener performs the opposite changes.
 */
package com.galvitia.spsetia;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galvitia.sp_setia.R;

class LoanTabSelectListener implements View.OnClickListener
{
	final LoanCalculatorFragment owner;
	
	LoanTabSelectListener(LoanCalculatorFragment owner)
	{
		this.owner = owner;
	}

	public void onClick(View v)
	{
		((RelativeLayout)owner.rootView.findViewById(R.id.rl_loan_progressbar)).setVisibility(View.VISIBLE);
		((RelativeLayout)owner.rootView.findViewById(R.id.rl_stamp)).setVisibility(View.GONE);
		((ImageView)owner.rootView.findViewById(R.id.img_cal_loan)).setBackgroundResource(R.drawable.calculator_loancalculator_btnselect);
		((ImageView)owner.rootView.findViewById(R.id.img_cal_stamp)).setBackgroundResource(R.drawable.calculator_stampduty_btn);
		((RelativeLayout)owner.rootView.findViewById(R.id.rl_pointer)).setVisibility(View.VISIBLE);
	}
}
