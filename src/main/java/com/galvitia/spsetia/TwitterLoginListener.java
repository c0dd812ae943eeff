package com.galvitia.spsetia;

import android.app.ProgressDialog;
import android.view.View;

import org.brickred.socialauth.android.SocialAuthAdapter;

class TwitterLoginListener implements View.OnClickListener {
	final WhatsHappeningFragment fragment;

	TwitterLoginListener(WhatsHappeningFragment whatshappeningfragment) {
		super();
		fragment = whatshappeningfragment;
	}

	/**
	 * Offset 0 must be set before authorizing, because WhatsHappeningShareDialogListener reads it to decide to
	 * post the short Twitter text.
	 */
	@Override
	public void onClick(View view) {
		fragment.progressDialog = ProgressDialog.show(fragment.getActivity(),
				"", "Loading. Please wait...");
		fragment.offset = 0;
		fragment.socialAuthAdapter.authorize(fragment.getActivity(),
				SocialAuthAdapter.Provider.TWITTER);
	}
}
