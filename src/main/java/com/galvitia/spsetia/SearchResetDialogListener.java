/*
 * Dialog button handler that resets the whole search screen. It dismisses the dialog, hides
 * rl_secondpage and all five sub-pages from rl_first through rl_five, and shows rl_main. It then
 * clears the location search field ed_search1 and hides the soft keyboard. Setting the text to
 * empty fires any TextWatcher attached to ed_search1, as Android does on setText. Unlike the
 * single-page back listeners, it returns to the main page from any sub-page.
 */
package com.galvitia.spsetia;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.galvitia.sp_setia.R;

class SearchResetDialogListener implements DialogInterface.OnClickListener {
	final SearchFragment fragment;

	SearchResetDialogListener(SearchFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

		((RelativeLayout) fragment.rootView.findViewById(R.id.rl_secondpage))
				.setVisibility(View.GONE);
		((RelativeLayout) fragment.rootView.findViewById(R.id.rl_first))
				.setVisibility(View.GONE);
		((RelativeLayout) fragment.rootView.findViewById(R.id.rl_second))
				.setVisibility(View.GONE);
		((RelativeLayout) fragment.rootView.findViewById(R.id.rl_third))
				.setVisibility(View.GONE);
		((RelativeLayout) fragment.rootView.findViewById(R.id.rl_four))
				.setVisibility(View.GONE);
		((RelativeLayout) fragment.rootView.findViewById(R.id.rl_five))
				.setVisibility(View.GONE);
		((RelativeLayout) fragment.rootView.findViewById(R.id.rl_main))
				.setVisibility(View.VISIBLE);
		((EditText) fragment.rootView.findViewById(R.id.ed_search1)).setText("");

		((InputMethodManager) fragment.getActivity().getSystemService(
				Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
				((EditText) fragment.rootView.findViewById(R.id.ed_search1))
						.getWindowToken(), 0);

	}
}
