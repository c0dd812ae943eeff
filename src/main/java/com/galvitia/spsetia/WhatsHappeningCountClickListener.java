/*
 * Click handler that delegates to MyActivity's refreshWhatsHappeningBadge; the clicked view is
 * ignored.
 */
package com.galvitia.spsetia;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * On click, refreshes the activity's what's-happening badge.
 */
class WhatsHappeningCountClickListener implements OnClickListener
{
	final MyActivity activity;
	
	WhatsHappeningCountClickListener( MyActivity activity )
	  {
	    this.activity = activity;
	  }
	
	@Override
	public void onClick(View v) {
		activity.refreshWhatsHappeningBadge();
	}

}
