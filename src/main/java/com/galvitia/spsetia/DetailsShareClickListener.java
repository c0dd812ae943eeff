/*
 * Click handler that looks up main_share_surface on the NearbyActivity at click time and makes it
 * visible. DetailsHideShareSurfaceListener sets the same view GONE, and a click while the surface
 * is already visible changes nothing.
 */
package com.galvitia.spsetia;

import android.view.View;
import android.widget.RelativeLayout;

import com.galvitia.sp_setia.R;

/**
 * Only makes main_share_surface visible; nothing in this listener hides it again.
 */
class DetailsShareClickListener implements View.OnClickListener {

	final NearbyActivity activity;

	DetailsShareClickListener(NearbyActivity activity_) {
		activity = activity_;
	}

	@Override
	public void onClick(View v) {
		RelativeLayout rl = (RelativeLayout) activity
				.findViewById(R.id.main_share_surface);
		rl.setVisibility(RelativeLayout.VISIBLE);
	}

}
