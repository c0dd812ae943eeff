/*
 * Closes the dialog that delivered the click, whichever of its buttons was pressed.
 */
package com.galvitia.spsetia;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener
{
	final DisclaimerClickListener listener;
	
	DialogDismissListener( DisclaimerClickListener listener )
	  {
	    this.listener = listener;
	  }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();		
	}
	
}
