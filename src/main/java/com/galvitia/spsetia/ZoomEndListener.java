/*
 * Runs when the zoom view's fade-in ends: it shows the close button and gives it a click handler.
 * The handler gets this listener and reaches the fragment through its home field.
 */
package com.galvitia.spsetia;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

import com.galvitia.sp_setia.R;

class ZoomEndListener extends AnimatorListenerAdapter{
	
	final HomeFragment home;
	
	ZoomEndListener(HomeFragment _home){
		home = _home;
	}
	
	@Override
	public void onAnimationEnd(Animator animation) {
		((ImageView)home.rootView.findViewById(R.id.img_x)).setVisibility(View.VISIBLE);
		
		((ImageView)home.rootView.findViewById(R.id.img_x)).setOnClickListener(new CloseZoomClickListener(this));
	}
}
