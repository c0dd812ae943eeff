package com.galvitia.spsetia;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Opens the shared static mainLayout.
 */
class PrimaryActionClickListener implements OnClickListener
{
	final MyActivity activity;
	
	PrimaryActionClickListener( MyActivity activity )
	  {
	    this.activity = activity;
	  }
	
	@Override
	public void onClick(View v) {
		MyActivity.mainLayout.open();
	}

	
}
