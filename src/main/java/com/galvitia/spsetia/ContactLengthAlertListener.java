/*
 * Dismisses the alert shown when the contact has fewer than ten characters; the typed form is kept
 * unchanged.
 */
package com.galvitia.spsetia;

import android.content.DialogInterface;

class ContactLengthAlertListener implements DialogInterface.OnClickListener {
	final FeedbackSubmitListener submitListener;
	ContactLengthAlertListener(FeedbackSubmitListener submitListener) {
		this.submitListener = submitListener;
	}
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
