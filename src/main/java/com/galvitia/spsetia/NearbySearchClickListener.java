/*
 * Reuses another view's behaviour: performClick on MyActivity.searchView runs that view's own
 * listener, and the fragment is only stored.
 */
package com.galvitia.spsetia;

import android.view.View;

/**
 * Any click is forwarded as a click on the shared search view.
 */
class NearbySearchClickListener implements View.OnClickListener {
	
    final PropertyFragment fragment; 
    NearbySearchClickListener(PropertyFragment fragment){
    	this.fragment = fragment;
    }
    
	@Override
	public void onClick(View v) {

		MyActivity.searchView.performClick();
	
	}//on click
}//NearbySearchClickListener
