/*
 * Re-centres the shared contact map on the company coordinates at zoom 15, then animates out to
 * zoom 13 over 2000 ms, the same camera moves setupViews makes.
 */
package com.galvitia.spsetia;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;

class LocationCameraClickListener implements View.OnClickListener{
final ContactFragment fragment;
	
	LocationCameraClickListener(ContactFragment fragment) {
		this.fragment = fragment;
	}

    @Override
    public void onClick(View v) {

	// Uses the static map directly, so it must be non-null when the icon is tapped.
	ContactFragment.map.moveCamera(
		com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(new LatLng(
			fragment.latitude, fragment.longitude), 15));
	ContactFragment.map.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.zoomTo(13),
		2000, null);

    }
}
