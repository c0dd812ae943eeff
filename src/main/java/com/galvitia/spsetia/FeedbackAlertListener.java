/*
 * Dismisses the alert shown when the feedback field is empty; the form keeps everything already
 * typed.
 */
package com.galvitia.spsetia;

import android.content.DialogInterface;

class FeedbackAlertListener implements DialogInterface.OnClickListener {
	final FeedbackSubmitListener submitListener;
	FeedbackAlertListener(FeedbackSubmitListener submitListener) {
		this.submitListener = submitListener;
	}
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
