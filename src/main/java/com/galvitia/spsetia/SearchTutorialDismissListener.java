/*
 * Click handler for the search tutorial overlay. One tap hides rl_tutorial in the fragment's
 * rootView and then saves the shown flag through MyActivity.globals.
 */
package com.galvitia.spsetia;

import android.view.View;
import android.widget.RelativeLayout;

import com.galvitia.sp_setia.R;

/**
 * Hides the tutorial overlay and records it as shown using the string "yes".
 */
class SearchTutorialDismissListener implements View.OnClickListener {
	final SearchFragment fragment;

	SearchTutorialDismissListener(SearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		((RelativeLayout) fragment.rootView.findViewById(R.id.rl_tutorial))
				.setVisibility(View.GONE);

		MyActivity.globals.setTutorialSearchData("yes");

	}
}
