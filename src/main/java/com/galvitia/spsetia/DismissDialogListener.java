/*
 * Positive-button handler for FlipGestureListener's no-network alert; it closes the dialog and
 * does nothing else.
 */
package com.galvitia.spsetia;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener{
	
	final FlipGestureListener owner;
	
	DismissDialogListener(FlipGestureListener flipListener){
		owner = flipListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();		
	}

}
