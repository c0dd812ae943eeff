/*
 * Switches the activity to the nearby-property screen when its tab is clicked. It makes sure a
 * PropertyFragment is in the nearby slot and removes the other fragments held in MyActivity's
 * static fields. It then copies the property details stored in MyActivity's static fields into a
 * Bundle. The bundle goes to MyActivity.switchFragment under the property tag. Those fields must
 * already hold the property to show, since their values are copied as they stand, nulls included.
 */
package com.galvitia.spsetia;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galvitia.sp_setia.R;

class NearbyTabListener implements View.OnClickListener {
	final MyActivity activity;

	NearbyTabListener(MyActivity myactivity) {
		super();

		activity = myactivity;

	}

	@Override
	public void onClick(View view) {
		// The fragment is created before the removals. The nearby slot is not cleared by any block
		// below, so an existing instance is reused.
		if (MyActivity.nearbyFragment == null) {
			MyActivity.nearbyFragment = new PropertyFragment();

		}
		// Each fragment that exists is removed and its static reference set to null, so its tab
		// rebuilds it later. Absent ones are skipped.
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
		// Nearby is not home, so the flag is cleared. Unlike the home and search listeners, this
		// one also sets currentTag itself.
		MyActivity.homeShown = false;

		MyActivity.currentTag = MyActivity.propertyTag;

		// The receiver must read these exact key strings, case included, to get the values.
		Bundle bundle = new Bundle();

		bundle.putString("type", "property");

		bundle.putString("id", MyActivity.propertyId);

		bundle.putString("productname", MyActivity.propertyProductName);

		bundle.putString("projectname", MyActivity.propertyProjectName);

		// Distance is always sent as an empty string, not taken from a stored field.
		bundle.putString("distance", "");

		bundle.putString("minprice", MyActivity.propertyMinPrice);

		bundle.putString("maxprice", MyActivity.propertyMaxPrice);

		bundle.putString("maskedPrice", MyActivity.propertyMaskedPrice);

		bundle.putString("productTypeName", MyActivity.propertyProductTypeName);

		bundle.putString("displayProductType", MyActivity.propertyDisplayProductType);

		bundle.putString("landAreaSize", MyActivity.propertyLandAreaSize);

		bundle.putString("builtUp", MyActivity.propertyBuiltUp);

		bundle.putString("totalUnit", MyActivity.propertyTotalUnit);

		bundle.putString("feature_MobileApp", MyActivity.propertyFeatureMobileApp);

		bundle.putString("featuredProductLabelId", MyActivity.propertyFeaturedProductLabelId);

		bundle.putString("imageurl", MyActivity.propertyImageUrl);

		bundle.putString("contactNo", MyActivity.propertyContactNo);

		bundle.putString("latitude", MyActivity.propertyLatitude);

		bundle.putString("longitude", MyActivity.propertyLongitude);

		bundle.putString("videoLink", MyActivity.propertyVideoLink);

		bundle.putString("videoCoverImage", MyActivity.propertyVideoCoverImage);

		bundle.putString("productGalleryBo", MyActivity.propertyProductGalleryBo);

		bundle.putString("productFloorPlanBo", MyActivity.propertyProductFloorPlanBo);

		// The nearby fragment, its bundle and the property tag go to switchFragment together with
		// the fragment shown now.
		MyActivity.switchFragment(MyActivity.currentFragment,
				MyActivity.nearbyFragment, bundle, MyActivity.propertyTag);

		System.gc();

		((TextView) activity.findViewById(R.id.txt_module))
				.setText("Nearby Location");

	}
}
