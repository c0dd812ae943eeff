/*
 * Click handler for the video screen's menu button. It needs MyActivity.mainLayout to be set and
 * does not read its fragment.
 */
package com.galvitia.spsetia;

import android.view.View;

/**
 * Toggles the side menu held by MyActivity.
 */
class VideoMenuClickListener implements View.OnClickListener{

	final VideoFragment fragment;
	VideoMenuClickListener(VideoFragment parent) {
		this.fragment = parent;
	}
	
	@Override
	public void onClick(View v) {
		MyActivity.mainLayout.toggleMenu();
	}

}
