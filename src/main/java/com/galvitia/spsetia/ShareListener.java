/*
 * Reports the outcome of a SocialAuth share to the user with a long toast and a log line.
 * onExecute hands the status to showStatus as an Integer, and onError shows the error's message.
 */
package com.galvitia.spsetia;

import android.util.Log;
import android.widget.Toast;

import org.brickred.socialauth.android.SocialAuthError;
import org.brickred.socialauth.android.SocialAuthListener;

final class ShareListener implements SocialAuthListener
{
	final NearbyActivity activity; 
    ShareListener(NearbyActivity activity)
    {
    	this.activity = activity;
    }

	public void showStatus(String provider, Integer status)
	{
		Log.v("INFO","status = "+status);
		// Only HTTP 200, 201 and 204 count as shared; for example, 403 shows "Message not shared".
		if(status == 200 || status == 201 || status == 204)
		{
			Toast.makeText(activity, "Message shared", Toast.LENGTH_LONG).show();
			Log.v("INFO","message shared");
		}
		else
		{
			Toast.makeText(activity, "Message not shared", Toast.LENGTH_LONG).show();
			Log.v("INFO","message shared");
		}
		
	}

	@Override
	public void onError(SocialAuthError error)
	{
		Log.d("SocialSharing","Error: "+error.getMessage());
		Toast.makeText(activity, "Error: "+error.getMessage(), Toast.LENGTH_LONG).show();
	}

	@Override
	public void onExecute(String provider, Object status)
	{
		// status must be a non-null Integer: the cast throws ClassCastException for other types,
		// and the comparisons in showStatus unbox it.
		showStatus(provider,(Integer)status);
	}
    
}
