/*
 * Opens the company location from the contact screen in an app that handles geo: URIs, falling
 * back to a market store listing when no such app is installed.
 */
package com.galvitia.spsetia;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class NavigateClickListener implements View.OnClickListener {
    final ContactFragment fragment;

    NavigateClickListener(ContactFragment contactFragment) {
	this.fragment = contactFragment;
    }

    @Override
    public void onClick(View v) {
	// open the location in a maps app, else the Waze store page
	if (fragment.latitude != 0 || fragment.longitude != 0) {
	    try {
		Intent intent = new Intent(Intent.ACTION_VIEW,
			Uri.parse("geo:" + fragment.latitude + ","
				+ fragment.longitude));
		fragment.startActivity(intent);
	    } catch (ActivityNotFoundException e) {
		Intent intent = new Intent(
			Intent.ACTION_VIEW,
			Uri.parse("market://details?id=com.waze"));
		// This second startActivity is outside the try, so its own failure is not caught.
		fragment.startActivity(intent);
	    }
	}

    }

}
