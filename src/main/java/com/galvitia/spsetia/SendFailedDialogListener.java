/*
 * Dismisses the Send failed alert. The form fields keep their text, so the user can submit again.
 */
package com.galvitia.spsetia;

import android.content.DialogInterface;

class SendFailedDialogListener implements DialogInterface.OnClickListener {
	final SendFailedRunnable sendFailedTask;
	SendFailedDialogListener(SendFailedRunnable sendFailedTask) {
		this.sendFailedTask = sendFailedTask;
	}
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
