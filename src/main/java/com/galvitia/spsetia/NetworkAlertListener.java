/*
 * Dismisses the no-connection alert. Nothing has been sent, so the user must tap submit again to
 * retry.
 */
package com.galvitia.spsetia;

import android.content.DialogInterface;

class NetworkAlertListener implements DialogInterface.OnClickListener {
	final FeedbackSubmitListener submitListener;
	NetworkAlertListener(FeedbackSubmitListener submitListener) {
		this.submitListener = submitListener;
	}
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
