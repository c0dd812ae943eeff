/*
 * Finishes the activity passed to the constructor when the view this listener is set on is
 * clicked.
 */
package com.galvitia.spsetia;

import android.view.View;
import android.view.View.OnClickListener;

class FinishActivityListener implements OnClickListener
{
	final MyActivity activity;
	
	FinishActivityListener( MyActivity activity )
	  {
	    this.activity = activity;
	  }

	@Override
	public void onClick(View v) {
		activity.finish();	}
	

}
