/*
 * Switches the calculator screen to the stamp duty tab: the stamp duty layout is shown, the loan
 * progress-bar layout and its pointer are hidden, and the tab images swap so the stamp one shows
 * as selected. LoanTabSelectListener reverses each change.
 */
package com.galvitia.spsetia;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galvitia.sp_setia.R;

class StampTabSelectListener implements View.OnClickListener
{
	final LoanCalculatorFragment owner;
	
	StampTabSelectListener(LoanCalculatorFragment owner)
	{
		this.owner = owner;
	}

	public void onClick(View v)
	{
		((RelativeLayout)owner.rootView.findViewById(R.id.rl_loan_progressbar)).setVisibility(View.GONE);
		((RelativeLayout)owner.rootView.findViewById(R.id.rl_stamp)).setVisibility(View.VISIBLE);
		((ImageView)owner.rootView.findViewById(R.id.img_cal_loan)).setBackgroundResource(R.drawable.calculator_loancalculator_btn);
		((ImageView)owner.rootView.findViewById(R.id.img_cal_stamp)).setBackgroundResource(R.drawable.calculator_stampduty_btnselect);
		((RelativeLayout)owner.rootView.findViewById(R.id.rl_pointer)).setVisibility(View.GONE);
	}
}
