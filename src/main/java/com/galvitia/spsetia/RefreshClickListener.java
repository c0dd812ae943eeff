package com.galvitia.spsetia;

import android.view.View;

/**
 * Any click refreshes the shared main layout held by MyActivity.
 */
class RefreshClickListener implements View.OnClickListener {

	
    final PropertyFragment fragment; 
    RefreshClickListener(PropertyFragment fragment){
    	this.fragment = fragment;
    }
    
	@Override
	public void onClick(View arg0) {
		MyActivity.mainLayout.refresh();
	}//on click

}//RefreshClickListener
