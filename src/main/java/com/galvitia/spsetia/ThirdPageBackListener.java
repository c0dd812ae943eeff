/*
 * Back action for the third page: on click it hides the rl_secondpage container and its rl_third
 * panel, then shows rl_main again, all within the fragment's rootView.
 */
package com.galvitia.spsetia;

import android.view.View;
import android.widget.RelativeLayout;

import com.galvitia.sp_setia.R;

class ThirdPageBackListener implements View.OnClickListener {
	final SearchFragment fragment;

	ThirdPageBackListener(SearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		((RelativeLayout) fragment.rootView.findViewById(R.id.rl_secondpage))
				.setVisibility(View.GONE);
		((RelativeLayout) fragment.rootView.findViewById(R.id.rl_third))
				.setVisibility(View.GONE);
		((RelativeLayout) fragment.rootView.findViewById(R.id.rl_main))
				.setVisibility(View.VISIBLE);

	}
}
