/*
 * Shows the send-failed alert after SendEnquiryTask gets a non-empty reply other than Success.
 * SendEnquiryTask passes it to runOnUiThread, so the dialog is built on the UI thread, and its
 * button only dismisses the alert.
 */
package com.galvitia.spsetia;

import android.app.AlertDialog;

class FailureRunnable implements Runnable {
    final SendEnquiryTask task;

    FailureRunnable(SendEnquiryTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(task.listener.activity);
        builder.setTitle("Alert");
        builder.setMessage("Send failed!");
        builder.setPositiveButton("Yes", new FailureDialogListener(this));
        builder.show();
    }
}
