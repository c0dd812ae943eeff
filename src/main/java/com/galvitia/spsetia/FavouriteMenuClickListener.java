/*
 * Calls toggle on MyActivity.menu when the favourite header's menu view is clicked. menu is the
 * same SideMenuLayout as mainLayout and sideMenu.
 */
package com.galvitia.spsetia;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Toggles the shared side menu from the favourite page header.
 */
class FavouriteMenuClickListener implements OnClickListener
{
	final FavouriteFragment fragment;
	
	FavouriteMenuClickListener(FavouriteFragment f)
	{
		fragment = f;
	}
	
	@Override
	public void onClick(View v)
	{
		MyActivity.menu.toggle();
	}
}
