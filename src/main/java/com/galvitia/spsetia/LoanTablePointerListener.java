/*
 * Page 2 is also what a leftward fling opens in LoanSwipeGestureListener. The clicked view is not
 * examined.
 */
package com.galvitia.spsetia;

import android.view.View;

/**
 * Click handler for the amortization table pointer that asks the owning fragment to show page 2.
 */
class LoanTablePointerListener implements View.OnClickListener
{
	final LoanCalculatorFragment owner;
	
	LoanTablePointerListener(LoanCalculatorFragment owner)
	{
		this.owner = owner;
	}

	public void onClick(View v)
	{
		owner.showPage(2);
	}
}
