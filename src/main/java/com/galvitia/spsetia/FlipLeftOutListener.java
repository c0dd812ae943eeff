/*
 * Out-animation listener for the left fling in FlipGestureListener. When the outgoing image
 * finishes sliding, it refreshes the host fragment's page indicator and does nothing else.
 */
package com.galvitia.spsetia;

import android.view.animation.Animation;

class FlipLeftOutListener implements Animation.AnimationListener {
	
	final FlipGestureListener owner;
	
	FlipLeftOutListener(FlipGestureListener flipListener){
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
