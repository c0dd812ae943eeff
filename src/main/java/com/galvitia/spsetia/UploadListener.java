/*
 * Reports a SocialAuth upload to the user with a short toast and closes the activity's progress
 * dialog on both the executed and error paths.
 */
package com.galvitia.spsetia;

import android.util.Log;
import android.widget.Toast;

import org.brickred.socialauth.android.SocialAuthError;
import org.brickred.socialauth.android.SocialAuthListener;

final class UploadListener implements SocialAuthListener
{
	final NearbyActivity activity;
    UploadListener(NearbyActivity activity)
    {
    	this.activity = activity;
    }

	/**
	 * Logs the provider and shows the success toast whatever the status value; progressDialog must
	 * exist, since dismiss is called on it.
	 */
	public void showUploadResult(String provider, Integer status)
	{
		Log.d("Custom-UI", "Uploading Data");
		Log.d("Custom-UI", provider);
		Toast.makeText(activity, "Successfully posted!", Toast.LENGTH_SHORT).show();
		activity.progressDialog.dismiss();

		
	}

	@Override
	public void onError(SocialAuthError socialAuthError)
	{
		Toast.makeText(activity, "failed to post!", Toast.LENGTH_SHORT).show();
		activity.progressDialog.dismiss();
	}

	@Override
	public void onExecute(String provider, Object status)
	{
		// A status that is not an Integer throws ClassCastException here, before the dialog is
		// dismissed.
		Integer responseNumber =(Integer)status;
		showUploadResult(provider, responseNumber);
	}
    
}
