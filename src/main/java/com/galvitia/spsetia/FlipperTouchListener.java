/*
 * Passes each touch on the ViewFlipper to the fragment's GestureDetector, built with
 * FlingGestureListener, and consumes the event only when the detector handles it.
 */
package com.galvitia.spsetia;

import android.view.MotionEvent;
import android.view.View;

class FlipperTouchListener implements View.OnTouchListener
{
    final AwardsFragment owner;

    FlipperTouchListener(AwardsFragment ownerFragment) {
        this.owner = ownerFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        if (owner.gestureDetector.onTouchEvent(event)) {
            return true;
        } else {
            return false;
        }
    }
}
