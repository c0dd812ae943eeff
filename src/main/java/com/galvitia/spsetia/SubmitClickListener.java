/*
 * Validates the enquiry form when submit is clicked and either shows one alert or starts sending.
 * Checks run in a fixed order: consent box, name present, contact present, contact length, email
 * present, email shape, feedback present, then network; only the first failing check shows a
 * dialog. Each alert gets its own dialog listener holding this listener, and passing every check
 * starts SendEnquiryTask on a new thread.
 */
package com.galvitia.spsetia;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.galvitia.sp_setia.R;

class SubmitClickListener implements View.OnClickListener {
    final EnquiryActivity activity;

    SubmitClickListener(EnquiryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Consent is checked before any field, so with the box unticked the user sees only this
        // alert whatever the fields hold.
        if (!((CheckBox) activity.findViewById(R.id.checkbox)).isChecked()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Alert");
            builder.setMessage("Please consent to our PDPA terms.");
            builder.setPositiveButton("Yes", new ConsentDialogListener(this));
            builder.show();
        } else if (((EditText) activity.findViewById(R.id.ed_name)).getText().toString().equals("")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Alert");
            builder.setMessage("Please insert your Name.");
            builder.setPositiveButton("Yes", new NameDialogListener(this));
            builder.show();
        } else if (((EditText) activity.findViewById(R.id.ed_contact)).getText().toString().equals("")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Alert");
            builder.setMessage("Please insert your Contact.");
            builder.setPositiveButton("Yes", new ContactDialogListener(this));
            builder.show();
        } else if (((EditText) activity.findViewById(R.id.ed_contact)).getText().length() < 10) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Alert");
            builder.setMessage("Please insert your valid Contact.");
            builder.setPositiveButton("Yes", new InvalidContactDialogListener(this));
            builder.show();
        } else if (((EditText) activity.findViewById(R.id.ed_email)).getText().toString().equals("")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Alert");
            builder.setMessage("Please insert your Email.");
            builder.setPositiveButton("Yes", new EmailDialogListener(this));
            builder.show();
        } else if (((EditText) activity.findViewById(R.id.ed_email)).getText().toString().indexOf("@") >= 0
                && ((EditText) activity.findViewById(R.id.ed_email)).getText().toString().indexOf(".") >= 0) {
            if (((EditText) activity.findViewById(R.id.ed_feedback)).getText().toString().equals("")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("Alert");
                builder.setMessage("Please insert your Feedback.");
                builder.setPositiveButton("Yes", new FeedbackDialogListener(this));
                builder.show();
            } else if (MyActivity.globals.isNetworkAvailable()) {
                // The post runs on a new background thread; its result is shown later through
                // runOnUiThread in SendEnquiryTask.
                new Thread(new SendEnquiryTask(this)).start();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("Alert");
                builder.setMessage("Unable to connect to server. Please ensure network connection is available and try again later.");
                builder.setPositiveButton("Ok", new NetworkDialogListener(this));
                builder.show();
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Alert");
            builder.setMessage("Please insert your valid Email.");
            builder.setPositiveButton("Yes", new InvalidEmailDialogListener(this));
            builder.show();
        }
    }
}
