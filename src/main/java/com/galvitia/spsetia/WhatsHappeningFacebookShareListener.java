/*
 * Click handler that shares the current what's-happening item through the Facebook SDK share
 * dialog. It uses the fragment's title, description and imageUrl, with the link taken from
 * MyActivity.globals.
 */
package com.galvitia.spsetia;

import android.view.View;

import com.facebook.widget.FacebookDialog;

class WhatsHappeningFacebookShareListener implements View.OnClickListener {
	final WhatsHappeningFragment fragment;

	WhatsHappeningFacebookShareListener(WhatsHappeningFragment whatshappeningfragment) {
		super();
		// Only the fragment is kept; all share content is read from it at click time, so a later
		// item's values are used if the fragment has moved on.
		fragment = whatshappeningfragment;
	}

	/**
	 * Builds a Facebook share dialog from the fragment's current item; the description gets the
	 * share message and URL after a line break.
	 */
	@Override
	public void onClick(View v) {
		FacebookDialog dialog = new FacebookDialog.ShareDialogBuilder(
				fragment.getActivity())
				.setLink(MyActivity.globals.shareUrl)
				.setPicture(fragment.imageUrl)
				.setName(fragment.title)
				.setDescription(fragment.description
				+ "\n" + MyActivity.globals.shareMessage
				+ MyActivity.globals.shareUrl).build();
		// The pending call is handed to fbHelper so the dialog's result can be delivered back when
		// the activity resumes.
		MyActivity.fbHelper.trackPendingDialogCall(dialog.present());
	}
}
