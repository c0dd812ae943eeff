/*
 * Applies a chosen price range to filter slot 3, returns from rl_four to the main panel and
 * refreshes all four filters' options. It also stores a display string in fragment.priceRangeText
 * and, for a concrete range, the numeric bounds in fragment.minPrice and fragment.maxPrice.
 */
package com.galvitia.spsetia;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.galvitia.sp_setia.R;

class PriceRangeItemListener implements AdapterView.OnItemClickListener {

	private final SearchFragment fragment;

	PriceRangeItemListener(SearchFragment fragment) {
		this.fragment = fragment;
	}

	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		PriceRangeAdapter adapter = (PriceRangeAdapter) ((ListView) fragment.rootView
				.findViewById(R.id.listview4)).getAdapter();
		PriceRangeItem item = adapter.getItemAt(position);
		// The text is built before the "All" check, so the All row also produces one. For example,
		// with currency X, min "100,000" and max "200,000", it reads "X 100,000 - X 200,000".
		fragment.priceRangeText = item.currency + " " + item.minPrice + " - " + item.currency + " " + item.maxPrice;

		// The "All" row is recognised by its minPrice; that word becomes the title, and
		// fragment.minPrice and maxPrice keep their previous values.
		if (item.minPrice.equals("All")) {
			fragment.filterItems.get(3).title = item.minPrice;
			fragment.filterItems.get(3).value = item.value;
		} else {
			fragment.filterItems.get(3).title = item.label;
			fragment.filterItems.get(3).value = item.value;

			// store minPrice and maxPrice
			String minP = item.minPrice.replaceAll(",", "");
			// Thousands separators are removed before parsing, so "1,250,000" becomes 1250000. Any
			// other non-digit text, or a blank, makes parseLong throw NumberFormatException, which
			// is not caught here.
			fragment.minPrice = Long.parseLong(minP);

			String maxP = item.maxPrice.replaceAll(",", "");
			fragment.maxPrice = Long.parseLong(maxP);
		}

		((RelativeLayout) fragment.rootView.findViewById(R.id.rl_secondpage)).setVisibility(View.GONE);
		((RelativeLayout) fragment.rootView.findViewById(R.id.rl_four)).setVisibility(View.GONE);
		((RelativeLayout) fragment.rootView.findViewById(R.id.rl_main)).setVisibility(View.VISIBLE);
		((ListView) fragment.rootView.findViewById(R.id.listview)).setAdapter(fragment.adapter);

		// Same refresh as the other item listeners: each filter is recomputed with its own slot
		// set to "All", so the new price value reaches filters 1 to 3.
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
