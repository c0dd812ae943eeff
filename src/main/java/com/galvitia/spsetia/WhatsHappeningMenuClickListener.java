/*
 * Forwards each tap to the shared MyActivity.mainLayout, so repeated taps alternate the slide menu
 * between open and closed.
 */
package com.galvitia.spsetia;

import android.view.View;

/**
 * Menu button handler: opens or closes the main layout's slide menu.
 */
class WhatsHappeningMenuClickListener implements View.OnClickListener {

	final WhatsHappeningFragment fragment;

	WhatsHappeningMenuClickListener(WhatsHappeningFragment f) {
		fragment = f;
	}

	@Override
	public void onClick(View v) {

		MyActivity.mainLayout.toggleMenu();
	}

}
