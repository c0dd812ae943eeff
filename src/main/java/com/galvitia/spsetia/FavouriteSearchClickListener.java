/*
 * Clicks MyActivity.searchButton, which is the same hidden view as searchView, so
 * SearchTabListener opens the search screen.
 */
package com.galvitia.spsetia;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Reuses the click handler of the shared search button instead of opening search itself.
 */
class FavouriteSearchClickListener implements OnClickListener
{
	final FavouriteFragment fragment;
	
	FavouriteSearchClickListener(FavouriteFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v)
	{
		MyActivity.searchButton.performClick();
	}
}
