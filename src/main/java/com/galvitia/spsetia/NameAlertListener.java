/*
 * Dismisses the alert shown when the name field is empty; the form keeps everything already typed.
 */
package com.galvitia.spsetia;

import android.content.DialogInterface;

class NameAlertListener implements DialogInterface.OnClickListener {
	final FeedbackSubmitListener submitListener;
	NameAlertListener(FeedbackSubmitListener submitListener) {
		this.submitListener = submitListener;
	}
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
