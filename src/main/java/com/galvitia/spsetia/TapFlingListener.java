/*
 * Gesture handler for NearbyActivity's banner area. A fling is only classified and reported,
 * without changing any state. A tap makes the touch-image layout visible and shows the current
 * banner bitmap in it.
 */
package com.galvitia.spsetia;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class TapFlingListener extends GestureDetector.SimpleOnGestureListener
{
	final NearbyActivity activity;
	TapFlingListener(NearbyActivity activity)
	{
		this.activity = activity;
	}
	protected MotionEvent	lastEvent	= null;

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
	{
		boolean result = false;
		float diffAbs = Math.abs(e1.getY() - e2.getY());
		if (diffAbs > 250) 
		{
			// Bottom or Top
		} 
		else 
		{
			float diffX = e2.getX() - e1.getX();
			// Uses the same thresholds as the property carousel: at most 250 px vertical travel,
			// over 120 px horizontal travel and over 200 px/s horizontal speed.
			if (diffX > 120 && Math.abs(velocityX) > 200) 
			{
				// Left to Right swipe action
				result = true;
			}
			else if (-diffX > 120 && Math.abs(velocityX) > 200)
			{
				// Right to left swipe action
				result = true;
			}
			// A swipe recognised above stays reported as handled.
			result = super.onFling(e1, e2, velocityX, velocityY) || result;
		      
		}
		
		return result;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e)
	{
		// With no banner bitmaps, the tap changes nothing and only the base result, false, is
		// returned.
		if(activity.bannerBitmaps.size()>0)
		{
			activity.touchImageLayout.setVisibility(View.VISIBLE);
			activity.touchImageView.setImageBitmap(activity.getCurrentBannerBitmap());
		}
		return super.onSingleTapUp(e);
	}

}
