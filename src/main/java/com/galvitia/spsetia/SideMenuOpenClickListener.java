/*
 * Click handler that only opens the side menu through MyActivity.mainLayout. Its activity field is
 * never read.
 */
package com.galvitia.spsetia;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Opens the shared static mainLayout.
 */
class SideMenuOpenClickListener implements OnClickListener
{
	final MyActivity activity;
	
	SideMenuOpenClickListener( MyActivity activity )
	  {
	    this.activity = activity;
	  }
	
	@Override
	public void onClick(View v) {
		MyActivity.mainLayout.open();
	}

	
}
