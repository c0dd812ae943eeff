/*
 * Clears the property entry: owner.propertyAmount becomes 0 and both the property detail and stamp
 * duty text fields are emptied.
 */
package com.galvitia.spsetia;

import android.view.View;

class ClearInputsListener implements View.OnClickListener
{
	final LoanCalculatorFragment owner;
	
	ClearInputsListener(LoanCalculatorFragment owner)
	{
		this.owner = owner;
	}

	public void onClick(View v)
	{
		owner.propertyAmount = 0;
        owner.propAmountDetailText.setText("");
        owner.stampDutyAmountText.setText("");
	}
}
