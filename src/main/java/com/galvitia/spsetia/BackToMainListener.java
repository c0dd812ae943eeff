/*
 * Reverses the panel changes that SearchButtonListener makes when a search runs: it hides the
 * rl_secondpage overlay and the rl_five panel inside it, then shows rl_main again, all looked up
 * on the fragment's rootView.
 */
package com.galvitia.spsetia;

import android.view.View;
import android.widget.RelativeLayout;

import com.galvitia.sp_setia.R;

class BackToMainListener implements View.OnClickListener {

	private final SearchFragment fragment;

	BackToMainListener(SearchFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		((RelativeLayout) fragment.rootView.findViewById(R.id.rl_secondpage)).setVisibility(View.GONE);
		((RelativeLayout) fragment.rootView.findViewById(R.id.rl_five)).setVisibility(View.GONE);
		((RelativeLayout) fragment.rootView.findViewById(R.id.rl_main)).setVisibility(View.VISIBLE);
	}

}
