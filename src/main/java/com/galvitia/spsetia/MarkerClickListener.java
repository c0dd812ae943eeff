/*
 * Shows the detail panel for a tapped map marker, reading every value from the marker's title. The
 * title is one string with its fields joined by ':-:'. Fields 1 and 2 fill the status texts, and
 * field 13 is the thumbnail URL. The whole title is saved in fragment.filterText so
 * OpenPropertyClickListener can rebuild the detail extras from it.
 */
package com.galvitia.spsetia;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvitia.sp_setia.R;

class MarkerClickListener implements com.google.android.gms.maps.GoogleMap.OnMarkerClickListener {
    final PropertyFragment fragment;
    MarkerClickListener(PropertyFragment fragment)
    {
    	this.fragment=fragment;
    }




	@Override
	public boolean onMarkerClick(com.google.android.gms.maps.model.Marker marker) {
		try {

					String[] array_tittle = MyActivity.appHelper.splitString(marker.getTitle(), ":-:");
					Log.v("ID", "array_tittle[13] = " + array_tittle[13]);
					if(array_tittle.length>10)
					{
						((RelativeLayout) fragment.rootView.findViewById(R.id.rl_nextpage)).setVisibility(View.VISIBLE);
						((ImageView) fragment.rootView.findViewById(R.id.img_grey)).setVisibility(View.VISIBLE);
						((ImageView) fragment.rootView.findViewById(R.id.img_close)).setVisibility(View.VISIBLE);

						((TextView) fragment.rootView.findViewById(R.id.txt_status)).setText(array_tittle[1]);
						((TextView) fragment.rootView.findViewById(R.id.txt_status_projectname)).setText(array_tittle[2]);

						String url = array_tittle[13];
						// An empty URL shows the bundled thumbnail drawable instead of loading
						// one.
						if (!url.equals("")) {
							fragment.loadThumbnail(url, (ImageView) fragment.rootView.findViewById(R.id.img_status_image));
						} else {
							Bitmap bitmap = BitmapFactory.decodeResource(fragment.getResources(),
									R.drawable.thumsnail);
							((ImageView) fragment.rootView.findViewById(R.id.img_status_image)).setImageBitmap(bitmap);
						}

						fragment.filterText = marker.getTitle();
					}
				}catch (Exception e)
				{

				}
		// Returning true consumes the event, so the map skips its default info window and camera
		// move.
		return true;
	}

}
