/*
 * Out-animation listener for the right fling in FlipGestureListener. When the outgoing image
 * finishes sliding, it refreshes the host fragment's page indicator.
 */
package com.galvitia.spsetia;

import android.view.animation.Animation;

class SlideRightOutListener implements Animation.AnimationListener {
	
	final FlipGestureListener owner;
	
	SlideRightOutListener(FlipGestureListener flipListener){
		owner = flipListener;
	}

	@Override
	public void onAnimationEnd(Animation animation) {

		owner.host.updatePageIndicator();			
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

		
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
		
	}

}
