/*
 * Holds the fragment but uses only static MyActivity state, so each tap runs the search view's own
 * click handler.
 */
package com.galvitia.spsetia;

import android.view.View;

class WhatsHappeningSearchClickListener implements View.OnClickListener {

	final WhatsHappeningFragment fragment;

	WhatsHappeningSearchClickListener(WhatsHappeningFragment f) {
	
		fragment = f;
	}

	@Override
	public void onClick(View v) {
		// The img_search button forwards to the activity's search view.
		MyActivity.searchView.performClick();

	}

}
