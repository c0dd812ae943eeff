/*
 * Dialog button handler that dismisses the dialog whose button was clicked, whichever button it
 * was.
 */
package com.galvitia.spsetia;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener
{
	final CalculatorDisclaimerAltListener owner;
	
	DismissClickListener(CalculatorDisclaimerAltListener owner)
	{
		this.owner = owner;
	}
	public void onClick(DialogInterface dialog, int which)
	{
		 dialog.dismiss();

	}
}
