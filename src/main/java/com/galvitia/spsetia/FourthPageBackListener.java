/*
 * Back action for the fourth page: on click it hides the rl_secondpage container and its rl_four
 * panel, then shows rl_main again, all within the fragment's rootView.
 */
package com.galvitia.spsetia;

import android.view.View;
import android.widget.RelativeLayout;

import com.galvitia.sp_setia.R;

class FourthPageBackListener implements View.OnClickListener {
	final SearchFragment fragment;

	FourthPageBackListener(SearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		((RelativeLayout) fragment.rootView.findViewById(R.id.rl_secondpage))
				.setVisibility(View.GONE);
		((RelativeLayout) fragment.rootView.findViewById(R.id.rl_four))
				.setVisibility(View.GONE);
		((RelativeLayout) fragment.rootView.findViewById(R.id.rl_main))
				.setVisibility(View.VISIBLE);

	}
}
