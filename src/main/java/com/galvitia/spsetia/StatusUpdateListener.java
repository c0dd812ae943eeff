/*
 * Tells the user whether a social post worked, based on the status code the SocialAuth library
 * passes back.
 */
package com.galvitia.spsetia;

import android.util.Log;
import android.widget.Toast;

import org.brickred.socialauth.android.SocialAuthError;
import org.brickred.socialauth.android.SocialAuthListener;

final class StatusUpdateListener implements SocialAuthListener {
	final WhatsHappeningFragment fragment;

	StatusUpdateListener(WhatsHappeningFragment whatshappeningfragment) {
		super();
		fragment = whatshappeningfragment;
	}

	@Override
	public void onExecute(String providerName, Object result) {
		// The result is cast straight to Integer, so a result of any other type throws
		// ClassCastException.
		Integer status = (Integer) result;
		handleResponse(providerName, status);

	}

	public void handleResponse(String providerName, Integer status) {
		Log.v("INFO", "status = " + status);
		// HTTP 200, 201 and 204 count as shared. Any other code, such as 400, shows the failure
		// toast. A null status fails when it is unboxed.
		if ((status == 200) || (status == 201) || (status == 204)) {
			Toast.makeText(fragment.getActivity(), "Message shared",
					Toast.LENGTH_LONG).show();
			Log.v("INFO", "message shared");
		} else {
			Toast.makeText(fragment.getActivity(), "Message not shared",
					Toast.LENGTH_LONG).show();
			Log.v("INFO", "message shared");
		}

	}

	@Override
	public void onError(SocialAuthError error) {
		// The error's message goes both to the log and to the toast.
		Log.d("SocialSharing", "Error: " + error.getMessage());
		Toast.makeText(fragment.getActivity(),
				"Error: " + error.getMessage(), Toast.LENGTH_LONG).show();
	}

}
