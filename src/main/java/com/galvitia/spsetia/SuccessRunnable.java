/*
 * Runs on the UI thread after a Success reply, passed there by SendEnquiryTask. It clears the
 * feedback box, copies name, contact and email into MyActivity.globals, then shows the thank-you
 * alert, whose Ok button closes the activity through SuccessDialogListener.
 */
package com.galvitia.spsetia;

import android.app.AlertDialog;
import android.widget.EditText;

import com.galvitia.sp_setia.R;

class SuccessRunnable implements Runnable {
    final SendEnquiryTask task;

    SuccessRunnable(SendEnquiryTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        EditText edFeedBack = (EditText) task.listener.activity.findViewById(R.id.ed_feedback);
        // Only feedback is cleared; name, contact and email stay in their fields and are read just
        // below to be stored in globals.
        edFeedBack.setText("");

        EditText edName = (EditText) task.listener.activity.findViewById(R.id.ed_name);
        MyActivity.globals.setEnquiryNameData(edName.getText().toString());

        EditText edContact = (EditText) task.listener.activity.findViewById(R.id.ed_contact);
        MyActivity.globals.setEnquiryContactData(edContact.getText().toString());

        EditText edEmail = (EditText) task.listener.activity.findViewById(R.id.ed_email);
        MyActivity.globals.setEnquiryEmailData(edEmail.getText().toString());

        AlertDialog.Builder builder = new AlertDialog.Builder(task.listener.activity);
        builder.setTitle("Alert");
        builder.setMessage("Thank you for your enquiry. Our Customer Care personnel will be in touch with you soon.");
        builder.setPositiveButton("Ok", new SuccessDialogListener(this));
        builder.show();
    }
}
