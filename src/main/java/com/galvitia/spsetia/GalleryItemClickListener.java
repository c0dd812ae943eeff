package com.galvitia.spsetia;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Opens property details for a tapped banner. It finds the entry whose ProductId matches the
 * tapped banner in the cached t_properties JSON.
 */
class GalleryItemClickListener implements AdapterView.OnItemClickListener{

	final HomeFragment home;
	
	GalleryItemClickListener(HomeFragment _home){
		home = _home;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Every tap reads and parses the whole stored list on the UI thread.
		Cursor cursor = MyActivity.database.selectAll(
				"t_properties");

		Log.v("INFO","property count = " + cursor.getCount());
		
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();

			try {
				JSONArray jArray = new JSONArray(cursor.getString(cursor
						.getColumnIndex("informationJason")));

				// Linear scan. The first matching ProductId wins, and the break stops after one
				// activity has started.
				for (int m = 0; m < jArray.length(); m++) {
					JSONObject tempJSON = new JSONObject(
							jArray.getString(m));
					
					// get() throws JSONException when a key is missing. The empty catch below then
					// ends the tap silently, with no activity started.
					String productId = tempJSON.get("ProductId").toString();
					String productName = tempJSON.get("ProductName").toString();
					String projectName = tempJSON.get("ProjectName").toString();
					String minPrice = tempJSON.get("MinPrice").toString();
					String maxPrice = tempJSON.get("MaxPrice").toString();
					String price = tempJSON.get("Price").toString();
					String maskedPrice = tempJSON.get("MaskedPrice").toString();
					String productTypeName = tempJSON.get("ProductTypeName").toString();
					String dispProductType = tempJSON.get("DisplayProductType").toString();
					String landareasize = tempJSON.get("LandAreaSize").toString();
					String builtup = tempJSON.get("BuiltUp").toString();
					String totalunit = tempJSON.get("TotalUnit").toString();
					String featuremobileapp = tempJSON.get("Feature_MobileApp").toString();
					String featuredproductlabelid = tempJSON.get("FeaturedProductLabelId").toString();
					String imageurl = tempJSON.get("ThumbnailImage").toString();
					String contactno = tempJSON.get("ContactNo").toString();
					String currency = tempJSON.get("Currency").toString();
					String latitude = tempJSON.get("Latitude").toString();
					String longitude = tempJSON.get("Longitude").toString();
					String videolink = tempJSON.get("Video").toString();
					String videoCoverImage = tempJSON.get("VideoCoverImage").toString();
					String productGalleryBo = tempJSON.get("ProductGalleryBo").toString();
					String productFloorPlanBo = tempJSON.get("ProductFloorPlanBo").toString();
					String projectLocationName = tempJSON.get("ProjectLocationName").toString();
					
					// Relies on gallery position matching the order of productIds, which
					// loadBottomBanners keeps parallel to bannerImageUrls. An out-of-range
					// position throws and is swallowed.
					if (productId.equals(home.productIds.get(position))) {

						Bundle dataBundle = new Bundle();
						dataBundle.putString("type", "property");
						dataBundle.putString("id", productId);
						dataBundle.putString("productname", productName);
						dataBundle.putString("projectname", projectName);
						// No location is known here, so distance is always empty.
						dataBundle.putString("distance", "");
						dataBundle.putString("minprice", minPrice);
						dataBundle.putString("maxprice", maxPrice);
						dataBundle.putString("price", price);
						dataBundle.putString("maskedPrice", maskedPrice);
						dataBundle.putString("productTypeName", productTypeName);
						dataBundle.putString("displayProductType", dispProductType);
						dataBundle.putString("landAreaSize", landareasize);
						dataBundle.putString("builtUp", builtup);
						dataBundle.putString("totalUnit", totalunit);
						dataBundle.putString("feature_MobileApp", featuremobileapp);
						dataBundle.putString("featuredProductLabelId", featuredproductlabelid);
						dataBundle.putString("imageurl", imageurl);
						dataBundle.putString("currency", currency);
						dataBundle.putString("contactNo", contactno);
						dataBundle.putString("latitude", latitude);
						dataBundle.putString("longitude", longitude);
						dataBundle.putString("videoLink", videolink);
						dataBundle.putString("videoCoverImage", videoCoverImage);
						dataBundle.putString("productGalleryBo", productGalleryBo);
						dataBundle.putString("productFloorPlanBo", productFloorPlanBo);
						dataBundle.putString("ProjectLocationName", projectLocationName);
						
						Intent intent = new Intent(home.getActivity(),
								NearbyActivity.class);

						intent.putExtras(dataBundle);

						home.startActivity(intent);
						break;
					}
				}
			} catch (Exception e) {

			}

		}
		
		// Reached on every path, because the catch swallows all exceptions.
		cursor.close();
	}

}
