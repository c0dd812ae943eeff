/*
 * Opens the nearby-properties page when a location can be obtained. showAllProperties runs first,
 * then the title and result labels are set, and rl_secondpage with its rl_five panel becomes
 * visible. Otherwise locationHelper prompts the user to enable location, and nothing else changes.
 */
package com.galvitia.spsetia;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvitia.sp_setia.R;

class NearbyClickListener implements View.OnClickListener {
	final SearchFragment fragment;

	NearbyClickListener(SearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		if (fragment.locationHelper.canGetLocation()) {

			fragment.showAllProperties();

			((TextView) fragment.rootView.findViewById(R.id.txt_tittle5))
					.setText("Nearby Properties");
			((TextView) fragment.rootView.findViewById(R.id.text_result))
					.setText("Within 50 km");

			((RelativeLayout) fragment.rootView.findViewById(R.id.rl_secondpage))
					.setVisibility(View.VISIBLE);
			((RelativeLayout) fragment.rootView.findViewById(R.id.rl_five))
					.setVisibility(View.VISIBLE);

		} else {
			fragment.locationHelper.promptEnableLocation();
		}

	}

}
