/*
 * Handles the Cancel button of the down payment dialog for DownPaymentDialogListener. Cancelling
 * the dialog is its only effect, and the owner reference is kept but never called.
 */
package com.galvitia.spsetia;

import android.content.DialogInterface;

class LoanDownPaymentCancelListener implements DialogInterface.OnClickListener
{
	final DownPaymentDialogListener owner;

	LoanDownPaymentCancelListener(DownPaymentDialogListener owner)
	{
		this.owner = owner;
	}
	
	/**
	 * Cancel leaves the down payment rate and its seek bar unchanged.
	 */
	public void onClick(DialogInterface dialog, int whichButton) 
	{
    	// Canceled.
    	dialog.cancel();
	}
}
