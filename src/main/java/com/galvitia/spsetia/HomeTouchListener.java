/*
 * Forwards every touch on the flipper to the fragment's gesture detector and returns whether it
 * consumed the event.
 */
package com.galvitia.spsetia;

import android.view.MotionEvent;
import android.view.View;

class HomeTouchListener implements View.OnTouchListener{
	
	final HomeFragment home;
	
	HomeTouchListener(HomeFragment _home){
		home = _home;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return home.gestureDetector.onTouchEvent(event);
	}

}
