/*
 * Cancels a location search: hides the overlay and the location panel (rl_first), shows rl_main,
 * empties the ed_search1 text box and dismisses the soft keyboard.
 */
package com.galvitia.spsetia;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.galvitia.sp_setia.R;

class ClearSearchListener implements View.OnClickListener {

	private final SearchFragment fragment;

	ClearSearchListener(SearchFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		((RelativeLayout) fragment.rootView.findViewById(R.id.rl_secondpage)).setVisibility(View.GONE);
		((RelativeLayout) fragment.rootView.findViewById(R.id.rl_first)).setVisibility(View.GONE);
		((RelativeLayout) fragment.rootView.findViewById(R.id.rl_main)).setVisibility(View.VISIBLE);
		((EditText) fragment.rootView.findViewById(R.id.ed_search1)).setText("");

		// hideSoftInputFromWindow needs a window token from a view in the keyboard's window. Flag
		// 0 sets no restriction, so the keyboard is hidden even if it was shown explicitly.
		InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(((EditText) fragment.rootView.findViewById(R.id.ed_search1)).getWindowToken(), 0);
	}

}
