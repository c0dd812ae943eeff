/*
 * Clears all four filter slots, recomputes every filter's option list from the cleared state and
 * puts the fragment's adapter back on the main list. fragment.minPrice, maxPrice and
 * priceRangeText are not touched, so they keep the last chosen range.
 */
package com.galvitia.spsetia;

import android.view.View;
import android.widget.ListView;

import com.galvitia.sp_setia.R;

class ResetFilterListener implements View.OnClickListener {

    private final SearchFragment fragment;

    ResetFilterListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {

        // Empty titles are what SearchButtonListener reads as "nothing selected", so after a
        // reset, pressing search shows the alert instead of searching.
        fragment.filterItems.get(0).title = "";
        fragment.filterItems.get(1).title = "";
        fragment.filterItems.get(2).title = "";
        fragment.filterItems.get(3).title = "";

        // Values become "" rather than "All". Only the slot being refreshed gets "All" below, so
        // the other three are sent empty; for example, filter 2 is queried with ("", "All", "",
        // "").
        fragment.filterItems.get(0).value = "";
        fragment.filterItems.get(1).value = "";
        fragment.filterItems.get(2).value = "";
        fragment.filterItems.get(3).value = "";

        fragment.collectSelectedFilters(1, "All", fragment.filterItems.get(1).value,
                fragment.filterItems.get(2).value, fragment.filterItems.get(3).value);
        fragment.collectSelectedFilters(2, fragment.filterItems.get(0).value, "All",
                fragment.filterItems.get(2).value, fragment.filterItems.get(3).value);
        fragment.collectSelectedFilters(3, fragment.filterItems.get(0).value, fragment.filterItems.get(1).value,
                "All", fragment.filterItems.get(3).value);
        fragment.collectSelectedFilters(4, fragment.filterItems.get(0).value, fragment.filterItems.get(1).value,
                fragment.filterItems.get(2).value, "All");

        ((ListView) fragment.rootView.findViewById(R.id.listview)).setAdapter(fragment.adapter);

    }
}
