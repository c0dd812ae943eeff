package com.galvitia.spsetia;

import android.view.View;

/**
 * Click handler for the loan tab that asks the owning fragment to show page 1.
 */
class LoanTabClickListener implements View.OnClickListener
{
	final LoanCalculatorFragment owner;
	
	LoanTabClickListener(LoanCalculatorFragment owner)
	{
		this.owner = owner;
	}

	public void onClick(View v)
	{
		// Page 1 here, where StampTabClickListener asks for page 2.
		owner.showPage(1);
	}
}
