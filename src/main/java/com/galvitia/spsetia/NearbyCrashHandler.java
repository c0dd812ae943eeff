/*
 * Handles an uncaught exception by logging it and printing its trace, then clicks the activity's
 * shared exit view programmatically.
 */
package com.galvitia.spsetia;

import android.util.Log;

class NearbyCrashHandler implements Thread.UncaughtExceptionHandler
{
	final NearbyActivity activity;
	
	NearbyCrashHandler( NearbyActivity activity )
	  {
	    this.activity = activity;
	  }

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Log.v("INFO", "onUncaughtException triggered. Error:") ;
		ex.printStackTrace() ;
		
		MyActivity.exitView.performClick();
	}

	
}
