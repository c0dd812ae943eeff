/*
 * Opens the sub-page for one of four filter categories when a row of the main list is tapped. The
 * row's position picks a filter number, which is passed to fragment.loadFilterOptions. It also
 * picks the panel to show (rl_first, rl_second, rl_third or rl_four) and hides rl_main. The row is
 * then recorded in fragment.pageIndex. The shared rl_secondpage overlay is made visible last, so
 * the chosen panel appears inside it. The item listeners for each panel hide both the panel and
 * the overlay again.
 */
package com.galvitia.spsetia;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.galvitia.sp_setia.R;

class CategoryItemListener implements AdapterView.OnItemClickListener {

	private final SearchFragment fragment;

	CategoryItemListener(SearchFragment fragment) {
		this.fragment = fragment;
	}

	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		((SearchSuggestionAdapter) ((ListView) fragment.rootView.findViewById(R.id.listview)).getAdapter()).getSuggestion(position);

		// Row n opens filter n+1. For example, tapping row 3 calls loadFilterOptions(4) and shows
		// rl_four. A row above 3 matches no branch, yet rl_secondpage is still made visible at the
		// end, with no panel chosen and pageIndex unchanged.
		if (position == 0) { // Location
			fragment.loadFilterOptions(1);
			// Only the location page gets a fresh adapter, built from fragment.projectItems, on
			// each tap; the other pages reuse whatever adapter their list already holds.
			LocationListAdapter locationAdapter = new LocationListAdapter(fragment, fragment.getActivity(),
					fragment.projectItems);
			((ListView) fragment.rootView.findViewById(R.id.listview1)).setAdapter(locationAdapter);
			((RelativeLayout) fragment.rootView.findViewById(R.id.rl_first)).setVisibility(View.VISIBLE);
			((RelativeLayout) fragment.rootView.findViewById(R.id.rl_main)).setVisibility(View.GONE);
			// pageIndex keeps the zero-based row, not the filter number passed to
			// loadFilterOptions.
			fragment.pageIndex = position;
		} else if (position == 1) {
			fragment.loadFilterOptions(2);
			((RelativeLayout) fragment.rootView.findViewById(R.id.rl_second)).setVisibility(View.VISIBLE);
			((RelativeLayout) fragment.rootView.findViewById(R.id.rl_main)).setVisibility(View.GONE);
			fragment.pageIndex = position;
		} else if (position == 2) {
			fragment.loadFilterOptions(3);
			((RelativeLayout) fragment.rootView.findViewById(R.id.rl_third)).setVisibility(View.VISIBLE);
			((RelativeLayout) fragment.rootView.findViewById(R.id.rl_main)).setVisibility(View.GONE);
			fragment.pageIndex = position;
		} else if (position == 3) { // Price Range
			fragment.loadFilterOptions(4);
			((RelativeLayout) fragment.rootView.findViewById(R.id.rl_four)).setVisibility(View.VISIBLE);
			((RelativeLayout) fragment.rootView.findViewById(R.id.rl_main)).setVisibility(View.GONE);
			fragment.pageIndex = position;
		}

		((RelativeLayout) fragment.rootView.findViewById(R.id.rl_secondpage)).setVisibility(View.VISIBLE);
	}

}
