/*
 * Listener that AutoSlideRunnable attaches to both its slide-in and slide-out animations. The host
 * fragment's indicator refresh therefore runs once as each of the two animations ends.
 */
package com.galvitia.spsetia;

import android.view.animation.Animation;

/**
 * Refreshes the page indicator when an automatic slide animation finishes.
 */
class AutoSlideLeftOutListener implements Animation.AnimationListener {
	
	final AutoSlideRunnable owner;
	
	AutoSlideLeftOutListener(AutoSlideRunnable autoSlide){
		owner = autoSlide;
	}

	@Override
	public void onAnimationEnd(Animation animation) {

		owner.owner.host.updatePageIndicator();
		
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
				
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
		
	}

}
