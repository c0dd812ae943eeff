/*
 * Ties a view's click to refreshNewsBadge on the MyActivity instance given at construction; the
 * listener keeps no other state.
 */
package com.galvitia.spsetia;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * On click, refreshes the activity's news badge.
 */
class NewsCountClickListener implements OnClickListener
{
	final MyActivity activity;
	
	NewsCountClickListener( MyActivity activity )
	  {
	    this.activity = activity;
	  }
	
	@Override
	public void onClick(View v) {

		activity.refreshNewsBadge();

	}

	
}
