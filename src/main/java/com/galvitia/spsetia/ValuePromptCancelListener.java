/*
 * Cancel handler for the property value prompt; it zeroes owner.propertyAmount before cancelling,
 * so no earlier value survives the cancel.
 */
package com.galvitia.spsetia;

import android.content.DialogInterface;

class ValuePromptCancelListener implements DialogInterface.OnClickListener
{
	final LoanCalculatorFragment owner;
	
	ValuePromptCancelListener(LoanCalculatorFragment owner)
	{
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int whichButton) 
	{
		owner.propertyAmount = 0;
    	dialog.cancel();
	}
}
