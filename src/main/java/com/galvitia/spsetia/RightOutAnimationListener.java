/*
 * Refreshes the awards gallery's page labels when the right-swipe slide-out animation ends, so
 * labels match the page picked before the flip; start and repeat are empty.
 */
package com.galvitia.spsetia;

import android.view.animation.Animation;

class RightOutAnimationListener implements Animation.AnimationListener {
	final FlingGestureListener gestureListener;

	RightOutAnimationListener(FlingGestureListener gestureListener) {
		this.gestureListener = gestureListener;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		gestureListener.gallery.updatePageLabels();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}
}
