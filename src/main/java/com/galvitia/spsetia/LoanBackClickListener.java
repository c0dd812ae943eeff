/*
 * Handles the back button in the loan calculator by calling LoanCalculatorFragment.showPage(1),
 * the same call a rightward fling makes in LoanSwipeGestureListener.
 */
package com.galvitia.spsetia;

import android.view.View;

/**
 * Click handler for the back button that asks the owning fragment to show page 1.
 */
class LoanBackClickListener implements View.OnClickListener
{
	final LoanCalculatorFragment owner;
	
	LoanBackClickListener(LoanCalculatorFragment owner)
	{
		this.owner = owner;
	}

	public void onClick(View v)
	{
		// Page 1 here, where LoanTablePointerListener asks for page 2.
		owner.showPage(1);
	}
}
