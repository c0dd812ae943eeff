/*
 * Cancel handler for InterestRateDialogListener's prompt; it cancels the dialog and leaves the
 * fragment's rate as it was.
 */
package com.galvitia.spsetia;

import android.content.DialogInterface;

class InterestRateCancelListener implements DialogInterface.OnClickListener
{
	final InterestRateDialogListener owner;
	
	InterestRateCancelListener(InterestRateDialogListener owner)
	{
		this.owner = owner;
	}
	
	public void onClick(DialogInterface dialog, int whichButton) 
	{
    	// Canceled.
    	dialog.cancel();
	}
}
