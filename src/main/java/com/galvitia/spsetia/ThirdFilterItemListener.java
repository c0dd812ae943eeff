/*
 * Applies a product type chosen in listview3 to filter slot 2, returns from rl_third to the main
 * panel and refreshes all four filters' options. Every row is accepted, since there is no header
 * check like in the location and project handlers.
 */
package com.galvitia.spsetia;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.galvitia.sp_setia.R;

class ThirdFilterItemListener implements AdapterView.OnItemClickListener {

	private final SearchFragment fragment;

	ThirdFilterItemListener(SearchFragment fragment) {
		this.fragment = fragment;
	}

	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		ProductTypeAdapter adapter = (ProductTypeAdapter) ((ListView) fragment.rootView
				.findViewById(R.id.listview3)).getAdapter();
		// item.name becomes the title that SearchButtonListener checks, and item.value is the
		// value passed to the filter queries.
		TitleValueItem item = adapter.getItemAt(position);
		fragment.filterItems.get(2).title = item.name;
		fragment.filterItems.get(2).value = item.value;

		((RelativeLayout) fragment.rootView.findViewById(R.id.rl_secondpage)).setVisibility(View.GONE);
		((RelativeLayout) fragment.rootView.findViewById(R.id.rl_third)).setVisibility(View.GONE);
		((RelativeLayout) fragment.rootView.findViewById(R.id.rl_main)).setVisibility(View.VISIBLE);
		((ListView) fragment.rootView.findViewById(R.id.listview)).setAdapter(fragment.adapter);

		// Filters 1 to 4 are refreshed in order, each with its own slot replaced by "All". The new
		// type value T reaches filters 1, 2 and 4; for example, filter 1 gets ("All", project, T,
		// price).
		fragment.collectSelectedFilters(1, "All", fragment.filterItems.get(1).value, fragment.filterItems.get(2).value, fragment.filterItems.get(3).value);
		fragment.collectSelectedFilters(2, fragment.filterItems.get(0).value, "All", fragment.filterItems.get(2).value, fragment.filterItems.get(3).value);
		fragment.collectSelectedFilters(3, fragment.filterItems.get(0).value, fragment.filterItems.get(1).value, "All", fragment.filterItems.get(3).value);
		fragment.collectSelectedFilters(4, fragment.filterItems.get(0).value, fragment.filterItems.get(1).value, fragment.filterItems.get(2).value, "All");
	}

}
