/*
 * Switches the activity to the search screen when its tab is clicked. It makes sure a
 * SearchFragment exists and removes the other fragments still held in MyActivity's static fields,
 * so their tabs rebuild them. It then calls MyActivity.switchFragment with no arguments under the
 * search tag and sets the header title.
 */
package com.galvitia.spsetia;

import android.view.View;
import android.widget.TextView;

import com.galvitia.sp_setia.R;

class SearchTabListener implements View.OnClickListener {
	final MyActivity activity;

	SearchTabListener(MyActivity myactivity) {
		super();

		activity = myactivity;

	}

	@Override
	public void onClick(View view) {
		// The search slot is not among the removals below, so an existing search screen is reused
		// rather than rebuilt.
		if (MyActivity.searchFragment == null) {
			MyActivity.searchFragment = new SearchFragment();

		}
		// Null fields are skipped. Each removed fragment's field is set to null, and the System.gc
		// after it is only a request.
		if (MyActivity.homeFragment != null) {
			MyActivity.removeFragment(MyActivity.homeFragment);

			MyActivity.homeFragment = null;

			System.gc();

		}
		if (MyActivity.whatsHappeningFragment != null) {
			MyActivity.removeFragment(MyActivity.whatsHappeningFragment);

			MyActivity.whatsHappeningFragment = null;

			System.gc();

		}
		if (MyActivity.infoFragment != null) {
			MyActivity.removeFragment(MyActivity.infoFragment);

			MyActivity.infoFragment = null;

			System.gc();

		}
		if (MyActivity.infoFragment != null) {
			MyActivity.removeFragment(MyActivity.infoFragment);

			MyActivity.infoFragment = null;

			System.gc();

		}
		if (MyActivity.awardsFragment != null) {
			MyActivity.removeFragment(MyActivity.awardsFragment);

			MyActivity.awardsFragment = null;

			System.gc();

		}
		if (MyActivity.videoFragment != null) {
			MyActivity.removeFragment(MyActivity.videoFragment);

			MyActivity.videoFragment = null;

			System.gc();

		}
		if (MyActivity.calculatorFragment != null) {
			MyActivity.removeFragment(MyActivity.calculatorFragment);

			MyActivity.calculatorFragment = null;

			System.gc();

		}
		if (MyActivity.contactFragment != null) {
			MyActivity.removeFragment(MyActivity.contactFragment);

			MyActivity.contactFragment = null;

			System.gc();

		}
		if (MyActivity.notificationFragment != null) {
			MyActivity.removeFragment(MyActivity.notificationFragment);

			MyActivity.notificationFragment = null;

			System.gc();

		}
		if (MyActivity.nearbyFragment != null) {
			MyActivity.removeFragment(MyActivity.nearbyFragment);

			MyActivity.nearbyFragment = null;

			System.gc();

		}
		if (MyActivity.favouritesFragment != null) {
			MyActivity.removeFragment(MyActivity.favouritesFragment);

			MyActivity.favouritesFragment = null;

			System.gc();

		}
		// Search is not the home screen, so the flag is cleared before switching.
		MyActivity.homeShown = false;

		// No bundle is passed, only the fragment and the search tag.
		MyActivity.switchFragment(MyActivity.currentFragment,
				MyActivity.searchFragment, null, MyActivity.searchTag);

		System.gc();

		((TextView) activity.findViewById(R.id.txt_module))
				.setText("Search");

	}
}
