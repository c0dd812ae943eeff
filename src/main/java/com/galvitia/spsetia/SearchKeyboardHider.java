/*
 * Toggles the shared MyActivity.mainLayout and hides the soft keyboard, using the ed_search
 * field's window token.
 */
package com.galvitia.spsetia;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.galvitia.sp_setia.R;

class SearchKeyboardHider implements View.OnClickListener {

	private final SearchFragment fragment;

	SearchKeyboardHider(SearchFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		// mainLayout is static and toggle is called on every click with no check of its current
		// state.
		MyActivity.mainLayout.toggle();
		InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(((EditText) fragment.rootView.findViewById(R.id.ed_search)).getWindowToken(), 0);
	}

}
