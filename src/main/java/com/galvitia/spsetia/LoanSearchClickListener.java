/*
 * Handles the loan calculator's search button. The hidden searchView's SearchTabListener does the
 * actual switch to the search screen.
 */
package com.galvitia.spsetia;

import android.view.View;

class LoanSearchClickListener implements View.OnClickListener
{
	final LoanCalculatorFragment owner;
	
	LoanSearchClickListener(LoanCalculatorFragment owner)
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
