package com.galvitia.spsetia;

import android.view.View;

/**
 * Toggles the activity's side menu, whichever view was clicked.
 */
class MenuClickListener3 implements View.OnClickListener {

	final HomeFragment home;
	
	MenuClickListener3(HomeFragment _home){
		home = _home;
	}
	
	@Override
	public void onClick(View v) {
		MyActivity.mainLayout.toggleMenu();
	}
}
