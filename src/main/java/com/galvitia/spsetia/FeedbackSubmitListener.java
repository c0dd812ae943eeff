/*
 * Validates the feedback form when submit is tapped. If every check passes and the network is
 * available, it starts FeedbackSendRunnable on a new thread. The checks run in a fixed order and
 * stop at the first failure. That failure shows a single alert whose Yes button only dismisses it,
 * so every field keeps its typed text.
 */
package com.galvitia.spsetia;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.galvitia.sp_setia.R;

class FeedbackSubmitListener implements View.OnClickListener {
	final ContactFragment fragment;
	FeedbackSubmitListener(ContactFragment fragment) {
		this.fragment = fragment;
	}
	public void onClick(View v) {
		if (((EditText)fragment.rootView.findViewById(R.id.ed_name)).getText().toString().equals("")) {
			AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
			builder.setTitle("Alert");
			builder.setMessage("Please insert your Name.");
			builder.setPositiveButton("Yes",
					new NameAlertListener(this));
			builder.show();
		} else if (((EditText)fragment.rootView.findViewById(R.id.ed_contact)).getText().toString().equals("")){
			AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
			builder.setTitle("Alert");
			builder.setMessage("Please insert your Contact.");
			builder.setPositiveButton("Yes",
					new ContactAlertListener(this));
			builder.show();
		} else if (((EditText)fragment.rootView.findViewById(R.id.ed_contact)).getText().length() < 10){
			AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
			builder.setTitle("Alert");
			builder.setMessage("Please insert your valid Contact.");
			builder.setPositiveButton("Yes",
					new ContactLengthAlertListener(this));
			builder.show();
		} else if (((EditText)fragment.rootView.findViewById(R.id.ed_email)).getText().toString().equals("")){
			AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
			builder.setTitle("Alert");
			builder.setMessage("Please insert your Email.");
			builder.setPositiveButton("Yes",
					new EmailAlertListener(this));
			builder.show();
		} else if (((EditText)fragment.rootView.findViewById(R.id.ed_email)).getText().toString().indexOf("@") < 0 ||
				((EditText)fragment.rootView.findViewById(R.id.ed_email)).getText().toString().indexOf(".") < 0){
			AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
			builder.setTitle("Alert");
			builder.setMessage("Please insert your valid Email.");
			builder.setPositiveButton("Yes",
					new ValidEmailAlertListener(this));
			builder.show();
		} else if (((EditText)fragment.rootView.findViewById(R.id.ed_feedback)).getText().toString().equals("")){
			AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
			builder.setTitle("Alert");
			builder.setMessage("Please insert your Feedback.");
			builder.setPositiveButton("Yes",
					new FeedbackAlertListener(this));
			builder.show();
		} else if (!((CheckBox)fragment.rootView.findViewById(R.id.checkbox)).isChecked()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
			builder.setTitle("Alert");
			builder.setMessage("Please consent to our PDPA terms.");
			builder.setPositiveButton("Yes",
					new ConsentAlertListener(this));
			builder.show();						 
		} else {
			// Network availability is checked before the thread starts. Each tap that passes all
			// checks starts its own send.
			if (MyActivity.globals.isNetworkAvailable()) 
				(new Thread(new FeedbackSendRunnable(this))).start();
			else {
				AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
				builder.setTitle("Alert");
				builder.setMessage("Unable to connect to server. Please ensure network connection is available and try again later.");
				builder.setPositiveButton("Yes",
						new NetworkAlertListener(this));
				builder.show();				
			}
		}
	}
}
