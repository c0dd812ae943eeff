/*
 * Simulates a click on the static MyActivity.searchButton, so that button's own listener does the
 * work; the tapped view is ignored.
 */
package com.galvitia.spsetia;

import android.view.View;

/**
 * Triggers the shared search button's click, so search from this screen behaves as it does
 * elsewhere.
 */
class AboutUsSearchClickListener implements View.OnClickListener{
	
	final InfoFragment owner;
	
	AboutUsSearchClickListener(InfoFragment f){
		owner = f;
	}

	@Override
	public void onClick(View v) {
		
		MyActivity.searchButton.performClick();
		
	}
	
}
