/*
 * A second search entry point in the loan calculator, with the same effect as
 * LoanSearchClickListener, since both reach SearchTabListener through the hidden searchView.
 */
package com.galvitia.spsetia;

import android.view.View;

class LoanSearchAltClickListener implements View.OnClickListener
{
	final LoanCalculatorFragment owner;
	
	LoanSearchAltClickListener(LoanCalculatorFragment owner)
	{
		this.owner = owner;
	}

	/**
	 * Delegates to the click handler of MyActivity's search view.
	 */
	public void onClick(View v)
	{
		MyActivity.searchView.performClick();
	}
}
