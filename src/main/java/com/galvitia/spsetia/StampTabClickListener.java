package com.galvitia.spsetia;

import android.view.View;

/**
 * Click handler for the stamp tab that asks the owning fragment to show page 2.
 */
class StampTabClickListener implements View.OnClickListener
{
	final LoanCalculatorFragment owner;
	
	StampTabClickListener(LoanCalculatorFragment owner)
	{
		this.owner = owner;
	}

	public void onClick(View v)
	{
		owner.showPage(2);
	}
}
