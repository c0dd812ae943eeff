/*
 * Hands each touch on the view it is attached to to the fragment's gesture detector, whose result
 * decides whether the event is consumed.
 */
package com.galvitia.spsetia;

import android.view.MotionEvent;
import android.view.View;

class GestureTouchListener implements View.OnTouchListener {

			@Override
			public boolean onTouch(View view, MotionEvent event) {
				return owner.gestureDetector.onTouchEvent(event);
			}
			LoanCalculatorFragment owner;
		    GestureTouchListener(LoanCalculatorFragment owner) {
		    	this.owner = owner;
		    }
}
