/*
 * When the home page fade-out started by showZoomImage ends, sets that layout to GONE so it takes
 * no space and gets no touches.
 */
package com.galvitia.spsetia;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.RelativeLayout;

import com.galvitia.sp_setia.R;

class PageHomeHideListener extends AnimatorListenerAdapter {

	final HomeFragment home;
	
	PageHomeHideListener(HomeFragment _home){
		home = _home;
	}
	
	@Override
	public void onAnimationEnd(Animator animation){
		 ((RelativeLayout)home.rootView.findViewById(R.id.rl_pagehome)).setVisibility(View.GONE);
	}
}
