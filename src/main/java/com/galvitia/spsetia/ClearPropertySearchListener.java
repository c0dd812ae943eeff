/*
 * Clears the property search field on click and swaps back from the results list (listview6) to
 * the default list (listview). It then hides the soft keyboard using the field's window token. No
 * data is reloaded, so both lists keep whatever adapters they already had.
 */
package com.galvitia.spsetia;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import com.galvitia.sp_setia.R;

class ClearPropertySearchListener implements View.OnClickListener {
	final SearchFragment fragment;

	ClearPropertySearchListener(SearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		((EditText) fragment.rootView.findViewById(R.id.ed_search)).setText("");
		((ListView) fragment.rootView.findViewById(R.id.listview6))
				.setVisibility(View.GONE);
		((ListView) fragment.rootView.findViewById(R.id.listview))
				.setVisibility(View.VISIBLE);

		((InputMethodManager) fragment.getActivity().getSystemService(
				Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
				((EditText) fragment.rootView.findViewById(R.id.ed_search))
						.getWindowToken(), 0);

	}
}
