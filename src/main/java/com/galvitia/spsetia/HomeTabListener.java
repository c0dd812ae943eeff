/*
 * Switches the activity to the home screen when its tab is clicked. It makes sure a home fragment
 * exists and removes the other fragments still held in MyActivity's static fields. It then asks
 * MyActivity.switchFragment to show home and sets the header title. The tab listeners all read and
 * overwrite these same static fields.
 */
package com.galvitia.spsetia;

import android.view.View;
import android.widget.TextView;

import com.galvitia.sp_setia.R;

class HomeTabListener implements View.OnClickListener {
	final MyActivity activity;

	HomeTabListener(MyActivity myactivity) {
		super();

		activity = myactivity;

	}

	@Override
	public void onClick(View view) {
		// The home instance is created before the removals and reused if it already exists, so
		// going back to home keeps the current HomeFragment.
		if (MyActivity.homeFragment == null) {
			MyActivity.homeFragment = new HomeFragment();

		}
		// Each block below skips a fragment that was never created. One that exists is removed and
		// its field set to null, so its own tab builds a fresh one later. System.gc only requests
		// a collection.
		if (MyActivity.contactFragment != null) {
			MyActivity.removeFragment(MyActivity.contactFragment);

			MyActivity.contactFragment = null;

			System.gc();

		}
		if (MyActivity.whatsHappeningFragment != null) {
			MyActivity.removeFragment(MyActivity.whatsHappeningFragment);

			MyActivity.whatsHappeningFragment = null;

			System.gc();

		}
		if (MyActivity.newsFragment != null) {
			MyActivity.removeFragment(MyActivity.newsFragment);

			MyActivity.newsFragment = null;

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
		if (MyActivity.searchFragment != null) {
			MyActivity.removeFragment(MyActivity.searchFragment);

			MyActivity.searchFragment = null;

			System.gc();

		}
		// Marks home as the screen shown; the search and nearby listeners set this flag to false.
		MyActivity.homeShown = true;

		// Home needs no arguments bundle, unlike the nearby tab. currentTag is not changed here.
		MyActivity.switchFragment(MyActivity.currentFragment,
				MyActivity.homeFragment, null, MyActivity.homeTag);

		System.gc();

		((TextView) activity.findViewById(R.id.txt_module))
				.setText("Home");

	}
}
