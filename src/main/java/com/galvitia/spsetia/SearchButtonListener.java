/*
 * Starts a property search when at least one filter is chosen, and otherwise shows a warning
 * dialog. With a selection, it titles and shows the results panel (rl_five within rl_secondpage),
 * hides rl_main and calls fragment.searchProperties.
 */
package com.galvitia.spsetia;

import android.app.AlertDialog;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvitia.sp_setia.R;

class SearchButtonListener implements View.OnClickListener {

	private final SearchFragment fragment;

	SearchButtonListener(SearchFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		// A slot counts as chosen when its title is non-empty. Titles are compared with equals, so
		// none of the four may be null.
		if (fragment.filterItems.get(0).title.equals("")
				&& fragment.filterItems.get(1).title.equals("")
				&& fragment.filterItems.get(2).title.equals("")
				&& fragment.filterItems.get(3).title.equals("")) {
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(fragment.getActivity());
			alertDialogBuilder.setTitle("ALERT");
			alertDialogBuilder.setMessage("Please select a field before proceed.");
			// The OK button only dismisses the dialog, so the screen and the filters stay as they
			// were.
			alertDialogBuilder.setPositiveButton("OK", new AlertDismissListener(this));
			AlertDialog alertDialog = alertDialogBuilder.create();
			alertDialog.show();
		} else {
			((TextView) fragment.rootView.findViewById(R.id.txt_tittle5)).setText("Search");
			((TextView) fragment.rootView.findViewById(R.id.text_result)).setText("Search Result");
			((RelativeLayout) fragment.rootView.findViewById(R.id.rl_secondpage)).setVisibility(View.VISIBLE);
			((RelativeLayout) fragment.rootView.findViewById(R.id.rl_five)).setVisibility(View.VISIBLE);
			((RelativeLayout) fragment.rootView.findViewById(R.id.rl_main)).setVisibility(View.GONE);

			// This runs after the panels are switched, so the results panel is already visible
			// when the search starts.
			fragment.searchProperties();
		}
	}

}
