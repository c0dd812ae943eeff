package com.galvitia.spsetia;

import android.view.View;

/**
 * Clicks do nothing, but attaching it still makes a view clickable.
 */
class NoOpClickListener2 implements View.OnClickListener {
	final PropertyFragment fragment; 
    NoOpClickListener2(PropertyFragment fragment){
    	this.fragment = fragment;
    }
    
	@Override
	public void onClick(View arg0) {

	}
}//NoOpClickListener2
