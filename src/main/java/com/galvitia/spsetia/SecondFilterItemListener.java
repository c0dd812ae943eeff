/*
 * Applies a project chosen in listview2 to filter slot 1 and returns from rl_second to the main
 * panel, ignoring header rows. It then refreshes all four filters' option lists. Unlike the
 * location handler, it neither clears the search box nor hides the keyboard.
 */
package com.galvitia.spsetia;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.galvitia.sp_setia.R;

class SecondFilterItemListener implements AdapterView.OnItemClickListener {

	private final SearchFragment fragment;

	SecondFilterItemListener(SearchFragment fragment) {
		this.fragment = fragment;
	}

	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		ProjectListAdapter adapter = (ProjectListAdapter) ((ListView) fragment.rootView
				.findViewById(R.id.listview2)).getAdapter();
		ProjectListItem item = adapter.getProjectItem(position);
		// Header rows only separate groups; tapping one leaves the panel open and the slots
		// untouched.
		if (!item.type.equals("header")) {
			fragment.filterItems.get(1).title = item.title;
			// The slot stores item.value, while the location handler stores a projectId in slot 0.
			fragment.filterItems.get(1).value = item.value;

			((RelativeLayout) fragment.rootView.findViewById(R.id.rl_secondpage)).setVisibility(View.GONE);
			((RelativeLayout) fragment.rootView.findViewById(R.id.rl_second)).setVisibility(View.GONE);
			((RelativeLayout) fragment.rootView.findViewById(R.id.rl_main)).setVisibility(View.VISIBLE);
			((ListView) fragment.rootView.findViewById(R.id.listview)).setAdapter(fragment.adapter);

			// For example, after choosing project P, filter 1 is queried with ("All", P, type,
			// price), and filter 2 itself with (location, "All", type, price).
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
