/*
 * Click handler that hides main_share_surface in the fragment's rootView. The clicked view is
 * ignored, and hiding an already hidden surface changes nothing.
 */
package com.galvitia.spsetia;

import android.view.View;
import android.widget.RelativeLayout;

import com.galvitia.sp_setia.R;

/**
 * Tapping img_background hides the share surface, the same layer the back key closes.
 */
class WhatsHappeningHideShareSurfaceListener implements View.OnClickListener {

	final WhatsHappeningFragment fragment;
	
	WhatsHappeningHideShareSurfaceListener(WhatsHappeningFragment f) {
		fragment= f;
	}
	
	@Override
	public void onClick(View v) {
		((RelativeLayout) fragment.rootView.findViewById(R.id.main_share_surface))
		.setVisibility(View.GONE);
		
	}

}
