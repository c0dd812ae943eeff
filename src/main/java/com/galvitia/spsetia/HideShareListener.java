package com.galvitia.spsetia;

import android.view.View;
import android.widget.RelativeLayout;

import com.galvitia.sp_setia.R;

/**
 * Hides the fragment's share panel; with View.GONE the panel also gives up its layout space.
 */
class HideShareListener implements View.OnClickListener {
	final WhatsHappeningFragment fragment;

	HideShareListener(WhatsHappeningFragment whatshappeningfragment) {
		super();
		fragment = whatshappeningfragment;
	}

	@Override
	public void onClick(View view) {
		((RelativeLayout) fragment.rootView.findViewById(R.id.main_share_surface))
				.setVisibility(View.GONE);
	}
}
