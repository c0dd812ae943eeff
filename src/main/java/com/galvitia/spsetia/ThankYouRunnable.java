/*
 * Runs on the UI thread after the server replies Success. It empties the feedback box but leaves
 * name, contact and email in their fields, and copies those three values into MyActivity.globals.
 * It then shows the thank-you alert, whose ThankYouDialogListener resets the page when the user
 * taps Ok.
 */
package com.galvitia.spsetia;

import android.app.AlertDialog;
import android.widget.EditText;

import com.galvitia.sp_setia.R;

class ThankYouRunnable implements Runnable {
	final FeedbackSendRunnable sendTask;
	ThankYouRunnable(FeedbackSendRunnable sendTask) {
		this.sendTask = sendTask;
	}
	public void run() {
		((EditText)sendTask.submitListener.fragment.rootView.findViewById(R.id.ed_feedback)).setText("");
		MyActivity.globals.setEnquiryNameData(((EditText)sendTask.submitListener.fragment.rootView.findViewById(R.id.ed_name)).getText().toString());
		MyActivity.globals.setEnquiryContactData(((EditText)sendTask.submitListener.fragment.rootView.findViewById(R.id.ed_contact)).getText().toString());
		MyActivity.globals.setEnquiryEmailData(((EditText)sendTask.submitListener.fragment.rootView.findViewById(R.id.ed_email)).getText().toString());
		
		AlertDialog.Builder builder = new AlertDialog.Builder(sendTask.submitListener.fragment.getActivity());
		builder.setTitle("Alert");
		builder.setMessage("Thank you for your feedback. Our Customer Care personnel will be in touch with you soon.");
		builder.setPositiveButton("Ok",
				new ThankYouDialogListener(this));
		builder.show();
	}
}
