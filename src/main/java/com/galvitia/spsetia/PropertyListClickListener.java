/*
 * Opens the detail screen for a property tapped in listview5. It uses the same key-per-field
 * Bundle as the listview6 handler, so NearbyActivity receives identical extras from either list.
 * The whole copy is skipped while MyActivity.currentTag equals MyActivity.propertyTag.
 */
package com.galvitia.spsetia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galvitia.sp_setia.R;

class PropertyListClickListener implements AdapterView.OnItemClickListener {

	private final SearchFragment fragment;

	PropertyListClickListener(SearchFragment fragment) {
		this.fragment = fragment;
	}

	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		PropertyAdapter adapter = (PropertyAdapter) ((ListView) fragment.rootView
				.findViewById(R.id.listview5)).getAdapter();
		// The adapter is fetched from listview5 at click time, so it is whichever adapter that
		// list holds when the row is tapped. The position indexes it directly.
		PropertyItem p = adapter.getItemAt(position);

		// The check comes before any copying, so a blocked tap costs only the adapter lookup;
		// currentTag must not be null.
		if (!MyActivity.currentTag.equals(MyActivity.propertyTag)) {
			Bundle data = new Bundle();
			// "type" is a constant "property"; the remaining keys mirror the PropertyItem fields.
			// Fields that are null are put as null, because putString accepts null values.
			data.putString("type", "property");
			data.putString("id", p.id);
			data.putString("productname", p.productName);
			data.putString("projectname", p.projectName);
			data.putString("distance", p.distance);
			data.putString("minprice", p.minPrice);
			data.putString("maxprice", p.maxPrice);
			data.putString("maskedPrice", p.maskedPrice);
			data.putString("productTypeName", p.productTypeName);
			data.putString("displayProductType", p.displayProductType);
			data.putString("landAreaSize", p.landAreaSize);
			data.putString("builtUp", p.builtUp);
			data.putString("totalUnit", p.totalUnit);
			data.putString("feature_MobileApp", p.featureMobileApp);
			data.putString("featuredProductLabelId", p.featuredProductLabelId);
			data.putString("imageurl", p.imageUrl);
			data.putString("contactNo", p.contactNo);
			data.putString("latitude", p.latitude);
			data.putString("longitude", p.longitude);
			data.putString("videoLink", p.videoLink);
			data.putString("videoCoverImage", p.videoCoverImage);
			data.putString("productGalleryBo", p.productGalleryBo);
			data.putString("productFloorPlanBo", p.productFloorPlanBo);
			data.putString("price", p.price);
			data.putString("ProjectLocationName", p.projectLocationName);
			data.putString("currency", p.currency);

			// The Intent targets NearbyActivity explicitly and carries only the Bundle; no result
			// is requested.
			Intent intent = new Intent(fragment.getActivity(), NearbyActivity.class);
			intent.putExtras(data);
			fragment.startActivity(intent);
		}

	}

}
