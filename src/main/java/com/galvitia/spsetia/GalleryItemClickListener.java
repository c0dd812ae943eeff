/*
 * Opens NearbyActivity for a tapped bottom-banner gallery item. It reads the stored t_properties
 * row as a JSON array of properties and finds the entry whose ProductId equals the fragment's
 * productIds at the tapped position. It then copies that entry's fields into a Bundle and starts
 * the activity. Gallery positions are taken to follow the order in which loadBottomBanners filled
 * productIds.
 */
package com.galvitia.spsetia;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONArray;
import org.json.JSONObject;

class GalleryItemClickListener implements AdapterView.OnItemClickListener{

	final HomeFragment home;
	
	GalleryItemClickListener(HomeFragment _home){
		home = _home;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Cursor cursor = MyActivity.database.selectAll(
				"t_properties");

		Log.v("INFO","property count = " + cursor.getCount());
		
		// Only the first row is read; with no rows nothing happens and the cursor is just closed.
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();

			try {
				// informationJason holds the array as text; if it fails to parse, the whole tap
				// ends in the catch.
				JSONArray jArray = new JSONArray(cursor.getString(cursor
						.getColumnIndex("informationJason")));

				for (int m = 0; m < jArray.length(); m++) {
					JSONObject propertyJSON = new JSONObject(
							jArray.getString(m));
					
					// Every field is read with get before the id comparison, so an entry missing
					// any of them throws JSONException and the catch ends the search for the whole
					// tap, even if a later entry would match.
					String productId = propertyJSON.get("ProductId").toString();
					String productName = propertyJSON.get("ProductName").toString();
					String projectName = propertyJSON.get("ProjectName").toString();
					String minPrice = propertyJSON.get("MinPrice").toString();
					String maxPrice = propertyJSON.get("MaxPrice").toString();
					String price = propertyJSON.get("Price").toString();
					String maskedPrice = propertyJSON.get("MaskedPrice").toString();
					String productTypeName = propertyJSON.get("ProductTypeName").toString();
					String dispProductType = propertyJSON.get("DisplayProductType").toString();
					String landareasize = propertyJSON.get("LandAreaSize").toString();
					String builtup = propertyJSON.get("BuiltUp").toString();
					String totalunit = propertyJSON.get("TotalUnit").toString();
					String featuremobileapp = propertyJSON.get("Feature_MobileApp").toString();
					String featuredproductlabelid = propertyJSON.get("FeaturedProductLabelId").toString();
					String imageurl = propertyJSON.get("ThumbnailImage").toString();
					String contactno = propertyJSON.get("ContactNo").toString();
					String currency = propertyJSON.get("Currency").toString();
					String latitude = propertyJSON.get("Latitude").toString();
					String longitude = propertyJSON.get("Longitude").toString();
					String videolink = propertyJSON.get("Video").toString();
					String videoCoverImage = propertyJSON.get("VideoCoverImage").toString();
					String productGalleryBo = propertyJSON.get("ProductGalleryBo").toString();
					String productFloorPlanBo = propertyJSON.get("ProductFloorPlanBo").toString();
					String projectLocationName = propertyJSON.get("ProjectLocationName").toString();
					
					// position indexes productIds directly, so it must be below productIds.size();
					// otherwise get throws and the same catch ends the tap.
					if (productId.equals(home.productIds.get(position))) {

						Bundle dataBundle = new Bundle();
						dataBundle.putString("type", "property");
						dataBundle.putString("id", productId);
						dataBundle.putString("productname", productName);
						dataBundle.putString("projectname", projectName);
						// This path always passes distance as an empty string.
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
						// Stops at the first matching id, so later entries with the same id are
						// ignored.
						break;
					}
				}
			} catch (Exception e) {

			}

		}
		
		// Reached on every path, including after a caught exception, since the catch does not
		// rethrow.
		cursor.close();
	}

}
