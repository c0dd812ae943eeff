/*
 * Resets the location search on click. It empties ed_search1, hides the soft keyboard and rebuilds
 * listview1 from the saved search data. When t_search holds rows,
 * SearchFragment.loadFilterOptions(1) repopulates the list. Otherwise projectItems is cut to a
 * single "All" entry and shown through a new LocationListAdapter.
 */
package com.galvitia.spsetia;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import com.galvitia.sp_setia.R;

class ClearLocationSearchListener implements View.OnClickListener {
	final SearchFragment fragment;

	ClearLocationSearchListener(SearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		((EditText) fragment.rootView.findViewById(R.id.ed_search1)).setText("");

		((InputMethodManager) fragment.getActivity().getSystemService(
				Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
				((EditText) fragment.rootView.findViewById(R.id.ed_search1))
						.getWindowToken(), 0);

		AppDatabase.DatabaseHelper database = MyActivity.database;

		// Only the row count is read here, and the cursor is closed after either branch.
		Cursor curSearch = database.queryTable("t_search");

		if (curSearch.getCount() > 0) {
			fragment.loadFilterOptions(1);
		} else {
			fragment.projectItems.clear();
			fragment.projectItems.add(new LocationListItem(fragment, "All", "item", ""));
			((ListView) fragment.rootView.findViewById(R.id.listview1))
					.setAdapter(new LocationListAdapter(fragment, fragment
							.getActivity(), fragment.projectItems));
		}

		curSearch.close();
	}
}
