package com.galvitia.spsetia;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Toggles the shared side menu from the favourite page header.
 */
class MenuClickListener2 implements OnClickListener
{
	final FavouriteFragment fragment;
	
	MenuClickListener2(FavouriteFragment f)
	{
		fragment = f;
	}
	
	@Override
	public void onClick(View v)
	{
		MyActivity.menu.toggle();
	}
}
