/*
 * Click handler that centres the map held in the static NearbyActivity.googleMap on the activity's
 * latitude and longitude at zoom 15. It then animates to zoom 10 over 2000 ms with no completion
 * callback, so the net effect is a zoom-out from 15 to 10. Because the map is a static field,
 * every instance acts on the same map.
 */
package com.galvitia.spsetia;

import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

class DetailsMapZoomClickListener implements View.OnClickListener {

	final NearbyActivity activity;

	DetailsMapZoomClickListener(NearbyActivity activity_) {
		activity = activity_;
	}

	@Override
	public void onClick(View v) {
		// A position of exactly (0,0) is treated as no location, so the click does nothing; so
		// does a map that was not yet available when the page opened.
		if ((activity.latitude == 0 && activity.longitude == 0) || NearbyActivity.googleMap == null) {
		} else {
			// The camera update targets the stored position at zoom level 15.
			NearbyActivity.googleMap.moveCamera(CameraUpdateFactory
					.newLatLngZoom(new LatLng(activity.latitude, activity.longitude), 15));

			// Then animate a zoom update over two seconds.
			NearbyActivity.googleMap.animateCamera(
					CameraUpdateFactory.zoomTo(10), 2000, null);
		}
	}

}
