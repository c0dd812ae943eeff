/*
 * Refreshes the awards gallery's page labels once the left slide-out animation ends, so the labels
 * follow the page already chosen before the flip; start and repeat do nothing.
 */
package com.galvitia.spsetia;

import android.view.animation.Animation;

class LeftOutAnimationListener implements Animation.AnimationListener {
	final FlingGestureListener gestureListener;
		
		LeftOutAnimationListener(FlingGestureListener gestureListener) {
			this.gestureListener = gestureListener;
		}

        @Override
        public void onAnimationEnd(Animation animation)
        {
        	gestureListener.gallery.updatePageLabels();
        }

        @Override
        public void onAnimationRepeat(Animation animation)
        {

        }

        @Override
        public void onAnimationStart(Animation animation)
        {

        
        }
    }
