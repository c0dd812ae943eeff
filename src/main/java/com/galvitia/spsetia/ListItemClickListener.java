/*
 * Opens the detail screen for a tapped row of the property list. The row's PropertyItem is looked
 * up by position in the list view's PropertyListAdapter. Each of its fields is copied as a string
 * extra into a Bundle, and the fragment starts NearbyActivity with that Bundle. The keys match the
 * ones OpenPropertyClickListener fills from a marker title, so NearbyActivity gets the same set of
 * extras from the list or the map.
 */
package com.galvitia.spsetia;

import android.content.Intent;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galvitia.sp_setia.R;

 class ListItemClickListener implements android.widget.AdapterView.OnItemClickListener{
     final PropertyFragment fragment;
    ListItemClickListener(PropertyFragment fragment)
    {
    	this.fragment=fragment;
    }

		@Override
		public void onItemClick(AdapterView<?> parent, android.view.View view,
				int position, long id) {


				// The adapter is read from the list view at click time, so it is whatever adapter
				// the fragment last set. The cast requires it to be a PropertyListAdapter.
				PropertyListAdapter propertyItemAdapter = (PropertyListAdapter) ( (ListView)  fragment.rootView.findViewById(R.id.listview)).getAdapter();
				PropertyItem itemAt = propertyItemAdapter.getItemAt(position);
				Bundle bundle = new Bundle();

				bundle.putString("type", "property");
				bundle.putString("id", itemAt.id);// id
				bundle.putString("productname", itemAt.productName);// name
				bundle.putString("projectname", itemAt.projectName);
				bundle.putString("distance", itemAt.distance);
				bundle.putString("minprice", itemAt.minPrice);
				bundle.putString("maxprice", itemAt.maxPrice);
				bundle.putString("maskedPrice", itemAt.maskedPrice);
				bundle.putString("productTypeName", itemAt.productTypeName);
				bundle.putString("displayProductType", itemAt.displayProductType);
				bundle.putString("landAreaSize", itemAt.landAreaSize);
				bundle.putString("builtUp", itemAt.builtUpArea);
				bundle.putString("totalUnit", itemAt.totalUnit);
				bundle.putString("feature_MobileApp", itemAt.featureMobileApp);
				bundle.putString("featuredProductLabelId",itemAt.featuredProductLabelId);

				bundle.putString("imageurl", itemAt.imageUrl);
				bundle.putString("contactNo", itemAt.contactNo);
				bundle.putString("latitude", itemAt.latitude);
				bundle.putString("longitude", itemAt.longitude);
				bundle.putString("videoLink", itemAt.videoLink);
				bundle.putString("videoCoverImage",itemAt.videoCoverImage);
				bundle.putString("productGalleryBo", itemAt.productGalleryBo);
				bundle.putString("productFloorPlanBo",itemAt.productFloorPlanBo);
				bundle.putString("price", itemAt.price);
				bundle.putString("ProjectLocationName",itemAt.projectLocationName);
				bundle.putString("currency", itemAt.currency);

				Intent intent = new Intent(fragment.getActivity(), NearbyActivity.class);
				intent.putExtras(bundle);
				fragment.startActivity(intent);

		}
   
}
