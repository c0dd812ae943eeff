package com.galvitia.spsetia;

import android.view.View;

/**
 * Any click toggles the side menu held by MyActivity.
 */
class RefreshClickListener implements View.OnClickListener {

	
    final PropertyFragment fragment; 
    RefreshClickListener(PropertyFragment fragment){
    	this.fragment = fragment;
    }
    
	@Override
	public void onClick(View arg0) {
		MyActivity.mainLayout.toggleMenu();
	}//on click

}//RefreshClickListener
