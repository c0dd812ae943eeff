/*
 * Refreshes the awards gallery's page labels when a slide-in animation ends; FlingGestureListener
 * uses it for the incoming page on both left and right swipes, and start and repeat do nothing.
 */
package com.galvitia.spsetia;

import android.view.animation.Animation;

class RightInAnimationListener implements Animation.AnimationListener {
final FlingGestureListener gestureListener;
	
		RightInAnimationListener(FlingGestureListener gestureListener) {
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
