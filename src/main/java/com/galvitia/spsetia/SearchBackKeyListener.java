/*
 * Back-key handler for the search screen. It needs the fragment's rootView and MyActivity's
 * touchImageLayout, touchImageView and homeView to be set before a key arrives. Each back press
 * first gives focus to rootView, then closes exactly one layer: the image viewer, the sub-panels,
 * or the whole screen through the home view.
 */
package com.galvitia.spsetia;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.galvitia.sp_setia.R;

class SearchBackKeyListener implements View.OnKeyListener {

	private final SearchFragment fragment;

	SearchBackKeyListener(SearchFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Back works from the innermost layer outward. A shown full-screen image closes first, then
	 * any open sub-panel, and only from the main panel does it go home.
	 */
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				// Focus returns to the root on every back press, including the one that leaves for
				// home.
				fragment.rootView.requestFocus();
				// The image viewer is tested first, so while it is visible the panels below it are
				// left as they are.
				if (MyActivity.touchImageLayout.getVisibility() == View.VISIBLE) {
					MyActivity.touchImageLayout.setVisibility(View.GONE);
					// Dropping the bitmap releases the view's hold on the large image.
					MyActivity.touchImageView.setImageBitmap(null);
				} else {
					// All six sub-panels are hidden together, so no panel stays open behind main.
					if (((RelativeLayout) fragment.rootView.findViewById(R.id.rl_secondpage)).getVisibility() != View.VISIBLE) {
						// Leaving from the main panel goes through the home view's own click
						// handler rather than finishing anything here.
						MyActivity.homeView.performClick();
					} else {
						((RelativeLayout) fragment.rootView.findViewById(R.id.rl_secondpage)).setVisibility(View.GONE);
						((RelativeLayout) fragment.rootView.findViewById(R.id.rl_first)).setVisibility(View.GONE);
						((RelativeLayout) fragment.rootView.findViewById(R.id.rl_second)).setVisibility(View.GONE);
						((RelativeLayout) fragment.rootView.findViewById(R.id.rl_third)).setVisibility(View.GONE);
						((RelativeLayout) fragment.rootView.findViewById(R.id.rl_four)).setVisibility(View.GONE);
						((RelativeLayout) fragment.rootView.findViewById(R.id.rl_five)).setVisibility(View.GONE);
						((RelativeLayout) fragment.rootView.findViewById(R.id.rl_main)).setVisibility(View.VISIBLE);
						// The keyboard opened for ed_search1 is closed as well;
						// hideSoftInputFromWindow does nothing when no keyboard is shown.
						InputMethodManager imm = (InputMethodManager) fragment.getActivity()
								.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(((EditText) fragment.rootView.findViewById(R.id.ed_search1))
								.getWindowToken(), 0);
					}
				}
			}
			// only a back key-down is consumed here
			return keyCode == KeyEvent.KEYCODE_BACK;
		}
		// Key-up and other actions are left to default handling.
		return false;
	}
}
