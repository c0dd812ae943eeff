/*
 * Dismisses the alert shown when the email field is empty; the form keeps everything already
 * typed.
 */
package com.galvitia.spsetia;

import android.content.DialogInterface;

class EmailAlertListener implements DialogInterface.OnClickListener {
 
	final FeedbackSubmitListener submitListener;
	EmailAlertListener(FeedbackSubmitListener submitListener) {
		this.submitListener = submitListener;
	}
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();	
	}
  
}
