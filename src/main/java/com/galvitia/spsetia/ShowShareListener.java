package com.galvitia.spsetia;

import android.view.View;
import android.widget.RelativeLayout;

import com.galvitia.sp_setia.R;

/**
 * Shows the fragment's share panel again with View.VISIBLE, the reverse of HideShareListener.
 */
class ShowShareListener implements View.OnClickListener {
	final WhatsHappeningFragment fragment;

	ShowShareListener(WhatsHappeningFragment whatshappeningfragment) {
		super();
		fragment = whatshappeningfragment;
	}

	@Override
	public void onClick(View view) {
		((RelativeLayout) fragment.rootView.findViewById(R.id.main_share_surface))
				.setVisibility(View.VISIBLE);
	}
}
