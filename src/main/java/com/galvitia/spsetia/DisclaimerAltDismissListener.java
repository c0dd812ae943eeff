/*
 * Ok button handler for the dialog built by DisclaimerAltButtonListener; it simply dismisses that
 * dialog.
 */
package com.galvitia.spsetia;

import android.content.DialogInterface;

class DisclaimerAltDismissListener implements DialogInterface.OnClickListener
{
	final DisclaimerAltButtonListener owner;
	
	DisclaimerAltDismissListener(DisclaimerAltButtonListener owner)
	{
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
