/*
 * Opens a detail screen for a property tapped in listview6. The tapped PropertyItem's fields are
 * copied one by one into a Bundle under fixed keys and sent as Intent extras to NearbyActivity.
 * Nothing happens while MyActivity.currentTag equals MyActivity.propertyTag.
 */
package com.galvitia.spsetia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galvitia.sp_setia.R;

class PropertyItemClickListener implements AdapterView.OnItemClickListener {

	private final SearchFragment fragment;

	PropertyItemClickListener(SearchFragment fragment) {
		this.fragment = fragment;
	}

	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		PropertyAdapter adapter = (PropertyAdapter) ((ListView) fragment.rootView
				.findViewById(R.id.listview6)).getAdapter();
		// The position reported by the ListView counts any header rows, and it is used directly as
		// the adapter index.
		PropertyItem p = adapter.getItemAt(position);

		// equals is called on currentTag, so currentTag must be non-null whenever a row is tapped.
		if (!MyActivity.currentTag.equals(MyActivity.propertyTag)) {
			Bundle data = new Bundle();
			// These keys are what the started activity is handed. Spelling and case, such as
			// "feature_MobileApp" and "ProjectLocationName", must stay as written, since renaming
			// one here changes the key it is sent under.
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

			Intent intent = new Intent(fragment.getActivity(), NearbyActivity.class);
			intent.putExtras(data);
			// No intent flags are set, so the search screen stays underneath and Back returns to
			// it.
			fragment.startActivity(intent);
		}
	}

}
