/*
 * Click handler for the favourites list. It looks up the tapped PropertyItem through the list's
 * current FavouriteAdapter and starts NearbyActivity for it.
 */
package com.galvitia.spsetia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.galvitia.sp_setia.R;

/**
 * Opens NearbyActivity for the tapped favourite and passes every field of the PropertyItem as a
 * string extra.
 */
class FavouriteItemClickListener implements OnItemClickListener
{
	/**
	 * Supplies rootView, where the list is found, as well as the activity and startActivity used
	 * for the launch.
	 */
	final FavouriteFragment fragment;
	
	FavouriteItemClickListener(FavouriteFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// The adapter is fetched from the list at click time because onResume may have attached a
		// new one. position indexes that adapter's items.
		ListView listview = (ListView) fragment.rootView.findViewById(R.id.listview);
		FavouriteAdapter adapter = (FavouriteAdapter) listview.getAdapter();
		
		PropertyItem item = adapter.getItemAt(position);
		
		// Every value is stored as a String, including prices and coordinates, so any parsing
		// falls to the receiving activity.
		Bundle bundle = new Bundle();
		// These keys must match the names NearbyActivity reads. "type" marks the entry as a
		// property.
		bundle.putString("type", "property");
		bundle.putString("id", item.id);
		bundle.putString("productname", item.productName);
		bundle.putString("projectname", item.projectName);
		// This may be "xx" when the favourite had no stored coordinates.
		bundle.putString("distance", item.distance);
		bundle.putString("minprice", item.minPrice);
		bundle.putString("maxprice", item.maxPrice);
		bundle.putString("maskedPrice", item.maskedPrice);
		
		bundle.putString("productTypeName", item.productTypeName);
		bundle.putString("displayProductType", item.displayProductType);
		bundle.putString("landAreaSize", item.landAreaSize);
		bundle.putString("builtUp", item.builtUp);
		bundle.putString("totalUnit", item.totalUnit);
		bundle.putString("feature_MobileApp", item.featureMobileApp);
		bundle.putString("featuredProductLabelId", item.featuredProductLabelId);
		bundle.putString("imageurl", item.imageUrl);
		
		bundle.putString("contactNo", item.contactNo);
		bundle.putString("latitude", item.latitude);
		bundle.putString("longitude", item.longitude);
		bundle.putString("videoLink", item.videoLink);
		bundle.putString("videoCoverImage", item.videoCoverImage);
		bundle.putString("productGalleryBo", item.productGalleryBo);
		bundle.putString("productFloorPlanBo", item.productFloorPlanBo);
		bundle.putString("price", item.price);
		// Unlike the other keys, this one starts with a capital letter. Bundle keys are case
		// sensitive, so the reader must use the same spelling.
		bundle.putString("ProjectLocationName", item.projectLocationName);
		bundle.putString("currency", item.currency);
		
		// The fragment's activity is the launching context, so this must run while the fragment is
		// attached.
		Intent intent = new Intent(fragment.getActivity(), NearbyActivity.class);
		intent.putExtras(bundle);
		// Started through the fragment, so any result would be delivered to the fragment's
		// onActivityResult.
		fragment.startActivity(intent);
	}	
}
