/*
 * Dismisses the alert shown when the consent box is unticked; the form keeps everything already
 * typed.
 */
package com.galvitia.spsetia;

import android.content.DialogInterface;

class ConsentAlertListener implements DialogInterface.OnClickListener {
	final FeedbackSubmitListener submitListener;
	ConsentAlertListener(FeedbackSubmitListener submitListener) {
		this.submitListener = submitListener;
	}
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
