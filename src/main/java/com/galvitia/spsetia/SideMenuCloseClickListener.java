/*
 * Click handler that only closes the side menu through MyActivity.mainLayout. Its activity field
 * is never read.
 */
package com.galvitia.spsetia;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Closes the shared static mainLayout.
 */
class SideMenuCloseClickListener implements OnClickListener
{
	final MyActivity activity;
	
	SideMenuCloseClickListener( MyActivity activity )
	  {
	    this.activity = activity;
	  }
	
	@Override
	public void onClick(View v) {
		
		MyActivity.mainLayout.close();
		
	}
	

}
