/*
 * Click handler for the video screen's search button. It needs MyActivity.searchView to be set and
 * does not read its fragment.
 */
package com.galvitia.spsetia;

import android.view.View;

/**
 * Opens search by clicking the shared search view.
 */
class VideoSearchClickListener implements View.OnClickListener{

	final VideoFragment fragment;
	VideoSearchClickListener(VideoFragment parent) {
		this.fragment = parent;
	}
	
	@Override
	public void onClick(View v) {
		MyActivity.searchView.performClick();
	}

}
