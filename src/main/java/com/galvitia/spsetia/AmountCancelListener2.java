package com.galvitia.spsetia;

import android.content.DialogInterface;

class AmountCancelListener2 implements DialogInterface.OnClickListener
{
	final AmountDialogListener owner;

	AmountCancelListener2(AmountDialogListener owner)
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
