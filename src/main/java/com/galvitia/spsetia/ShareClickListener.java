package com.galvitia.spsetia;

import android.view.View;

class ShareClickListener implements View.OnClickListener {

	final WhatsHappeningFragment fragment;

	ShareClickListener(WhatsHappeningFragment f) {
	
		fragment = f;
	}

	@Override
	public void onClick(View v) {
		// The img_search button forwards to the activity's search view.
		MyActivity.searchView.performClick();

	}

}
