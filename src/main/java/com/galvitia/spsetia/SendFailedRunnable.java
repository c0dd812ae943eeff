/*
 * Shows the Send failed alert on the UI thread when FeedbackSendRunnable gets any reply other than
 * Success. The alert's button only dismisses it.
 */
package com.galvitia.spsetia;

import android.app.AlertDialog;

class SendFailedRunnable implements Runnable {
	final FeedbackSendRunnable sendTask;
	SendFailedRunnable(FeedbackSendRunnable sendTask) {
		this.sendTask = sendTask;
	}
	public void run() {
		AlertDialog.Builder builder = new AlertDialog.Builder(sendTask.submitListener.fragment.getActivity());
		builder.setTitle("Alert");
		builder.setMessage("Send failed!");
		builder.setPositiveButton("Yes",
				new SendFailedDialogListener(this));
		builder.show();
	}
}
