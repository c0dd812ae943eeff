/*
 * Sends the feedback form to the server on the background thread that FeedbackSubmitListener
 * starts, then reports the outcome on the UI thread. It combines the same device parameters used
 * for the company-info request with the four form fields and posts them to the feedback path. It
 * then hands a ThankYouRunnable or a SendFailedRunnable to runOnUiThread, because both of them
 * show dialogs.
 */
package com.galvitia.spsetia;

import android.util.Log;
import android.widget.EditText;

import com.galvitia.sp_setia.R;

import org.json.JSONObject;

import utils.Globarvar;
import utils.HttpPoster;

class FeedbackSendRunnable implements Runnable {
	final FeedbackSubmitListener submitListener;
	FeedbackSendRunnable(FeedbackSubmitListener submitListener) {
		this.submitListener = submitListener;
	}
	public void run() {
		JSONObject params = null;
		try {
    		params = new JSONObject();
    		params.put("width",MyActivity.screenWidth);
    		params.put("os_version", "4.1");
    		params.put("os_type", "AND");
    		params.put("settingIndex",MyActivity.database.getSettingIndex());
    		params.put("version", Globarvar.versionName);
    		params.put("imei",MyActivity.globals.getImei());
    		params.put("height",MyActivity.screenHeight);
    		// The fields are read here, after validation has passed, so the text sent is whatever
    		// the views hold when this thread runs.
    		params.put("Name", ((EditText)submitListener.fragment.rootView.findViewById(R.id.ed_name)).getText().toString());
    		params.put("MobileNumber", ((EditText)submitListener.fragment.rootView.findViewById(R.id.ed_contact)).getText().toString());
    		params.put("EmailAddress", ((EditText)submitListener.fragment.rootView.findViewById(R.id.ed_email)).getText().toString());
    		params.put("Feedback", ((EditText)submitListener.fragment.rootView.findViewById(R.id.ed_feedback)).getText().toString());
		} catch(Exception e) {
    		e.printStackTrace();
    		Log.v("INFO","error = " + e.toString());
    	}
		
		HttpPoster poster = new HttpPoster();
		poster.postData(MyActivity.globals.baseUrl+MyActivity.globals.feedbackPath, params);
		// Only a reply exactly equal to Success counts as sent. Any other text shows the failure
		// alert.
		if (poster.getResponse().equals("Success")) {
			submitListener.fragment.getActivity().runOnUiThread(new ThankYouRunnable(this));
		} else {
			submitListener.fragment.getActivity().runOnUiThread(new SendFailedRunnable(this));
		}
	}
}
