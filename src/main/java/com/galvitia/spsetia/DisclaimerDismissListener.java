/*
 * Ok button handler for the dialog built by DisclaimerButtonListener; clicking it dismisses the
 * dialog.
 */
package com.galvitia.spsetia;

import android.content.DialogInterface;

class DisclaimerDismissListener implements DialogInterface.OnClickListener
{
	final DisclaimerButtonListener owner;
	
	DisclaimerDismissListener(DisclaimerButtonListener owner)
	{
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
