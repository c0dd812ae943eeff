/*
 * Finishes hideZoomImage once the zoom view's fade-out ends. It hides the zoom view and close
 * button, drops the view's bitmap, and clears the zoomDismissed flag that CloseZoomClickListener
 * set.
 */
package com.galvitia.spsetia;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

import api.ZoomableImageView;

import com.galvitia.sp_setia.R;

class ZoomHideListener extends AnimatorListenerAdapter {
	final HomeFragment home;
	
	ZoomHideListener(HomeFragment _home){
		home = _home;
	}
	
	@Override
	public void onAnimationEnd(Animator animation){
		((ZoomableImageView)home.rootView.findViewById(R.id.img_zoom)).setVisibility(View.GONE);
		((ImageView)home.rootView.findViewById(R.id.img_x)).setVisibility(View.GONE);
		((ZoomableImageView)home.rootView.findViewById(R.id.img_zoom)).setImageBitmap(null);
		// Cleared last, after the views are hidden, so the flag stays true until the close has
		// fully finished.
		home.zoomDismissed = false;
	}
}
