/*
 * Acts on the static MyActivity.sideMenu, so every instance toggles the same menu whichever
 * InfoFragment created it.
 */
package com.galvitia.spsetia;

import android.view.View;

/**
 * Opens or closes the shared side menu from the info screen's menu icon.
 */
class AboutUsMenuClickListener implements View.OnClickListener{
	
	final InfoFragment owner;
	
	AboutUsMenuClickListener(InfoFragment f){
		owner = f;
	}

	@Override
	public void onClick(View v) {
		MyActivity.sideMenu.toggle();
		
	}
	
}
