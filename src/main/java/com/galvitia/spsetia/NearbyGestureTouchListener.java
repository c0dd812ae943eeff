/*
 * Hands every touch on the attached view to the fragment's shared gestureDetector, so gestures are
 * recognised by the listener that detector was built with.
 */
package com.galvitia.spsetia;

import android.view.MotionEvent;
import android.view.View;

 class NearbyGestureTouchListener implements android.view.View.OnTouchListener{
      final PropertyFragment fragment;
    NearbyGestureTouchListener(PropertyFragment fragment)
    {
    	this.fragment=fragment;
    }
    

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// The detector's result decides whether the touch is consumed. False lets the view
			// handle it.
			return fragment.gestureDetector.onTouchEvent(event);
		}

}
