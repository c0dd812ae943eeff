package com.galvitia.spsetia;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * On click, refreshes the activity's news badge.
 */
class SecondActionClickListener implements OnClickListener
{
	final MyActivity activity;
	
	SecondActionClickListener( MyActivity activity )
	  {
	    this.activity = activity;
	  }
	
	@Override
	public void onClick(View v) {

		activity.refreshNewsBadge();

	}

	
}
