/*
 * Dismisses the alert shown when the contact field is empty; the form keeps everything already
 * typed.
 */
package com.galvitia.spsetia;

import android.content.DialogInterface;

class ContactAlertListener implements DialogInterface.OnClickListener {
	final FeedbackSubmitListener submitListener;
	ContactAlertListener(FeedbackSubmitListener submitListener) {
		this.submitListener = submitListener;
	}
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
