/*
 * Click handler that toggles the menu of the activity's shared MyActivity.mainLayout.
 */
package com.galvitia.spsetia;

import android.view.View;

class MenuOpenListener implements View.OnClickListener
{
	final LoanCalculatorFragment owner;
	
	MenuOpenListener(LoanCalculatorFragment owner)
	{
		this.owner = owner;
	}

	public void onClick(View v)
	{
		MyActivity.mainLayout.toggleMenu();
	}
}
