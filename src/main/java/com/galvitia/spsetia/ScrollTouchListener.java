package com.galvitia.spsetia;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.galvitia.sp_setia.R;

class ScrollTouchListener implements View.OnTouchListener {
	final ContactFragment fragment;
	ScrollTouchListener(ContactFragment fragment) {
		this.fragment = fragment;
	}
	/**
	 * On down and move, the outer scroll view is stopped from intercepting, so this view gets the
	 * gesture. Up hands interception back.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		boolean isTaken = true;
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN: ((ScrollView)fragment.rootView.findViewById(R.id.sv_whole)).requestDisallowInterceptTouchEvent(true);
		isTaken = false;
		break;
		case MotionEvent.ACTION_UP: ((ScrollView)fragment.rootView.findViewById(R.id.sv_whole)).requestDisallowInterceptTouchEvent(false);
		isTaken = true;
		break;
		case MotionEvent.ACTION_MOVE: ((ScrollView)fragment.rootView.findViewById(R.id.sv_whole)).requestDisallowInterceptTouchEvent(true);
		isTaken = false;
		}
		return isTaken;
	}
}
