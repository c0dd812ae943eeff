/*
 * Calls MyActivity.mainLayout.toggleMenu, which opens a closed menu and closes an open one. The
 * stored HomeFragment is not used.
 */
package com.galvitia.spsetia;

import android.view.View;

/**
 * Toggles the activity's side menu, whichever view was clicked.
 */
class HomeMenuClickListener implements View.OnClickListener {

	final HomeFragment home;
	
	HomeMenuClickListener(HomeFragment _home){
		home = _home;
	}
	
	@Override
	public void onClick(View v) {
		MyActivity.mainLayout.toggleMenu();
	}
}
