package com.galvitia.spsetia;

import android.view.View;

/**
 * Forwards to the activity's search view, so both entry points behave the same.
 */
class SearchClickListener3 implements View.OnClickListener {
	final HomeFragment home;
	
	SearchClickListener3(HomeFragment _home){
		home = _home;
	}
	
	@Override
	public void onClick(View v) {
		MyActivity.searchView.performClick();
	}
}
