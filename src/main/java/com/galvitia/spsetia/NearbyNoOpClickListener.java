/*
 * onClick has an empty body and the fragment passed in is only stored, so a click changes no
 * state.
 */
package com.galvitia.spsetia;

import android.view.View;

/**
 * Clicks do nothing, but attaching it still makes a view clickable.
 */
class NearbyNoOpClickListener implements View.OnClickListener {
	final PropertyFragment fragment; 
    NearbyNoOpClickListener(PropertyFragment fragment){
    	this.fragment = fragment;
    }
    
	@Override
	public void onClick(View v) {

	}
}//NearbyNoOpClickListener
