/*
 * Gives a nearby-screen view the side-menu toggle; the open or closed state lives in
 * MyActivity.mainLayout, and the fragment reference is only stored.
 */
package com.galvitia.spsetia;

import android.view.View;

/**
 * Any click toggles the side menu held by MyActivity.
 */
class NearbyMenuClickListener implements View.OnClickListener {

	
    final PropertyFragment fragment; 
    NearbyMenuClickListener(PropertyFragment fragment){
    	this.fragment = fragment;
    }
    
	@Override
	public void onClick(View v) {
		MyActivity.mainLayout.toggleMenu();
	}//on click

}//NearbyMenuClickListener
