/*
 * Forwards every touch on the view to the activity's imageGestureDetector; its result tells the
 * framework whether the event was consumed.
 */
package com.galvitia.spsetia;

import android.view.MotionEvent;
import android.view.View;

class TopTouchListener implements View.OnTouchListener {

	final NearbyActivity activity;

	TopTouchListener(NearbyActivity activity_) {
		activity = activity_;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return activity.imageGestureDetector.onTouchEvent(event);
	}
}
