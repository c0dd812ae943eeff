/*
 * Handles the Cancel button of the loan amount dialog for AmountDialogListener. It keeps that
 * owner but never calls it.
 */
package com.galvitia.spsetia;

import android.content.DialogInterface;

class LoanAmountCancelListener implements DialogInterface.OnClickListener
{
	final AmountDialogListener owner;

	LoanAmountCancelListener(AmountDialogListener owner)
	{
		this.owner = owner;
	}
	
	/**
	 * Cancel leaves loanAmount and the amount seek bar unchanged.
	 */
	public void onClick(DialogInterface dialog, int whichButton) 
	{
    	// Canceled.
    	dialog.cancel();
	}
}
