/*
 * On click, jumps the shared static map to the fragment's latitude and longitude at zoom 15, then
 * animates out to zoom 13 over 2000 ms with no completion callback.
 */
package com.galvitia.spsetia;

import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

class MapZoomClickListener implements View.OnClickListener{
	
    final PropertyFragment fragment; 
    MapZoomClickListener(PropertyFragment fragment){
    	this.fragment = fragment;
    }
    
	@Override
	public void onClick(View v) {
		PropertyFragment.map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(fragment.latitude,fragment.longitude), 15));
		PropertyFragment.map.animateCamera(CameraUpdateFactory.zoomTo(13), 2000, null);
	}//on click

}//MapZoomClickListener
