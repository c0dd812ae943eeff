package com.galvitia.spsetia;

import android.view.View;

class ResultTabAltListener implements View.OnClickListener
{
	final LoanCalculatorFragment owner;
	
	ResultTabAltListener(LoanCalculatorFragment owner)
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
