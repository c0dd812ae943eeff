/*
 * Back action for the second page: on click it hides the rl_secondpage container and its rl_second
 * panel, then shows rl_main again, all within the fragment's rootView.
 */
package com.galvitia.spsetia;

import android.view.View;
import android.widget.RelativeLayout;

import com.galvitia.sp_setia.R;

class SecondPageBackListener implements View.OnClickListener {
	final SearchFragment fragment;

	SecondPageBackListener(SearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		((RelativeLayout) fragment.rootView.findViewById(R.id.rl_secondpage))
				.setVisibility(View.GONE);

		((RelativeLayout) fragment.rootView.findViewById(R.id.rl_second))
				.setVisibility(View.GONE);

		((RelativeLayout) fragment.rootView.findViewById(R.id.rl_main))
				.setVisibility(View.VISIBLE);

	}
}
