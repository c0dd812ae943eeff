/*
 * Animation callback that asks the owning task's activity to update its page indicator when the
 * slideshow's out-animation finishes; start and repeat do nothing.
 */
package com.galvitia.spsetia;

import android.view.animation.Animation;

class SlideAnimationListener implements Animation.AnimationListener {
    final SlideAdvanceTask owner;

    SlideAnimationListener(SlideAdvanceTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.owner.activity.updatePageIndicator();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
