/*
 * Ends an upload to a social provider. On success or error it shows a short toast and dismisses
 * the fragment's progress dialog. That dialog must already be set, as TwitterLoginListener does
 * before it authorizes.
 */
package com.galvitia.spsetia;

import android.util.Log;
import android.widget.Toast;

import org.brickred.socialauth.android.SocialAuthError;
import org.brickred.socialauth.android.SocialAuthListener;

final class UploadResultListener implements SocialAuthListener {
	final WhatsHappeningFragment fragment;

	UploadResultListener(WhatsHappeningFragment whatshappeningfragment) {
		super();

		fragment = whatshappeningfragment;

	}

	@Override
	public void onExecute(String providerName, Object result) {
		Integer status = (Integer) result;

		handleUploadResult(providerName, status);

	}

	/**
	 * The status is not checked: any result that reaches onExecute is reported as posted.
	 */
	public void handleUploadResult(String providerName, Integer status) {
		Log.d("Custom-UI", "Uploading Data");

		Log.d("Custom-UI", providerName);

		Toast.makeText(fragment.getActivity(),
				"Successfully posted!", Toast.LENGTH_SHORT).show();

		fragment.progressDialog.dismiss();

	}

	@Override
	public void onError(SocialAuthError error) {
		Toast.makeText(fragment.getActivity(), "failed to post!",
				Toast.LENGTH_SHORT).show();

		// Dismissing in both callbacks keeps the dialog from staying on screen after a failure.
		fragment.progressDialog.dismiss();

	}
}
