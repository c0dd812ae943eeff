/*
 * Dismisses the alert shown when the email lacks an at sign or a dot; the typed form is kept
 * unchanged.
 */
package com.galvitia.spsetia;

import android.content.DialogInterface;

class ValidEmailAlertListener implements DialogInterface.OnClickListener {
	final FeedbackSubmitListener submitListener;
	ValidEmailAlertListener(FeedbackSubmitListener submitListener) {
		this.submitListener = submitListener;
	}
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
