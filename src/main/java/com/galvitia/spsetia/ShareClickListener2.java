package com.galvitia.spsetia;

import android.view.View;
import android.widget.RelativeLayout;

import com.galvitia.sp_setia.R;

/**
 * Only makes main_share_surface visible; nothing in this listener hides it again.
 */
class ShareClickListener2 implements View.OnClickListener {

	final NearbyActivity activity;

	ShareClickListener2(NearbyActivity activity_) {
		activity = activity_;
	}

	@Override
	public void onClick(View v) {
		RelativeLayout rl = (RelativeLayout) activity
				.findViewById(R.id.main_share_surface);
		rl.setVisibility(RelativeLayout.VISIBLE);
	}

}
