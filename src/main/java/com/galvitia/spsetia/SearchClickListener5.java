package com.galvitia.spsetia;

import android.view.View;

/**
 * Opens search by clicking the shared search view.
 */
class SearchClickListener5 implements View.OnClickListener{

	final VideoFragment fragment;
	SearchClickListener5(VideoFragment parent) {
		this.fragment = parent;
	}
	
	@Override
	public void onClick(View arg0) {
		MyActivity.searchView.performClick();
	}

}
