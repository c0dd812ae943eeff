/*
 * Forwards every touch on the view to the activity's flipperTwoGestureDetector; its result tells
 * the framework whether the event was consumed.
 */
package com.galvitia.spsetia;

import android.view.MotionEvent;
import android.view.View;

class BottomTouchListener implements View.OnTouchListener {

	final NearbyActivity activity;

	BottomTouchListener(NearbyActivity activity_) {
		activity = activity_;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return activity.flipperTwoGestureDetector.onTouchEvent(event);
	}
}
