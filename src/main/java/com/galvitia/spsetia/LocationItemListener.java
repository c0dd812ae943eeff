/*
 * Applies a location chosen in listview1 to filter slot 0 and returns to the main panel; header
 * rows are ignored. After storing the title and project id, it clears the search box, closes the
 * overlay and restores the main list's adapter. It then hides the keyboard and asks the fragment
 * to recompute every filter's options from the updated slots.
 */
package com.galvitia.spsetia;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.galvitia.sp_setia.R;

class LocationItemListener implements AdapterView.OnItemClickListener {

	private final SearchFragment fragment;

	LocationItemListener(SearchFragment fragment) {
		this.fragment = fragment;
	}

	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		LocationListAdapter adapter = (LocationListAdapter) ((ListView) fragment.rootView.findViewById(R.id.listview1)).getAdapter();
		LocationListItem item = adapter.getLocationItem(position);
		// Header rows only group entries; tapping one leaves everything unchanged, including the
		// open panel.
		if (!item.type.equals("header")) {
			fragment.filterItems.get(0).title = item.title;
			// The slot's value is the location's projectId, and that is what the
			// collectSelectedFilters calls below pass on.
			fragment.filterItems.get(0).value = item.projectId;

			Log.v("ID", "item.id = " + item.projectId);

			((EditText) fragment.rootView.findViewById(R.id.ed_search1)).setText("");

			((RelativeLayout) fragment.rootView.findViewById(R.id.rl_secondpage)).setVisibility(View.GONE);
			((RelativeLayout) fragment.rootView.findViewById(R.id.rl_first)).setVisibility(View.GONE);
			((RelativeLayout) fragment.rootView.findViewById(R.id.rl_main)).setVisibility(View.VISIBLE);
			((ListView) fragment.rootView.findViewById(R.id.listview)).setAdapter(fragment.adapter);

			InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(((EditText) fragment.rootView.findViewById(R.id.ed_search1)).getWindowToken(), 0);

			// Each call refreshes one filter's options. Filter n is queried with its own slot
			// forced to "All" and the other three slots at their current values. For example,
			// after picking location L, filter 2 gets (L, "All", type, price).
			fragment.collectSelectedFilters(1, "All", fragment.filterItems.get(1).value,
					fragment.filterItems.get(2).value, fragment.filterItems.get(3).value);
			fragment.collectSelectedFilters(2, fragment.filterItems.get(0).value, "All",
					fragment.filterItems.get(2).value, fragment.filterItems.get(3).value);
			fragment.collectSelectedFilters(3, fragment.filterItems.get(0).value, fragment.filterItems.get(1).value,
					"All", fragment.filterItems.get(3).value);
			fragment.collectSelectedFilters(4, fragment.filterItems.get(0).value, fragment.filterItems.get(1).value,
					fragment.filterItems.get(2).value, "All");
		}
	}

}
