/*
 * Turns horizontal flings in the loan calculator into page changes on LoanCalculatorFragment.
 * These are the same pages its back button and table pointer open.
 */
package com.galvitia.spsetia;

import android.view.GestureDetector;
import android.view.MotionEvent;

class LoanSwipeGestureListener extends GestureDetector.SimpleOnGestureListener
{
    final LoanCalculatorFragment fragment;

    LoanSwipeGestureListener(LoanCalculatorFragment ownerFragment) {
        this.fragment = ownerFragment;
    }

    /**
     * Adds nothing to the superclass, which returns false.
     */
    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return super.onDoubleTap(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A fling with more than 250 px of vertical travel is not treated as a horizontal swipe.
        float diffAbs = Math.abs(e1.getY() - e2.getY());

        if (diffAbs > 250) {
            // too much vertical movement
            return false;
        }

        // A swipe of over 120 px at over 200 px/s shows page 1 when it goes rightward and page 2
        // when it goes leftward.
        if (e2.getX() - e1.getX() > 120 && Math.abs(velocityX) > 200) {
            fragment.showPage(1);

        } else if (e1.getX() - e2.getX() > 120 && Math.abs(velocityX) > 200) {
            fragment.showPage(2);
        }
        // The superclass returns false, so the fling is reported as not consumed, even after a
        // page change.
        return super.onFling(e1, e2, velocityX, velocityY);
    }
}
