/*
 * Clicking searchView runs SearchTabListener, the listener MyActivity attached to that hidden
 * view.
 */
package com.galvitia.spsetia;

import android.view.View;

/**
 * Forwards to the activity's search view, so both entry points behave the same.
 */
class HomeSearchClickListener implements View.OnClickListener {
	final HomeFragment home;
	
	HomeSearchClickListener(HomeFragment _home){
		home = _home;
	}
	
	@Override
	public void onClick(View v) {
		MyActivity.searchView.performClick();
	}
}
