/*
 * Builds a JSON enquiry from device values and the form fields, posts it to the feedback endpoint
 * and routes the reply back to the screen. SubmitClickListener starts it on a new thread once
 * every form check passes, so the post runs off the UI thread. Dialogs therefore go through
 * runOnUiThread by way of SuccessRunnable or FailureRunnable. A reply of exactly Success leads to
 * the thank-you flow, any other non-empty reply to the failure alert, and a null or empty reply is
 * only logged.
 */
package com.galvitia.spsetia;

import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import com.galvitia.sp_setia.R;

import org.json.JSONObject;

import utils.Globarvar;
import utils.HttpPoster;

class SendEnquiryTask implements Runnable {
    final SubmitClickListener listener;

    SendEnquiryTask(SubmitClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Declared outside the try so the post below runs with whatever was built; if a put or a
        // view lookup throws, the exception is logged and the object is sent holding only the keys
        // added before that point.
        JSONObject request = null;
        try {
            request = new JSONObject();

            request.put("width", MyActivity.screenWidth);
            request.put("os_version", "4.1");
            request.put("os_type", "AND");
            request.put("settingIndex", MyActivity.database.getSettingIndex());
            request.put("version", Globarvar.versionName);
            request.put("imei", MyActivity.globals.getImei());
            request.put("height", MyActivity.screenHeight);

            EditText edName = (EditText) listener.activity.findViewById(R.id.ed_name);
            request.put("Name", edName.getText().toString());

            EditText edContact = (EditText) listener.activity.findViewById(R.id.ed_contact);
            request.put("MobileNumber", edContact.getText().toString());

            EditText edEmail = (EditText) listener.activity.findViewById(R.id.ed_email);
            request.put("EmailAddress", edEmail.getText().toString());

            EditText edFeedBack = (EditText) listener.activity.findViewById(R.id.ed_feedback);
            request.put("Feedback", edFeedBack.getText().toString());

            // ProductId comes from the activity's productId, and ProductName from the displayed
            // property name.
            request.put("ProductId", listener.activity.productId);

            TextView propertyNameView = (TextView) listener.activity.findViewById(R.id.ed_propertyname);

            request.put("ProductName", propertyNameView.getText().toString());
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.v("INFO", "error = " + ex.toString());
        }

        HttpPoster poster = new HttpPoster();

        poster.postData(Globarvar.baseUrl + Globarvar.feedbackPath, request);

        // The null test comes first so equals is never called on null, and an empty string is
        // treated like no reply at all.
        if ((poster.getResponse() != null) && (!poster.getResponse().equals(""))) {

            Log.v("INFO", " data = " + poster.getResponse());

            try {
                // The match is exact and case-sensitive, so replies such as success or Success
                // followed by a newline go to the failure alert.
                if (poster.getResponse().equals("Success")) {
                    listener.activity.runOnUiThread(new SuccessRunnable(this));
                } else {
                    listener.activity.runOnUiThread(new FailureRunnable(this));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.v("INFO", "no data!");
        }
    }
}
