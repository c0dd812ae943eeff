package com.galvitia.spsetia;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Reuses the click handler of the shared search button instead of opening search itself.
 */
class SearchClickListener2 implements OnClickListener
{
	final FavouriteFragment fragment;
	
	SearchClickListener2(FavouriteFragment n)
	{
		fragment = n;
	}
	
	@Override
	public void onClick(View v)
	{
		MyActivity.searchButton.performClick();
	}
}
